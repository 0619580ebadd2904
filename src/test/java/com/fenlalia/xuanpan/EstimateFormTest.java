package com.fenlalia.xuanpan;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.EditText;

import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.FreeMeasureActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.main.estimate.SelectDateActivity;
import com.fenlalia.xuanpan.ui.user.auth.LoginActivity;
import com.fenlalia.xuanpan.ui.user.birthrecord.BirthRecordActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;
import com.nlf.calendar.EightChar;
import com.nlf.calendar.Solar;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import apiserver.Store;
import apiserver.Table;

import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home > a reading's tile: the estimate form, its date and place, and where Next goes. */
@RunWith(RobolectricTestRunner.class)
public class EstimateFormTest {
    /**
     * Each test gets a fresh server, fresh preferences and database, and a cleared double-tap
     * guard from the rule's before().
     */
    @Rule
    public final AppDriver app = new AppDriver();

    /** Opens the form as the Home tiles do (EstimateActivity.launch). */
    private AppCompatActivity open(int type) {
        // Only the "type" extra is set, so the form starts empty and shows the fields that this
        // reading type needs.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EstimateActivity.class);
        intent.putExtra("type", type);
        return app.launch(EstimateActivity.class, intent);
    }

    @Test
    public void wealthFormChecksDateAndPlaceThenOpensTheResult() {
        // Nothing is filled yet, so Next stops at the first check: the date.
        AppCompatActivity form = open(8008);
        app.click(form, R.id.btn_done);
        assertEquals("请选择日期", AppDriver.lastToast());

        // A date in 2100 is accepted by the picker but rejected on Next because it lies after the
        // current time.
        app.click(form, R.id.tv_estimate_date);
        Pickers.pickDate(app, false, 2100, 0, 0, 9);
        app.click(form, R.id.btn_done);
        assertEquals("出生时间必须小于当前时间", AppDriver.lastToast());

        // lunar 2020 八月十五 (1 October 2020)
        app.click(form, R.id.tv_estimate_date);
        // The true flag picks the lunar calendar; the form then prefixes the text with "阴历  | "
        // and Next sends select_type "2".
        Pickers.pickDate(app, true, 2020, 8, 14, 9);
        assertEquals("阴历  | 2020年八月十五日8时0分", text(form, R.id.tv_estimate_date));
        app.click(form, R.id.btn_done);
        assertEquals("请选择地址", AppDriver.lastToast());

        // Tapping tv_women makes Next send gender "1"; without the tap (fill, namingAsks...) the
        // form sends "2".
        app.click(form, R.id.tv_women);
        app.click(form, R.id.tv_estimate_location);
        Pickers.pickCity(app, "广东省", "广州市", "海珠区");
        // Each place part is followed by one space, so the address keeps a trailing space, both on
        // screen and in the extras.
        assertEquals("广东省 广州市 海珠区 ", text(form, R.id.tv_estimate_location));
        app.click(form, R.id.btn_done);

        Bundle extras = nextResultExtras();
        assertEquals(8008, extras.getInt("type"));
        assertEquals("2020年八月十五日8时0分", extras.getString("select_date"));
        assertEquals("2", extras.getString("select_type"));
        assertEquals("1", extras.getString("gender"));
        assertEquals("广东省 广州市 海珠区 ", extras.getString("address"));
        // The coordinates come with the picked district, not from a device location.
        assertEquals("23.1064", extras.getString("latitude"));
        assertEquals("113.3245", extras.getString("longitude"));
    }

    /** A solar birth date (1990-06-06 8时) and 北京市 海淀区. */
    private void fill(AppCompatActivity form) {
        app.click(form, R.id.tv_estimate_date);
        Pickers.pickDate(app, false, 1990, 5, 5, 9);
        app.click(form, R.id.tv_estimate_location);
        Pickers.pickCity(app, "北京市", "北京市", "海淀区");
    }

    /**
     * nextStarted pops the next started intent, so each call sees only intents started since the
     * previous one.
     */
    private Bundle nextResultExtras() {
        Intent next = app.nextStarted();
        assertEquals(EstimateResultActivity.class.getName(), next.getComponent().getClassName());
        return next.getExtras();
    }

