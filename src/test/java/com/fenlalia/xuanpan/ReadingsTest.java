/*
 * Checks the reading screens for one birth, using the test server and signing in through the app's
 * own login and pay screens where a step needs it. Expected pillars, 大运 and year labels are
 * computed with the calendar library from the same birth rather than typed in, so they always
 * match its rules. The helpers build launch extras the way the app does, flatten visible texts,
 * seed paid orders and format year rows. Each test launches a screen, then checks its views and
 * the request parameters the server recorded.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.fenlalia.xuanpan.other.znet.HttpConfig;
import com.fenlalia.xuanpan.ui.main.estimate.ChoiceYearSetMealActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateMonthResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.utils.SqliteUtils;
import com.fenlalia.xuanpan.widget.share.SharePopupWindow;
import com.fenlalia.xuanpan.wxapi.WXPayEntryActivity;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;
import com.nlf.calendar.eightchar.DaYun;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.CouponApi;
import apiserver.EstimateApi;
import apiserver.OrderApi;
import apiserver.Store;
import apiserver.Table;

import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Reading results (EstimateResultFragment, months, terms, red envelope) for a birth on 1990-06-06 08:30 in Beijing. */
@RunWith(RobolectricTestRunner.class)
public class ReadingsTest {
    /**
     * The birth in the exact string form that is put in the extras and expected back in the local
     * record and the birth record.
     */
    static final String BIRTH = "1990年6月6日8时30分";
    /** The pillars as cn.6tail:lunar gives them (the true solar time 8:15 keeps the 辰 hour). */
    static final EightChar EC = Solar.fromYmdHms(1990, 6, 6, 8, 30, 0).getLunar().getEightChar();
    /**
     * Read from the clock at class load. Every bought or shown future year is YEAR plus an offset,
     * so the expectations follow the current year.
     */
    static final int YEAR = Calendar.getInstance().get(Calendar.YEAR);
    @Rule
    public final AppDriver app = new AppDriver();

    /** The extras EstimateFragment's Next puts for a reading. */
    static Intent form(int type, String date, String selectType) {
        // Gender "2" is shown as 男, as the first test asserts. Latitude and longitude travel as
        // strings.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstimateResultActivity.class);
        intent.putExtra("address", "北京市东城区");
        intent.putExtra("gender", "2");
        intent.putExtra("latitude", "39.93");
        intent.putExtra("longitude", "116.42");
        intent.putExtra("select_date", date);
        intent.putExtra("select_type", selectType);
        intent.putExtra("type", type);
        return intent;
    }

