package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.blankj.utilcode.util.ThreadUtils;
import com.fenlalia.xuanpan.tools.OrderNumberManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.SelectDateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.YearShareActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderActivity;
import com.nlf.calendar.EightChar;
import com.fenlalia.xuanpan.wxapi.WXPayEntryActivity;
import com.nlf.calendar.Solar;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.OrderApi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Lucky hours (择吉优生, 8011): the twelve hours of the bought dates, moving a day, unlocking one. */
@RunWith(RobolectricTestRunner.class)
public class LuckyHoursTest {
    @Rule
    public final AppDriver app = new AppDriver();

    @Before
    public void setUp() throws Exception {
        app.signIn("13800000011");
    }

    /** The page of the hour shown (the pager's current item). */
    private static View shownPage(Activity hours) {
        ViewPager pager = hours.findViewById(R.id.view_pager);
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem()).getView();
    }

    /** One row of the shown page's life plate, its cells joined. */
    private static String plateRow(Activity hours, int table, int row) {
        ViewGroup cells = (ViewGroup) ((ViewGroup) shownPage(hours).findViewById(table)).getChildAt(row);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < cells.getChildCount(); i++) {
            out.append(((TextView) cells.getChildAt(i)).getText());
        }
        return out.toString();
    }

    /** The pillars of a birth at that time, as cn.6tail:lunar gives them: stems, then branches. */
    private static String[] pillars(int y, int m, int d, int hour) {
        EightChar ec = Solar.fromYmdHms(y, m, d, hour, 0, 0).getLunar().getEightChar();
        return new String[]{"天干" + ec.getYearGan() + ec.getMonthGan() + ec.getDayGan() + ec.getTimeGan(),
                "地支" + ec.getYearZhi() + ec.getMonthZhi() + ec.getDayZhi() + ec.getTimeZhi()};
    }

    private void assertShows(Activity hours, int y, int m, int d, int hour) {
        String[] p = pillars(y, m, d, hour);
        assertEquals(p[0], plateRow(hours, R.id.lifePlate_table_1, 2));
        assertEquals(p[1], plateRow(hours, R.id.lifePlate_table_1, 3));
    }

    private void assertAsked(String orderNo, String day, String hour) {
        for (String path : new String[]{"selectBirth/v1.0/basic", "selectBirth/v1.0/fake", "selectBirth/v1.0/future"}) {
            Map<String, String> sent = app.server.lastCall(path).params;
            assertEquals(orderNo, sent.get("orderNo"));
            assertEquals(day, sent.get("birthDay"));
            assertEquals(hour, sent.get("hours"));
        }
    }

    /** Pays the order made for the reading the confirm screen was opened with, and returns as the pay screen does. */
    private String pay(Activity from, Intent confirm) {
        String orderNo = (String) app.server.store.orders.find("testNo", confirm.getStringExtra("test_no")).get("order_number");
        OrderApi.notifyPaid(app.server.store, orderNo, 0);
        shadowOf(from).receiveResult(confirm, Activity.RESULT_OK, new Intent().putExtra("order_id", orderNo).putExtra("payment", true));
        app.idleFor(1000);
        return orderNo;
    }

    /** The lucky-day form: two days of next month for a boy or a girl, in 北京市 海淀区, ordered (Next). */
    private Activity orderTwoDays(String first, String second, boolean girl) {
        Activity form = app.launch(EstimateActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), EstimateActivity.class).putExtra("type", 8011));
        if (girl) {
            app.click(form, R.id.tv_women);
        }
        app.click(form, R.id.tv_estimate_date);
        Intent request = app.nextStarted();
        Activity calendar = app.launch(SelectDateActivity.class, request);
        View month = calendar.findViewById(R.id.mnCalendar);
        app.click(AppDriver.findText(month, ">"));
        app.click(AppDriver.findText(month, first));
        app.click(AppDriver.findText(month, second));
        app.click(calendar, R.id.commit_order);
        app.deliverResult(calendar, form, request);
        app.click(form, R.id.tv_estimate_location);
        Pickers.pickCity(app, "北京市", "北京市", "海淀区");
        app.click(form, R.id.btn_done);
        return form;
    }

    @Test
    public void theHoursOfABoughtDayAndTheNextDays() throws Exception {
        // the form: two days of next month, the place; ordered, then paid
        Activity form = orderTwoDays("1", "2", false);
        String orderNo = pay(form, app.nextStarted());
        Activity hours = app.followNext();
        app.idleFor(1100);

        // 子时 of the first day: the chart of a birth then
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        int y = next.get(Calendar.YEAR), m = next.get(Calendar.MONTH) + 1;
        String ym = String.format("%d年%02d月", y, m);
        TextView date = hours.findViewById(R.id.tv_birthday);
        assertEquals(String.format("%d-%02d-01", y, m), date.getText().toString());
        assertAsked(orderNo, ym + "01日", "1");
        assertShows(hours, y, m, 1, 0);
        assertEquals("男「属" + Solar.fromYmd(y, m, 1).getLunar().getYearShengXiaoExact() + "」",
                ((TextView) shownPage(hours).findViewById(R.id.tv_gender_animal)).getText().toString());

        // another hour's tab
        ((View) AppDriver.findText(hours.findViewById(R.id.tab_layout), "辰时").getParent()).performClick();   // the tab
        app.idleFor(1100);
        assertAsked(orderNo, ym + "01日", "5");
        assertShows(hours, y, m, 1, 8);

        // the next day is bought too
        app.click(hours, R.id.image_rigth);
        app.idleFor(1100);
        assertEquals(String.format("%d-%02d-02", y, m), date.getText().toString());
        assertAsked(orderNo, ym + "02日", "5");
        assertShows(hours, y, m, 2, 8);

        // the day after is not: unlock it? no, and the date goes back
        AppDriver.forgetLastClick();
        app.click(hours, R.id.image_rigth);
        String day3 = String.format("%d-%02d-03", y, m);
        assertEquals("是否为所选中的日期:" + day3 + " 付费解锁?", AppDriver.text(AppDriver.lastDialog(), R.id.tv_content));
        app.click(AppDriver.lastDialog().findViewById(R.id.tv_cancel));
        assertEquals(String.format("%d-%02d-02", y, m), date.getText().toString());

        // yes: that day is ordered, paid, and its hour shown
        AppDriver.forgetLastClick();
        app.click(hours, R.id.image_rigth);
        app.click(AppDriver.lastDialog().findViewById(R.id.tv_confirm));
        assertEquals(day3, app.server.lastCall("order/v1.0/birthOrderCreate").params.get("years"));
        Intent confirm = app.nextStarted();
        assertEquals(ConfirmOrderActivity.class.getName(), confirm.getComponent().getClassName());
        String second = pay(hours, confirm);
        assertEquals(day3, date.getText().toString());
        assertAsked(second, ym + "03日", "5");
        assertShows(hours, y, m, 3, 8);

        // the date label picks any bought day on the calendar
        app.click(date);
        Intent pick = app.nextStarted();
        assertEquals(3, pick.getStringArrayListExtra("checkTimes").size());
        Activity calendar2 = app.launch(SelectDateActivity.class, pick);
        View month2 = calendar2.findViewById(R.id.mnCalendar);
        app.click(AppDriver.findText(month2, ">"));
        // a day not bought is unlocked from the calendar too; its order made, the wait ends
        app.click(AppDriver.findText(month2, "9"));
        app.click(AppDriver.lastDialog().findViewById(R.id.tv_confirm));
        assertEquals(ConfirmOrderActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        app.click(AppDriver.findText(month2, "1"));
        app.deliverResult(calendar2, hours, pick);
        app.idleFor(1100);
        assertEquals(String.format("%d-%02d-01", y, m), date.getText().toString());
        assertShows(hours, y, m, 1, 8);

        // the header's share hands the hour's reading to the year share screen
        app.click(hours, R.id.iv_head_share);
        Intent share = app.nextStarted();
        assertEquals(YearShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals(3, ((List<?>) share.getSerializableExtra("fakeModelList")).size());
    }

    @Test
    public void aLuckyDayOrderPaidFromTheOrderListOpensItsHours() throws Exception {
        // the form orders two days for a girl; the confirm screen is left unpaid
        orderTwoDays("5", "6", true);
        assertEquals(ConfirmOrderActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        String ym = String.format("%d年%02d月", next.get(Calendar.YEAR), next.get(Calendar.MONTH) + 1);
        String orderNo = (String) app.server.store.orders.find("years", ym + "05日," + ym + "06日").get("order_number");

        // Mine > Orders: paid from its row through WeChat, the page of its hours opens
        Activity orders = app.launch(OrderActivity.class);
        app.click(AppDriver.row(AppDriver.shownList(orders), 0).findViewById(R.id.sb_payment));
        Activity pay = app.followNext();
        AppDriver.installWeChat();
        app.click(pay, R.id.sb_determine_the_payment);
        app.nextStarted();                                             // WeChat's pay screen
        OrderApi.notifyPaid(app.server.store, orderNo, 0);
        app.weChatAnswers(new PayResp(), WXPayEntryActivity.class);
        app.idleFor(1000);
        ThreadUtils.getSinglePool().submit(() -> { }).get();            // the list's wait ends first
        app.idle();
        Intent opened = app.nextStarted();
        assertEquals(ChoosingJiguActivity.class.getName(), opened.getComponent().getClassName());
        Activity hours = app.launch(ChoosingJiguActivity.class, opened);
        app.idleFor(1100);
        assertEquals("我的测算结果", AppDriver.text(hours.getWindow().getDecorView(), R.id.tv_head_title));
        assertEquals(ym.replace("年", "-").replace("月", "-") + "05", AppDriver.text(hours.getWindow().getDecorView(), R.id.tv_birthday));
        assertAsked(orderNo, ym + "05日", "1");
        assertTrue(AppDriver.text(shownPage(hours), R.id.tv_gender_animal).startsWith("女"));

        // the system re-creates the screen (a configuration change): the hour's page comes back with its chart
        Activity again = app.recreate(hours);
        app.idleFor(1100);
        assertTrue(AppDriver.text(again, R.id.tv_gender_animal).startsWith("女"));

        // left within half a second of opening: the page's delayed setup does not run on its views gone
        app.leave(app.launch(ChoosingJiguActivity.class, opened));
        app.idleFor(1100);
    }

    @Test
    public void dayStepsFollowTheCalendarAndEachDateKeepsItsOrder() {
        OrderNumberManagerTools days = OrderNumberManagerTools.getInstance();
        days.getCurrentTime(2024, 4);   // the page was on an April day before
        assertEquals("2024-03-31", days.onNextTime("2024-03-30"));
        assertEquals("2024-02-29", days.onLastTime("2024-03-01"));
        assertEquals("2100-03-01", days.onNextTime("2100-02-28"));
        assertEquals("2025-01-01", days.onNextTime("2024-12-31"));

        days.addOrderNumber("OD1", "2024年03月05日,2024年03月06日");
        days.addOrderNumber("OD2", "2024年03月06日");
        days.addOrderNumber("OD3", "2024年03月07日");
        assertEquals(Arrays.asList("2024-03-05", "2024-03-06", "2024-03-07"), days.getCheckTimeList());
        assertEquals("OD1", days.getOrderNumber("2024-03-06"));
        assertFalse(days.isNeedPay("2024-03-07"));
        assertTrue(days.isNeedPay("2024-03-08"));
        days.cleanData();
    }
}