    @Test
    public void namingAsksForTheSurnameAndNameReadingForAShortFullName() {
        // Type 8010 needs only a surname: one character is enough.
        AppCompatActivity naming = open(8010);
        fill(naming);
        app.click(naming, R.id.btn_done);
        assertEquals("请输入您的姓氏", AppDriver.lastToast());
        ((EditText) naming.findViewById(R.id.et_estimate_name)).setText("王");
        app.click(naming, R.id.btn_done);
        Bundle extras = nextResultExtras();
        assertEquals(8010, extras.getInt("type"));
        assertEquals("王", extras.getString("name"));
        assertEquals("1990年6月6日8时0分", extras.getString("select_date"));
        assertEquals("1", extras.getString("select_type"));
        assertEquals("2", extras.getString("gender"));

        // Type 8012 needs a full name and rejects one of more than four characters.
        AppCompatActivity reading = open(8012);
        fill(reading);
        app.click(reading, R.id.btn_done);
        assertEquals("请输入您的姓名", AppDriver.lastToast());
        EditText name = reading.findViewById(R.id.et_estimate_name);
        name.setText("欧阳修远山");
        app.click(reading, R.id.btn_done);
        assertEquals("名字最多为4个字哦", AppDriver.lastToast());
        // The naming intent was already taken at the earlier nextResultExtras call, so null here
        // means the five-character name started nothing.
        assertNull(app.nextStarted());
        name.setText("欧阳修");
        app.click(reading, R.id.btn_done);
        assertEquals("欧阳修", nextResultExtras().getString("name"));
    }

    @Test
    public void calendarIconFillsTheFormFromABirthRecord() throws Exception {
        // The record belongs to the signed-in user, so the birth record list served to this user
        // contains it.
        Store.User user = app.signIn("13800000002");
        app.server.store.birthRecords.insert(Table.row("id", "7", "userId", String.valueOf(user.id),
                "nickname", "李四", "gender", "1", "type", "2", "birthday", "2020年10月1日0时0分",
                "birthdayLunar", "2020年八月十五日0时0分", "address", "浙江省杭州市西湖区", "relation", "",
                "latitude", "30.2460", "longitude", "120.1450"));
        AppCompatActivity form = open(8012);
        // The calendar icon asks BirthRecordActivity for a pick, in select mode, instead of
        // opening the date picker.
        app.click(form, R.id.iv_select_calendar);
        Intent request = app.nextStarted();
        assertTrue(request.getBooleanExtra("is_select_mode", false));
        // AppDriver only follows intents when asked, so the test starts the records screen itself
        // with the form's request.
        AppCompatActivity records = app.launch(BirthRecordActivity.class, request);
        RecyclerView list = records.findViewById(R.id.rv);
        app.click(list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.content));
        // Hands the record screen's result code and intent back to the form's onActivityResult, as
        // the system does after the records screen finishes.
        app.deliverResult(records, form, request);