    /** The texts of the shown TextViews under a view, in order. */
    static List<String> texts(View view) {
        // Depth-first and in child order, so a plate row gives its label followed by the four
        // pillars. Hidden TextViews and views that are neither TextViews nor groups add nothing.
        List<String> out = new ArrayList<>();
        if (view instanceof TextView && view.isShown()) {
            out.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }

    /** A paid order row as the orders part keeps it, for the test's own purchase. */
    static Map<String, Object> paidOrder(Store store, String no, String testNo, String years, Store.User user) {
        // Inserts straight into the store and returns the stored row. Tests later change its
        // status in place and expect the screen to see the change.
        return store.orders.insert(Table.row("order_number", no, "testNo", testNo, "years", years, "status", "1",
                "userId", user.id, "item_name", "财富运"));
    }

    static String yearRow(int year) {
        // The ganzhi is taken on June 1, which lies after 立春 in every year, so it is that year's.
        // For example, 2000 gives "2000年 庚辰 | 立春后".
        return year + "年 " + Solar.fromYmd(year, 6, 1).getLunar().getYearInGanZhi() + " | 立春后";
    }

    @Test
    public void freeReadingShowsThePlateTheFateAndThePastAndKeepsTheGuestInput() {
        // Type 8008 is shown with the title 财富运; select type "1" marks the date as solar.
        Activity result = app.launch(EstimateResultActivity.class, form(8008, BIRTH, "1"));

        assertEquals("财富运", text(result, R.id.tv_head_title));
        assertEquals("男「属马」", text(result, R.id.tv_gender_animal));
        assertEquals("1990年6月6日 8时30分", text(result, R.id.tv_gregorianCalendar));
        ViewGroup plate = result.findViewById(R.id.lifePlate_table_1);
        // Child 2 of the plate is the stem row and child 3 the branch row, each starting with its
        // label.
        assertEquals(Arrays.asList("天干", EC.getYearGan(), EC.getMonthGan(), EC.getDayGan(), EC.getTimeGan()), texts(plate.getChildAt(2)));
        assertEquals(Arrays.asList("地支", EC.getYearZhi(), EC.getMonthZhi(), EC.getDayZhi(), EC.getTimeZhi()), texts(plate.getChildAt(3)));
        // 命格: three entries, so the heading shows
        View fake = result.findViewById(R.id.rv_fake);
        assertNotNull(AppDriver.findText(fake, "格局"));
        assertNotNull(AppDriver.findText(fake, "用神"));
        assertTrue(result.findViewById(R.id.tv_mingge).isShown());
        // the past: years before the first 大运, then the 大运 with their years
        View pass = result.findViewById(R.id.ll_pass);
        // The birth year's row ends in 出生后, not 立春后.
        assertNotNull(AppDriver.findText(pass, "1990年 庚午 | 出生后"));
        // `getYun` is asked with 1, the library's value for male, matching the 男 shown for gender
        // "2". Index 0 of the `DaYun` array covers the years before the first 大运, so index 1 is
        // the first real one.
        DaYun first = EC.getYun(1).getDaYun()[1];
        assertNotNull(AppDriver.findText(pass, first.getGanZhi() + "大运 " + first.getStartAge() + "-" + first.getEndAge()
                + "岁 | " + first.getStartYear() + "-" + first.getEndYear() + "年"));
        View selectYear = result.findViewById(R.id.btn_select_year);
        assertEquals("选择年份", text(result, R.id.btn_select_year));
        assertTrue(selectYear.isClickable());

        // `fake` and `pass` carry the same testNo, so both belong to one reading.
        String testNo = app.server.lastCall("common/v1.0/fake").params.get("testNo");
        assertEquals(testNo, app.server.lastCall("common/v1.0/pass").params.get("testNo"));
        assertEquals("8008", app.server.lastCall("common/v1.0/basic").params.get("itemNumber"));
        // a guest's input is kept on the phone for the upload after login
        try (Cursor cursor = SqliteUtils.getCursor(result)) {
            assertTrue(cursor.moveToLast());
            assertEquals(BIRTH, cursor.getString(cursor.getColumnIndex("birthday")));
            assertEquals(2, cursor.getInt(cursor.getColumnIndex("gender")));
            assertEquals("北京市东城区", cursor.getString(cursor.getColumnIndex("address")));
            assertEquals(1, cursor.getInt(cursor.getColumnIndex("bType")));
        }
    }

    @Test
    public void loadFailuresShowTheErrorPageAndReloadRepeatsTheChain() {
        // no server reachable
        HttpConfig.setRootUrl2("http://127.0.0.1:1/");
        Activity result = app.launch(EstimateResultActivity.class, form(8013, BIRTH, "1"));
        TextView error = AppDriver.findText(result.getWindow().getDecorView(), "网络不给力，请检查网络后重试");
        assertNotNull(error);
        assertFalse(result.findViewById(R.id.cl_basic).isShown());

        // The root is restored before the error text is tapped, so the reload started by the tap
        // reaches the test server and repeats the chain up to `pass`.
        HttpConfig.setRootUrl2(app.server.rootUrl());
        app.click(error);
        assertEquals("桃花运", text(result, R.id.tv_head_title));
        assertTrue(result.findViewById(R.id.cl_basic).isShown());
        assertNotNull(app.server.lastCall("common/v1.0/pass"));
    }

    @Test
    public void inputRules_lunarDateAndAYoungChild() {
        // the same birth entered on the lunar calendar gives the same pillars
        Activity lunar = app.launch(EstimateResultActivity.class, form(8009, "1990年五月十四日8时30分", "2"));
        assertEquals("命理流年", text(lunar, R.id.tv_head_title));
        assertEquals("1990年6月6日 8时30分", text(lunar, R.id.tv_gregorianCalendar));
        ViewGroup plate = lunar.findViewById(R.id.lifePlate_table_1);
        assertEquals(Arrays.asList("地支", EC.getYearZhi(), EC.getMonthZhi(), EC.getDayZhi(), EC.getTimeZhi()), texts(plate.getChildAt(3)));

        // a child whose first 大运 has not begun has only years before it: the year button still opens
        Activity child = app.launch(EstimateResultActivity.class, form(8020, (YEAR - 1) + "年6月20日10时0分", "1"));
        assertEquals(0, ((ViewGroup) child.findViewById(R.id.rc_dayun)).getChildCount());
        assertNotNull(AppDriver.findText(child.findViewById(R.id.ll_pass), (YEAR - 1) + "年 "
                + Solar.fromYmd(YEAR - 1, 6, 20).getLunar().getYearInGanZhiExact() + " | 出生后"));
        assertEquals("选择年份", text(child, R.id.btn_select_year));
        assertTrue(child.findViewById(R.id.btn_select_year).isClickable());
    }

    @Test
    public void buyFutureYears_loginGateYearChoiceThenTheFutureAndTheBirthRecord() throws Exception {
        Activity result = app.launch(EstimateResultActivity.class, form(8008, BIRTH, "1"));
        String testNo = app.server.lastCall("common/v1.0/fake").params.get("testNo");

        // As a guest, the year button first starts login. The test launches that intent, enters a
        // phone number, takes the code the server stored and submits. `deliverResult` then hands
        // the login result back, and the result screen starts the year choice.
        app.click(result, R.id.btn_select_year);
        Intent login = app.nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        Activity signIn = app.launch(LoginActivity.class, login);
        ((EditText) signIn.findViewById(R.id.cet_phone_number)).setText("13800000008");
        app.click(signIn, R.id.tv_get_verification_code);
        ((EditText) signIn.findViewById(R.id.cet_verification_code)).setText(app.server.store.smsCodes.get("13800000008"));
        app.click(signIn, R.id.sp_next_step);
        Store.User user = app.server.store.userByMobile("13800000008");
        app.deliverResult(signIn, result, login);

        Intent choose = app.nextStarted();
        assertEquals(ChoiceYearSetMealActivity.class.getName(), choose.getComponent().getClassName());
        // The year screen receives the reading's testNo and ready-made display strings for the
        // date and the reading type.
        assertEquals(testNo, choose.getStringExtra("test_no"));
        assertEquals("阳历 | 1990年6月6日 8时30分", choose.getStringExtra("order_confirm_date"));
        assertEquals("财富运", choose.getStringExtra("order_confirm_type"));

        // the year screen: two years picked, the guest's reading priced for the signed-in user
        Activity years = app.launch(ChoiceYearSetMealActivity.class, choose);
        GridView grid = years.findViewById(R.id.check_year_gridview);
        // Grid positions 1 and 2 are expected later as YEAR+1 and YEAR+2 in getPrice. Picking them
        // already writes an order for this testNo, now owned by the signed-in user.
        grid.performItemClick(null, 1, 0);
        grid.performItemClick(null, 2, 0);
        app.idle();
        Map<String, Object> order = app.server.store.orders.find("testNo", testNo);
        assertEquals(String.valueOf(user.id), order.get("userId"));

        // commit opens the confirm screen; left unpaid, the year screen stays
        app.click(years, R.id.commit_order);
        Intent confirming = app.nextStarted();
        Activity confirm = app.launch(ConfirmOrderActivity.class, confirming);
        // The order price is a string in cents: for example "3980" gives 39.8, printed as ￥39.8.
        assertEquals("￥" + Integer.parseInt((String) order.get("price")) / 100.0, text(confirm, R.id.tv_price_count));
        assertEquals("男", text(confirm, R.id.tv_gender));
        // Finishing the confirm screen without paying and passing its result back must leave the
        // year screen open.
        confirm.finish();
        app.deliverResult(confirm, years, confirming);
        assertFalse(years.isFinishing());

        // paid with the voucher the confirm screen takes: the chosen years are priced again; WeChat answers and
        // the provider tells the server; the paid order goes back to the result
        CouponApi.grant(app.server.store, user, 500, 7);
        AppDriver.forgetLastClick();
        app.click(years, R.id.commit_order);
        confirming = app.nextStarted();
        confirm = app.launch(ConfirmOrderActivity.class, confirming);
        app.click(confirm, R.id.btn_pay);
        // The years go to the server comma-joined in ascending order.
        assertEquals((YEAR + 1) + "," + (YEAR + 2), app.server.lastCall("order/v1.0/getPrice").params.get("years"));
        assertEquals("500", order.get("coupon_money"));
        Intent paying = app.nextStarted();
        Activity pay = app.launch(OrderPayActivity.class, paying);
        // WeChat is made to look installed before pay is tapped. The server marks the order paid
        // before the default `PayResp` reaches `WXPayEntryActivity`, and 1000 ms of idle lets the
        // answer be handled.
        AppDriver.installWeChat();
        app.click(pay, R.id.sb_determine_the_payment);
        OrderApi.notifyPaid(app.server.store, (String) order.get("order_number"), 0);
        app.weChatAnswers(new PayResp(), WXPayEntryActivity.class);
        app.idleFor(1000);
        // Results are passed back one screen at a time, pay to confirm to years to result. The
        // year screen finishes only once a paid result reaches it.
        app.deliverResult(pay, confirm, paying);
        app.deliverResult(confirm, years, confirming);
        assertTrue(years.isFinishing());
        app.deliverResult(years, result, choose);

        // The future part lists exactly the bought years: YEAR+1 and YEAR+2 but not YEAR+3.
        View future = result.findViewById(R.id.ll_future);
        assertTrue(future.isShown());
        assertEquals("未来 | 运程", ((TextView) future.findViewById(R.id.tv_dayun)).getText().toString());
        assertNotNull(AppDriver.findText(future, yearRow(YEAR + 1)));
        assertNotNull(AppDriver.findText(future, yearRow(YEAR + 2)));
        assertNull(AppDriver.findText(future, yearRow(YEAR + 3)));
        // The future is fetched by order number, and the guest's input is saved as a birth record
        // with gender "2" and type "1".
        assertEquals(order.get("order_number"), app.server.lastCall("common/v1.0/future").params.get("orderNo"));
        Map<String, String> birth = app.server.lastCall("birthRecord/v1.0/create").params;
        assertEquals(BIRTH, birth.get("birthday"));
        assertEquals("2", birth.get("gender"));
        assertEquals("1", birth.get("type"));

        // a bought year's months
        View row = AppDriver.findText(future, yearRow(YEAR + 2));
        // The month button sits in the same row as the year label, so it is found through the
        // label's parent.
        app.click(((View) row.getParent()).findViewById(R.id.btn_show_year));
        Activity months = app.followNext();
        assertEquals(12, ((ViewGroup) months.findViewById(R.id.recyclerView)).getChildCount());
    }

    /** The extras the order list puts when a paid order is opened. */
    private Intent fromOrder(String orderNo, int type) {
        return form(type, BIRTH, "1").putExtra("is_last_result", false).putExtra("order_id", orderNo)
                .putExtra("birthDay", BIRTH).putExtra("hours", "0");
    }

    /** Native graphics: the envelope's thumbnail is made only from bytes that decode as a picture. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void aPaidOrdersResult_redEnvelopeSharedFromTheFloatingButton_monthsOfTheBoughtYear() throws Exception {
        // Seeds a reading and an order for YEAR+1 directly in the store. The order starts unpaid,
        // status "0", to check first what an unpaid order hides.
        Store.User user = app.signIn("13800000008");
        EstimateApi.Test test = app.server.store.part(EstimateApi.Readings.class)
                .create("8008", "1", "2", BIRTH, "", "北京市东城区", "116.42", "39.93", user.id);
        Map<String, Object> order = paidOrder(app.server.store, "OD82", test.testNo, String.valueOf(YEAR + 1), user);
        order.put("status", "0");

        Activity unpaid = app.launch(EstimateResultActivity.class, fromOrder("OD82", 8008));
        assertFalse(unpaid.findViewById(R.id.floating).isShown());
        assertFalse(unpaid.findViewById(R.id.ll_future).isShown());

        // Changes the stored row in place; the second launch must read it as paid.
        order.put("status", "1");
        Activity result = app.launch(EstimateResultActivity.class, fromOrder("OD82", 8008));
        // Opening a paid order asks the server to send a coupon for that order number.
        assertEquals("OD82", app.server.lastCall("coupon/v1.0/sendCoupon").params.get("orderNo"));
        View floating = result.findViewById(R.id.floating);
        assertTrue(floating.isShown());
        View bought = AppDriver.findText(result.findViewById(R.id.ll_future), yearRow(YEAR + 1));
        assertNotNull(bought);

        // The floating button fetches the envelope wording for the item, then shows the share
        // popup.
        app.click(floating);
        assertEquals("8008", app.server.lastCall("word/v1.0/couponWord").params.get("item_number"));
        PopupWindow share = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(share instanceof SharePopupWindow);
        assertTrue(share.isShowing());
        // 微信好友: the envelope goes with the server's picture as its thumbnail, fetched off the main thread
        AppDriver.installWeChat();
        ((GridView) share.getContentView().findViewById(R.id.share_gridview)).performItemClick(null, 1, 0);
        // The thumbnail is fetched off the main thread, so the test idles until a WeChat activity
        // start is queued. It then rebuilds the request from that intent's extras.
        app.idleUntil(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent toWeChat = app.nextStarted();
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.fromBundle(toWeChat.getExtras());
        assertEquals("送你一个财富运测算红包", req.message.title);
        assertNotNull(req.message.thumbData);

        // the bought year's months: the order's reading answers, not the one the screen made again
        app.click(((View) bought.getParent()).findViewById(R.id.btn_show_year));
        assertEquals(12, ((ViewGroup) app.followNext().findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void reopenAPastResultFromMyCalculations() {
        // Order OD83 buys YEAR+3 only. The look-again intent passes the testNo, not the order
        // number, as `order_id`, with `is_last_result` true.
        Store.User user = app.signIn("13800000008");
        EstimateApi.Test test = app.server.store.part(EstimateApi.Readings.class)
                .create("8019", "1", "2", BIRTH, "", "北京市东城区", "116.42", "39.93", user.id);
        paidOrder(app.server.store, "OD83", test.testNo, String.valueOf(YEAR + 3), user);
        // the extras CalculationFragment puts for "look again"
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstimateResultActivity.class)
                .putExtra("is_last_result", true).putExtra("order_id", test.testNo).putExtra("birthDay", BIRTH)
                .putExtra("hours", "0").putExtra("isMen", "2").putExtra("addr", "北京市东城区")
                .putExtra("ispay", "1").putExtra("type", 8019);
        Activity result = app.launch(EstimateResultActivity.class, intent);

        // A reopened result is loaded through `detail` by testNo and titled 测算结果.
        assertEquals(test.testNo, app.server.lastCall("myTest/v1.0/detail").params.get("testNo"));
        assertEquals("测算结果", text(result, R.id.tv_head_title));
        ViewGroup plate = result.findViewById(R.id.lifePlate_table_1);
        assertEquals(Arrays.asList("天干", EC.getYearGan(), EC.getMonthGan(), EC.getDayGan(), EC.getTimeGan()), texts(plate.getChildAt(2)));
        assertNotNull(AppDriver.findText(result.findViewById(R.id.rv_fake), "格局"));
        View pass = result.findViewById(R.id.ll_pass);
        // The past list shows the current year and the bought YEAR+3 but not the unbought YEAR+1,
        // and no year button is offered.
        assertNotNull(AppDriver.findText(pass, yearRow(YEAR)));
        assertNotNull(AppDriver.findText(pass, yearRow(YEAR + 3)));
        assertNull(AppDriver.findText(pass, yearRow(YEAR + 1)));
        assertFalse(result.findViewById(R.id.btn_select_year).isShown());
    }

    @Test
    public void aYearsButtonOpensItsMonths_aYearNotBoughtHasNone() throws Exception {
        Activity result = app.launch(EstimateResultActivity.class, form(8008, BIRTH, "1"));
        // For a 1990 birth, year 2000 lies inside a 大运, so its row is in the 大运 list.
        View row2000 = AppDriver.findText(result.findViewById(R.id.rc_dayun), yearRow(2000));
        app.click(((View) row2000.getParent()).findViewById(R.id.btn_show_year));
        Activity months = app.followNext();

        assertTrue(months instanceof EstimateMonthResultActivity);
        assertEquals("2000", months.getIntent().getStringExtra("month_year"));
        assertEquals("2000年", text(months, R.id.tv_year));
        // The age counts the birth year as 1: 2000 - 1990 + 1 = 11.
        assertEquals("11岁", text(months, R.id.tv_sui));
        ViewGroup list = months.findViewById(R.id.recyclerView);
        assertEquals(12, list.getChildCount());
        // The first month runs from 立春 to the day before 惊蛰 in 2000's table. The day after 立春 is
        // used for the month's ganzhi so the date lies inside that month. Months and days in the
        // range are not zero-padded.
        Map<String, Solar> jieQi = Solar.fromYmd(2000, 6, 1).getLunar().getJieQiTable();
        Solar from = jieQi.get("立春"), to = jieQi.get("惊蛰").next(-1);
        assertNotNull(AppDriver.findText(list, "01月 " + from.next(1).getLunar().getMonthInGanZhiExact()));
        assertNotNull(AppDriver.findText(list, from.getMonth() + "月" + from.getDay() + "日-" + to.getMonth() + "月" + to.getDay() + "日"));

        // Reuses the same extras but with YEAR+1, a year not bought, and expects no months.
        Intent notBought = new Intent(RuntimeEnvironment.getApplication(), EstimateMonthResultActivity.class)
                .putExtras(months.getIntent()).putExtra("month_year", String.valueOf(YEAR + 1));
        Activity none = app.launch(EstimateMonthResultActivity.class, notBought);
        assertEquals(0, ((ViewGroup) none.findViewById(R.id.recyclerView)).getChildCount());
    }

    @Test
    public void termsOpenTheirExplanation() {
        Activity result = app.launch(EstimateResultActivity.class, form(8008, BIRTH, "1"));
        // The explanation request must be the very last server call, and its text is read from the
        // dialog it opens.
        app.click(result, R.id.tv_word);
        assertEquals("word/v1.0/getRemark", app.server.calls().get(app.server.calls().size() - 1).path);
        assertTrue(dialogText(result).startsWith("以出生地太阳时排出"));

        View fate = AppDriver.findText(result.findViewById(R.id.rv_fake), "格局");
        // The doubt icon sits in the same row as the 格局 entry and asks for that word's remark.
        app.click(((View) fate.getParent()).findViewById(R.id.iv_doubt));
        assertEquals("格局", app.server.lastCall("word/v1.0/getRemark").params.get("word"));
        assertTrue(dialogText(result).startsWith("以月令本气"));
    }

    /**
     * The dialog is looked up by its tag in the support fragment manager, and its text is read
     * from `tv_content` in its view.
     */
    private static String dialogText(Activity activity) {
        Fragment dialog = ((android.support.v4.app.FragmentActivity) activity).getSupportFragmentManager()
                .findFragmentByTag("InterpretationDialogFragment");
        return ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
