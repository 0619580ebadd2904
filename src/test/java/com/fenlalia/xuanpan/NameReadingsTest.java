package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import apiserver.EstimateApi;
import apiserver.Store;

import static com.fenlalia.xuanpan.ReadingsTest.BIRTH;
import static com.fenlalia.xuanpan.ReadingsTest.EC;
import static com.fenlalia.xuanpan.ReadingsTest.YEAR;
import static com.fenlalia.xuanpan.ReadingsTest.form;
import static com.fenlalia.xuanpan.ReadingsTest.paidOrder;
import static com.fenlalia.xuanpan.ReadingsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Name analysis (8012) and naming (8010): the free chain with the name, Next, and the paid reading. */
@RunWith(RobolectricTestRunner.class)
public class NameReadingsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    private EstimateApi.Test paidReading(Store.User user, String item, String name, String orderNo) {
        EstimateApi.Test test = app.server.store.part(EstimateApi.Readings.class)
                .create(item, "1", "2", BIRTH, name, "北京市东城区", "116.42", "39.93", user.id);
        paidOrder(app.server.store, orderNo, test.testNo, String.valueOf(YEAR), user);
        return test;
    }

    @Test
    public void nameAnalysis_freeChainNextAndThePaidReading() {
        Store.User user = app.signIn("13800000012");
        Activity free = app.launch(EstimateResultActivity.class, form(8012, BIRTH, "1").putExtra("name", "王芳"));
        assertEquals("玄盘解名", text(free, R.id.tv_head_title));
        assertEquals("王芳", text(free, R.id.tv_name));
        assertEquals("王芳", app.server.lastCall("common/v1.0/basic").params.get("name"));
        assertNotNull(AppDriver.findText(free.findViewById(R.id.rv_fake), "用神"));
        app.click(free, R.id.btn_next);
        Map<String, String> price = app.server.lastCall("order/v1.0/getPrice").params;
        assertEquals(app.server.lastCall("common/v1.0/fake").params.get("testNo"), price.get("testNo"));
        assertEquals(String.valueOf(YEAR), price.get("years"));

        // the paid order opened from the order list
        paidReading(user, "8012", "王芳", "OD12");
        Intent order = form(8012, BIRTH, "1").putExtra("name", "王芳").putExtra("order_id", "OD12");
        Activity paid = app.launch(EstimateResultActivity.class, order);
        assertEquals("OD12", app.server.lastCall("explainName/v1.0/next").params.get("orderNo"));
        assertTrue(text(paid, R.id.tv_yearInfo).startsWith("年柱" + EC.getYear()));
        assertEquals("您的命格五行俱全，当前名字能和命格适配", text(paid, R.id.tv_lifeLines));
        // scores: each element's share of the eight characters and the name's two (王 土, 芳 木)
        String elements = EC.getYearWuXing() + EC.getMonthWuXing() + EC.getDayWuXing() + EC.getTimeWuXing() + "土木";
        int[] ids = {R.id.tv_metalScore, R.id.tv_woodScore, R.id.tv_waterScore, R.id.tv_fireScore, R.id.tv_earthScore};
        for (int i = 0; i < 5; i++) {
            char element = "金木水火土".charAt(i);
            assertEquals(String.valueOf(elements.chars().filter(c -> c == element).count() * 10), text(paid, ids[i]));
        }
        View names = paid.findViewById(R.id.rv_name);
        assertNotNull(AppDriver.findText(names, "芳"));
        assertTrue(paid.findViewById(R.id.ll_sanCombin).isShown());
        assertFalse(paid.findViewById(R.id.ll_ganCombin).isShown());
    }

    @Test
    public void naming_thePaidReadingAndTheRecommendedNames() {
        Store.User user = app.signIn("13800000010");
        paidReading(user, "8010", "王", "OD10");
        Intent order = form(8010, BIRTH, "1").putExtra("name", "王").putExtra("order_id", "OD10");
        Activity paid = app.launch(EstimateResultActivity.class, order);
        assertEquals("吉祥取名", text(paid, R.id.tv_head_title));
        assertEquals("【土】", text(paid, R.id.tv_surname));
        assertTrue(text(paid, R.id.tv_lifeLines).contains("【金】为主"));
        assertEquals("OD10", app.server.lastCall("explainName/v1.0/next").params.get("orderNo"));
        // the recommended names of the names screens are embedded below
        assertTrue(paid.findViewById(R.id.ll_dashi).isShown());
        assertTrue(paid.findViewById(R.id.stl).isShown());
    }
}