        // The record's type "2" makes the form show the lunar birthday, with the "农历 " label
        // rather than the picker's "阴历  | ".
        assertEquals("农历 2020年八月十五日0时0分", text(form, R.id.tv_estimate_date));
        assertEquals("浙江省杭州市西湖区", text(form, R.id.tv_estimate_location));
        assertEquals("李四", text(form, R.id.et_estimate_name));
        app.click(form, R.id.btn_done);
        Bundle extras = nextResultExtras();
        assertEquals("2020年八月十五日0时0分", extras.getString("select_date"));
        // select_type and gender come from the record's type and gender fields.
        assertEquals("2", extras.getString("select_type"));
        assertEquals("1", extras.getString("gender"));
        assertEquals("30.2460", extras.getString("latitude"));
        assertEquals("浙江省杭州市西湖区", extras.getString("address"));
    }

    @Test
    public void mapPicksANearbyPlaceOrOneFoundBySearch() {
        // Grants the location permissions that the map dialog needs before it lists nearby places.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        AppCompatActivity form = open(8008);
        app.click(form, R.id.tv_selection_map);
        View map = Pickers.shownDialog();
        // Tapping a nearby place closes the map and writes province, city, district and place into
        // the location field.
        app.click(AppDriver.findText(map.findViewById(R.id.ry_address_list), "故宫博物院"));
        assertEquals("北京市 北京市 东城区 故宫博物院 ", text(form, R.id.tv_estimate_location));

        app.click(form, R.id.tv_selection_map);
        map = Pickers.shownDialog();
        app.click(map.findViewById(R.id.tv_search));
        // The search box opens a second dialog on top of the map.
        View search = Pickers.shownDialog();
        ((EditText) search.findViewById(R.id.et_search)).setText("颐和");
        // Lets the search started by the text change deliver its results through the main looper.
        app.idle();
        app.click(AppDriver.findText(search, "颐和园"));
        // Picking a search result puts its name into the map's search box and lists it there,
        // still to be tapped.
        assertEquals("颐和园", text(map, R.id.tv_search));
        app.click(AppDriver.findText(map.findViewById(R.id.ry_address_list), "颐和园"));
        assertEquals("北京市 北京市 海淀区 颐和园 ", text(form, R.id.tv_estimate_location));
        app.click(form, R.id.tv_estimate_date);
        Pickers.pickDate(app, false, 1990, 5, 5, 9);
        app.click(form, R.id.btn_done);
        Bundle extras = nextResultExtras();
        // These are the coordinates of the searched place, not of the district chosen by fill
        // elsewhere.
        assertEquals("39.9999", extras.getString("latitude"));
        assertEquals("116.2755", extras.getString("longitude"));
    }

    /** From the start: Home's free tile > help page > friends' helps > Mine > 助力 > 立即测算 > form > the reading. */
    @Test
    @SuppressWarnings("unchecked")
    public void friendsHelpsUnlockAReadingOfTheFormsInput() throws Exception {
        Store.User user = app.signIn("13800000003");
        // Two seconds of looper time later, the welcome screen has started the next screen, which
        // followNext opens as Home.
        UserAuthUtils.setOpenBootPage(true);
        app.launch(WelcomeActivity.class);
        app.idleFor(2000);
        Activity main = app.followNext();
        app.click(main, R.id.home_iv_free_wealth);
        Activity page = app.followNext();
        app.idleFor(1500);
        // With no helps yet, the page reports all three helpers missing.
        assertEquals("需3人助力,还差3人", text(page, R.id.help_number));
        assertEquals("¥68", text(page, R.id.tv_old_price));
        assertEquals("0人已测", text(page, R.id.tv_times));

        // three friends help on the help's web page, each leaving an avatar
        Map<String, Object> help = app.server.store.helpOrders.find("userId", String.valueOf(user.id));
        // Adds the helpers straight into the stored help order, the way the help's web page would
        // record them.
        for (int i = 0; i < 3; i++) {
            ((List<Map<String, Object>>) help.get("imgs")).add(Table.row("imgpath", app.server.rootUrl() + "img/friend.png"));
        }
        // The second tap on the same tile within a second of real time would be dropped by the
        // double-tap guard.
        AppDriver.forgetLastClick();
        app.click(main, R.id.home_iv_free_wealth);
        page = app.followNext();
        app.idleFor(1500);
        assertEquals("助力已完成", text(page, R.id.tv_title));
        app.click(main, R.id.ll_help);
        // The helps list under Mine shows the completed help in its first row.
        RecyclerView helps = AppDriver.shownList(app.followNext());
        assertEquals("助力已完成", text(AppDriver.row(helps, 0), R.id.tv_number_of_remaining));
        app.click(AppDriver.row(helps, 0).findViewById(R.id.sb_check_the_details));

        AppCompatActivity form = (AppCompatActivity) app.followNext();
        fill(form);
        app.click(form, R.id.btn_done);
        Activity result = app.followNext();
        // The expected year, month, day and hour stems are computed by the lunar calendar library
        // from the same solar time that fill picks.
        EightChar plate = Solar.fromYmdHms(1990, 6, 6, 8, 0, 0).getLunar().getEightChar();
        assertEquals("1990年6月6日 8时0分", text(result, R.id.tv_gregorianCalendar));
        ViewGroup table = result.findViewById(R.id.lifePlate_table_1);
        assertEquals(Arrays.asList("天干", plate.getYearGan(), plate.getMonthGan(), plate.getDayGan(), plate.getTimeGan()),
                ReadingsTest.texts(table.getChildAt(2)));
        // the help paid for the reading: its year to come shows, and the help is spent
        assertNotNull(AppDriver.findText(result.findViewById(R.id.ll_future), ReadingsTest.yearRow(ReadingsTest.YEAR + 1)));
        // After the reading, the stored help order has status "2".
        assertEquals("2", help.get("status"));
    }

    @Test
    public void luckyDaysArePickedOnTheCalendarAndOrdered() {
        app.signIn("13800000004");
        AppCompatActivity form = open(8011);
        // The lucky-days type hides the birth record icon.
        assertFalse(form.findViewById(R.id.iv_select_calendar).isShown());
        app.click(form, R.id.tv_estimate_date);
        // Tapping the date opens SelectDateActivity for a result instead of the date picker.
        Intent request = app.nextStarted();
        AppCompatActivity calendar = app.launch(SelectDateActivity.class, request);
        app.click(calendar, R.id.commit_order);
        assertEquals("当前还未选择日期", AppDriver.lastToast());

        View month = calendar.findViewById(R.id.mnCalendar);
        // The previous month's days are disabled (day 15 checked), so the two ">" taps land one
        // month ahead of today.
        app.click(AppDriver.findText(month, "<"));
        assertFalse(AppDriver.findText(month, "15").isEnabled());
        app.click(AppDriver.findText(month, ">"));
        app.click(AppDriver.findText(month, ">"));
        Calendar next = Calendar.getInstance();
        next.add(Calendar.MONTH, 1);
        // For example, a next month of March 2025 gives "2025年03月", matching the zero-padded day
        // list in the title.
        String ym = new SimpleDateFormat("yyyy年MM月").format(next.getTime());
        app.click(AppDriver.findText(month, "1"));
        app.click(AppDriver.findText(month, "2"));
        assertEquals(ym + "(01,02号)", text(calendar, R.id.tv_title));
        app.click(calendar, R.id.commit_order);
        app.deliverResult(calendar, form, request);
        assertEquals("阳历  | " + ym + "(01,02号)", text(form, R.id.tv_estimate_date));

        app.click(form, R.id.tv_estimate_location);
        Pickers.pickCity(app, "北京市", "北京市", "海淀区");
        app.click(form, R.id.btn_done);
        // For this type, Next posts the picked days to order/v1.0/birthOrderCreate, each written
        // as the month prefix plus the two-digit day and "日", joined by commas.
        Map<String, String> sent = app.server.lastCall("order/v1.0/birthOrderCreate").params;
        assertEquals(ym + "01日," + ym + "02日", sent.get("years"));
        assertEquals("北京市 北京市 海淀区 ", sent.get("address"));
        assertEquals("2", sent.get("gender"));
        assertEquals("39.9999", sent.get("latitude"));
    }

    @Test
    public void headerShareShowsTheServersTextInThePopup() {
        // The cast reaches getIvHeadShare, the header's share icon.
        EstimateActivity form = (EstimateActivity) open(8008);
        app.click(form.getIvHeadShare());
        Map<String, String> sent = app.server.lastCall("word/v1.0/helpWord").params;
        assertEquals("gethelpword", sent.get("api_name"));
        assertEquals("100", sent.get("item_number"));
        // The share popup opens once the helpWord request has answered.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertNotNull(AppDriver.findText(popup.getContentView(), "微信好友"));
    }

    @Test
    public void freeTestsListTheHelpItemsAndATapOpensAHelpOrder() throws Exception {
        AppCompatActivity free = app.launch(FreeMeasureActivity.class);
        RecyclerView grid = free.findViewById(R.id.rv);
        View first = grid.findViewHolderForAdapterPosition(0).itemView;
        assertEquals("测测财富运势", text(first, R.id.tv_title));
        assertEquals("0人已测", text(first, R.id.tv_number));
        // Signed out, the tap leads to LoginActivity, and the wait dialog opened for the tap must
        // be closed again.
        app.click(first);
        assertEquals(LoginActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        assertTrue(ShadowDialog.getShownDialogs().stream().noneMatch(Dialog::isShowing));   // no wait left open

        Store.User user = app.signIn("13800000005");
        // Clears the double-tap guard so that the second tap on the same row counts.
        AppDriver.forgetLastClick();
        app.click(first);
        // The tap creates a help order on the server for the tile's item number.
        Map<String, Object> help = app.server.store.helpOrders.find("userId", String.valueOf(user.id));
        assertEquals("8008", help.get("item_number"));
        Intent sharing = app.nextStarted();
        assertEquals(PowerSharingActivity.class.getName(), sharing.getComponent().getClassName());
        // The sharing screen gets a link whose help_id is the new order's id.
        assertTrue(sharing.getStringExtra("powerID").endsWith("help_id=" + help.get("id")));
    }
}
