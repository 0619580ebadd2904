/*
 * Robolectric tests for two screens under the main screen's Mine tab: the calculation history and
 * the help orders. Each test first fills the fake API server's store with rows tied to the
 * signed-in user. It then opens a screen from Mine and checks two things: what the rows show, and
 * the requests and intents that taps produce. setUp must run in a fixed order, because every test
 * starts from the Mine tab it leaves open. The order is: sign in, launch the welcome screen, idle
 * until it starts MainActivity, then switch to Mine.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.fenlalia.xuanpan.ui.main.estimate.ChoosingJiguActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import apiserver.EstimateApi;
import apiserver.Store;
import apiserver.Table;

import static com.fenlalia.xuanpan.AppDriver.row;
import static com.fenlalia.xuanpan.ReadingsTest.BIRTH;
import static com.fenlalia.xuanpan.ReadingsTest.YEAR;
import static com.fenlalia.xuanpan.ReadingsTest.paidOrder;
import static com.fenlalia.xuanpan.AppDriver.shownList;
import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main > Mine: my calculations (list, look again, delete) and my help orders. */
@RunWith(RobolectricTestRunner.class)
public class MyRecordsTest {
    /**
     * JUnit makes a new instance of this class for every test method, so each test gets its own
     * driver rule.
     */
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Seeded rows store this user's id as a string, and that is how the server ties them to this
     * account.
     */
    private Store.User user;
    private MainActivity main;

    @Before
    public void setUp() throws Exception {
        // Signing in comes before anything else, so the user id exists when the tests build their
        // rows.
        user = app.signIn("13800000012");
        // This is set before the welcome screen is launched, because the welcome screen starts
        // next and the cast below expects MainActivity to be the screen it starts.
        UserAuthUtils.setOpenBootPage(true);
        app.launch(WelcomeActivity.class);
        // Idles 2000 ms so the screen that the welcome page starts exists before followNext picks
        // it up.
        app.idleFor(2000);
        main = (MainActivity) app.followNext();
        // The tab is found by its label "我的" inside the bottom bar R.id.ctl, and both tests start
        // from the page it shows.
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
    }

