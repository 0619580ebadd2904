/*
 * Covers one flow of the 8012 name reading, using ReadingsTest's shared form builder, birth date,
 * year and order helper. The free result screen is opened with a name, and the test checks the
 * basic call and the sample content. Next must request a price for the same testNo the sample came
 * from. A paid order for the same reading then switches the screen to the full reading, which is
 * fetched by order number.
 */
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

import static com.fenlalia.xuanpan.AppDriver.text;
import static com.fenlalia.xuanpan.ReadingsTest.BIRTH;
import static com.fenlalia.xuanpan.ReadingsTest.EC;
import static com.fenlalia.xuanpan.ReadingsTest.YEAR;
import static com.fenlalia.xuanpan.ReadingsTest.form;
import static com.fenlalia.xuanpan.ReadingsTest.paidOrder;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Name analysis (8012): the free chain with the name, Next, and the paid reading. */
@RunWith(RobolectricTestRunner.class)
public class NameReadingsTest {
    @Rule
    public final AppDriver app = new AppDriver();

    /**
     * Creates a reading on the server for the user and attaches an order numbered orderNo to it
     * through ReadingsTest.paidOrder. Returns the created reading.
     */
    private EstimateApi.Test paidReading(Store.User user, String item, String name, String orderNo) {
        EstimateApi.Test test = app.server.store.part(EstimateApi.Readings.class)
                .create(item, "1", "2", BIRTH, name, "北京市东城区", "116.42", "39.93", user.id);
        paidOrder(app.server.store, orderNo, test.testNo, String.valueOf(YEAR), user);
        return test;
    }

    @Test
    public void nameAnalysis_freeChainNextAndThePaidReading() {
        Store.User user = app.signIn("13800000012");
        // The name extra is what the basic call sends as its name parameter.
        Activity free = app.launch(EstimateResultActivity.class, form(8012, BIRTH, "1").putExtra("name", "王芳"));
        assertEquals("玄盘解名", text(free, R.id.tv_head_title));
        assertEquals("王芳", text(free, R.id.tv_name));
        assertEquals("王芳", app.server.lastCall("common/v1.0/basic").params.get("name"));
        // The sample block rv_fake must contain "用神".
        assertNotNull(AppDriver.findText(free.findViewById(R.id.rv_fake), "用神"));
        app.click(free, R.id.btn_next);
        // Next prices the reading: the testNo must match the one the sample call used, and the
        // years come from YEAR.
        Map<String, String> price = app.server.lastCall("order/v1.0/getPrice").params;
        assertEquals(app.server.lastCall("common/v1.0/fake").params.get("testNo"), price.get("testNo"));
        assertEquals(String.valueOf(YEAR), price.get("years"));

        // the paid order opened from the order list
        paidReading(user, "8012", "王芳", "OD12");
        Intent order = form(8012, BIRTH, "1").putExtra("name", "王芳").putExtra("order_id", "OD12");
        // With an order_id in the intent, the screen loads the paid reading by orderNo instead of
        // running the free chain.
        Activity paid = app.launch(EstimateResultActivity.class, order);
        assertEquals("OD12", app.server.lastCall("explainName/v1.0/next").params.get("orderNo"));
        // The year pillar line starts with 年柱 followed by EC's year.
        assertTrue(text(paid, R.id.tv_yearInfo).startsWith("年柱" + EC.getYear()));
        assertEquals("您的命格五行俱全，当前名字能和命格适配", text(paid, R.id.tv_lifeLines));
        View names = paid.findViewById(R.id.rv_name);
        assertNotNull(AppDriver.findText(names, "芳"));
        // For this birth date, the 三合 block shows and the 天干合 block stays hidden.
        assertTrue(paid.findViewById(R.id.ll_sanCombin).isShown());
        assertFalse(paid.findViewById(R.id.ll_ganCombin).isShown());
    }

}
