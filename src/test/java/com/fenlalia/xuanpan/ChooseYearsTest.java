/*
 * Tests choosing the future years of a reading. The year button on EstimateResultActivity starts
 * ChoiceYearSetMealActivity, which the test launches with the captured intent. Each change of
 * choice calls order/v1.0/getPrice with the reading's test number and the chosen years. The screen
 * then shows those years and the price of the order the server stores, and the commit button
 * starts ConfirmOrderActivity with that order. Expected years are offsets from the current year,
 * so the test holds whatever year it runs in.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.widget.GridView;

import com.fenlalia.xuanpan.ui.main.estimate.ChoiceYearSetMealActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Choosing the future years of a reading: single years, the 1/3/5/10-year packages, their price. */
@RunWith(RobolectricTestRunner.class)
public class ChooseYearsTest {
    /**
     * Read once when the class loads; the single years and the package years are offsets from it.
     */
    private static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.signIn("13800000012");
    }

    @Test
    public void yearsAndPackagesArePricedAndTheOrderGoesToConfirm() throws Exception {
        // the result screen of a 财富运 reading opens the year choice
        Intent form = new Intent(RuntimeEnvironment.getApplication(), EstimateResultActivity.class)
                .putExtra("address", "北京市东城区").putExtra("gender", "2").putExtra("longitude", "116.42")
                .putExtra("select_date", "1990年6月6日8时30分").putExtra("select_type", "1").putExtra("type", 8008);
        // Type 8008 is the reading whose confirm screen is labelled 财富运.
        Activity result = app.launch(EstimateResultActivity.class, form);
        app.click(result, R.id.btn_select_year);
        Intent request = app.nextStarted();
        Activity years = app.launch(ChoiceYearSetMealActivity.class, request);

        // nothing chosen: the button is off, and a tap only says so
        assertFalse(years.findViewById(R.id.commit_order).isEnabled());
        app.click(years, R.id.commit_order);
        assertEquals("您还没有选择日期", AppDriver.lastToast());

        // two single years from the grid
        GridView grid = years.findViewById(R.id.check_year_gridview);
        // Positions 2 and 1 are picked in that order, yet the request lists YEAR+1 before YEAR+2.
        // The label repeats the years, each followed by 年、.
        grid.performItemClick(null, 2, 0);
        grid.performItemClick(null, 1, 0);
        app.idle();
        Map<String, String> priced = app.server.lastCall("order/v1.0/getPrice").params;
        assertEquals(request.getStringExtra("test_no"), priced.get("testNo"));
        assertEquals((YEAR + 1) + "," + (YEAR + 2), priced.get("years"));
        assertEquals((YEAR + 1) + "年、" + (YEAR + 2) + "年、", AppDriver.text(years.getWindow().getDecorView(), R.id.tv_year_meal));
        Map<String, Object> order = app.server.store.orders.find("testNo", request.getStringExtra("test_no"));
        // The stored price is divided by 100.0, so a stored "6800" shows as ￥68.0.
        assertEquals("￥" + Integer.parseInt((String) order.get("price")) / 100.0, AppDriver.text(years.getWindow().getDecorView(), R.id.tv_money));

        // the three-year package replaces them: this year and the two after
        years.findViewById(R.id.tv_last_three).performClick();   // a tap on the check box
        app.idle();
        // The three-year package replaces the single years in the next price request and starts at
        // the current year rather than the next.
        assertEquals(YEAR + "," + (YEAR + 1) + "," + (YEAR + 2), app.server.lastCall("order/v1.0/getPrice").params.get("years"));
        assertEquals("3年(套餐)、", AppDriver.text(years.getWindow().getDecorView(), R.id.tv_year_meal));
        assertTrue(years.findViewById(R.id.commit_order).isEnabled());

        // done: the priced order goes to the confirm screen
        AppDriver.forgetLastClick();
        app.click(years, R.id.commit_order);
        Intent confirm = app.nextStarted();
        // The confirm intent carries the stored order's number and price unchanged, plus the
        // reading's name.
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        assertEquals(order.get("order_number"), confirm.getStringExtra("order_id"));
        assertEquals(order.get("price"), confirm.getStringExtra("order_confirm_price"));
        assertEquals("财富运", confirm.getStringExtra("order_confirm_type"));
    }
}