    @Test
    public void calculationsPageLookAgainAndDelete() throws Exception {
        // Adds eleven rows T1..T11. Only T11 has is_help "1". For example, i = 11 gives testNo
        // "T11" and t_time "1991年3月11日10时". Here t_gender "2" renders as 男, as the assert on 李10
        // shows.
        for (int i = 1; i <= 11; i++) {
            app.server.store.calculations.insert(Table.row("testNo", "T" + i, "item_name", "学业运", "t_name", "李" + i,
                    "t_gender", "2", "t_type", "1", "t_time", "1991年3月" + i + "日10时", "t_address", "上海市",
                    "is_help", i == 11 ? "1" : "0", "userId", String.valueOf(user.id)));
        }
        // T12 has an empty name, to show the placeholder 未填姓名. It also has a test_time, which the
        // row shows as 测算时间 instead of the birth time. Its t_gender "1" renders as 女.
        app.server.store.calculations.insert(Table.row("testNo", "T12", "item_name", "择吉生子", "t_name", "",
                "t_gender", "1", "t_type", "1", "t_time", "2024年3月1日", "t_address", "广州市", "t_latitude", "23.1",
                "t_longitude", "113.2", "test_time", "2024年3月1日", "userId", String.valueOf(user.id)));
        // a reading the user has paid for joins the history
        String paid = app.server.store.part(EstimateApi.Readings.class).create("8008", "1", "2", BIRTH, "李四",
                "北京市东城区", "116.42", "39.93", user.id).testNo;
        // Linking order OD88 to the reading is what adds the paid reading to the history, next to
        // the free rows.
        paidOrder(app.server.store, "OD88", paid, String.valueOf(YEAR), user);

        app.click(main, R.id.ll_measure);
        Activity history = app.followNext();
        // Opening the history asks for page 1.
        assertEquals("1", app.server.lastCall("myTest/v1.0/list").params.get("nowpage"));
        RecyclerView list = shownList(history);
        // The store holds 13 records: 11 + T12 + the paid reading. Only 12 show, so the first page
        // holds 12.
        assertEquals(12, list.getAdapter().getItemCount());
        // Rows come newest first, so the paid reading, added last, is row 0. Its item 8008 is
        // labelled 财富运.
        assertEquals("测算项目：财富运", text(row(list, 0), R.id.tv_project_name));
        assertEquals("公历 " + BIRTH, text(row(list, 0), R.id.tv_time));
        assertEquals("李四 | 男", text(row(list, 0), R.id.tv_name));
        View lucky = row(list, 1);
        assertEquals("测算时间：2024年3月1日", text(lucky, R.id.tv_time));
        assertEquals("未填姓名 | 女", text(lucky, R.id.tv_name));
        // The free-test badge shows only for is_help "1": row 2 is T11 and row 3 is T10.
        assertTrue(row(list, 2).findViewById(R.id.tv_free_test).isShown());
        assertFalse(row(list, 3).findViewById(R.id.tv_free_test).isShown());
        // Pulling up on the list's parent asks for page 2, which adds the 13th row.
        app.pullUp((View) list.getParent());
        assertEquals("2", app.server.lastCall("myTest/v1.0/list").params.get("nowpage"));
        assertEquals(13, shownList(history).getAdapter().getItemCount());

        // look again: the lucky-day screen and the result screen, with the extras they read
        app.click(row(list, 1).findViewById(R.id.tv_look));
        // Row 1 (T12) opens the lucky-day screen with its own fields as extras. testNo goes to
        // order_id, t_time to birthDay, t_address to addr, t_gender to isMen and t_latitude to
        // latitude.
        Intent intent = app.nextStarted();
        assertEquals(ChoosingJiguActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("1", intent.getStringExtra("ispay"));
        assertEquals("T12", intent.getStringExtra("order_id"));
        assertEquals("2024年3月1日", intent.getStringExtra("birthDay"));
        assertEquals("广州市", intent.getStringExtra("addr"));
        assertEquals("1", intent.getStringExtra("isMen"));
        assertEquals("23.1", intent.getStringExtra("latitude"));
        // The paid reading opens the result screen marked as a past result. Its testNo goes as
        // order_id and its item number as an int type.
        app.click(row(list, 0).findViewById(R.id.tv_look));
        intent = app.nextStarted();
        assertEquals(EstimateResultActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(intent.getBooleanExtra("is_last_result", false));
        assertEquals(paid, intent.getStringExtra("order_id"));
        assertEquals(8008, intent.getIntExtra("type", 0));
        // Launching with that same intent makes the result screen ask for the detail of that
        // testNo.
        app.launch(EstimateResultActivity.class, intent);
        assertTrue(app.server.lastCall("myTest/v1.0/detail").params.containsValue(paid));

        // delete after confirming: gone on the server and from the list
        app.click(row(list, 2).findViewById(R.id.image_delete));
        View dialog = AppDriver.dialogShowing("确定删除这条记录吗？");
        app.click(dialog.findViewById(R.id.tv_confirm));
        // After the confirm, the store drops from 13 to 12 rows.
        assertEquals("T11", app.server.lastCall("myTest/v1.0/delete").params.get("testNo"));
        assertEquals("删除成功", AppDriver.lastToast());
        assertEquals(12, app.server.store.calculations.size());
        list = shownList(history);
        // The list reloads with 12 rows, and T10 (李10) moves up into row 2.
        assertEquals(12, list.getAdapter().getItemCount());
        assertEquals("李10 | 男", text(row(list, 2), R.id.tv_name));
    }

    @Test
    public void helpOrdersByStatus() throws Exception {
        // Epoch seconds, because help() stores etime and ctime as whole seconds.
        long now = System.currentTimeMillis() / 1000;
        // Ids 1 to 4 are added in order, and the list shows them highest id first: row 0 is id 4,
        // row 2 is id 2, row 3 is id 1.
        help("1", "8008", "1", now + 3600);      // done: measure now
        help("2", "8020", "0", now - 60);        // expired: help again
        help("3", "8008", "2", now + 3600);      // measured: test again
        help("4", "8008", "0", now + 3600);      // running: details, continue

        app.click(main, R.id.ll_help);
        Activity helps = app.followNext();
        RecyclerView list = shownList(helps);
        assertEquals(4, list.getAdapter().getItemCount());
        // Row 0 is help order 4, with need_count 3 and help_count 1, so 3 - 1 gives "还差2人".
        assertEquals("财富运势", text(row(list, 0), R.id.tv_title));
        assertEquals("需3人助力,还差2人", text(row(list, 0), R.id.tv_number_of_remaining));
        assertEquals("助力详情", text(row(list, 0), R.id.sb_check_the_details));
        assertTrue(row(list, 0).findViewById(R.id.sb_check_the_details_two).isShown());
        assertEquals("再测一次", text(row(list, 1), R.id.sb_check_the_details));
        // Row 2 is help order 2, whose etime is already 60 s past. It shows the expired text and
        // hides the second button.
        assertEquals("时间已过，助力已失效", text(row(list, 2), R.id.tv_number_of_remaining));
        assertFalse(row(list, 2).findViewById(R.id.sb_check_the_details_two).isShown());
        assertEquals("立即测算", text(row(list, 3), R.id.sb_check_the_details));

        // The running order's details open the help page, which gets the whole model (id 4) as a
        // Serializable.
        app.click(row(list, 0).findViewById(R.id.sb_check_the_details));
        Intent intent = app.nextStarted();
        assertEquals(PowerSharingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(4, ((HelpDetailedModel) intent.getSerializableExtra("model")).getId());

        // The done order (id 1, status "1") opens the estimate form for its item 8008, with the
        // power_order flag.
        app.click(row(list, 3).findViewById(R.id.sb_check_the_details));
        intent = app.nextStarted();
        assertEquals(EstimateActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals(8008, intent.getIntExtra("type", 0));
        assertEquals("财富运", intent.getStringExtra("title"));
        assertEquals("power_order", intent.getStringExtra("power_order"));

        // help again: a new help order, and its page
        app.click(row(list, 2).findViewById(R.id.sb_check_the_details));
        assertEquals(5, app.server.store.helpOrders.size());
        // The new order's id is read from the fifth row of the store.
        String id = String.valueOf(app.server.store.helpOrders.select(null).get(4).get("id"));
        intent = app.nextStarted();
        assertEquals(PowerSharingActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("8020", intent.getStringExtra("item_number"));
        // The page URL is built from the server root, html/power.html and the new help_id.
        assertEquals(app.server.rootUrl() + "html/power.html?help_id=" + id, intent.getStringExtra("powerID"));
        // Row 1 is the measured order (id 3). Its 再测一次 creates a new help order for its item 8008.
        app.click(row(list, 1).findViewById(R.id.sb_check_the_details));
        assertEquals("8008", app.server.lastCall("help/v1.0/create").params.get("item_number"));

        // The second button on the running order asks for the help wording for its item and shows
        // a popup window.
        app.click(row(list, 0).findViewById(R.id.sb_check_the_details_two));
        assertEquals("8008", app.server.lastCall("word/v1.0/helpWord").params.get("item_number"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());
    }

    /** A help order as the server keeps it when one is created. */
    private void help(String id, String item, String status, long etime) {
        // need_count is 5 for item 8020 and 3 otherwise, and help_count is always 1. ctime is one
        // day before etime: etime = now + 3600 gives ctime = now - 82800.
        app.server.store.helpOrders.insert(Table.row("id", id, "userId", String.valueOf(user.id), "item_number", item,
                "status", status, "need_count", "8020".equals(item) ? "5" : "3", "help_count", "1",
                "ctime", String.valueOf(etime - 86400), "etime", String.valueOf(etime)));
    }
}
