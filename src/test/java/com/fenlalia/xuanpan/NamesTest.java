/*
 * Tests the name lists of a 吉祥取名 (8010) reading for the surname 王. setUp only creates the reading;
 * each test decides whether to attach a paid order, and the last one relies on it staying unpaid.
 * The recommended names (choiceName 1) come in two tabs: wordNum 1 for single names, 2 for double
 * names. Names picked by hand use choiceName 2. Collecting writes to the server's nameCollections,
 * which feeds the Mine collection list.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateResultActivity;
import com.fenlalia.xuanpan.ui.name.MasterRecommendedActivity;
import com.fenlalia.xuanpan.ui.name.OptionalNameActivity;
import com.fenlalia.xuanpan.ui.user.namecollection.NameCollectionActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Map;

import apiserver.ApiServer;
import apiserver.EstimateApi;
import apiserver.Store;

import static com.fenlalia.xuanpan.AppDriver.row;
import static com.fenlalia.xuanpan.AppDriver.shownList;
import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Names for a name reading: recommended ones in two tabs, picking one's own, collecting, the collection list. */
@RunWith(RobolectricTestRunner.class)
public class NamesTest {
    @Rule
    public final AppDriver app = new AppDriver();
    private Store.User user;
    /**
     * testNo of the user's 8010 reading. Tests pass it as the reading the name screens belong to.
     */
    private String reading;

    @Before
    public void setUp() throws Exception {
        user = app.signIn("13800000011");
        // a naming reading (吉祥取名) the user made
        reading = app.server.store.part(EstimateApi.Readings.class).create("8010", "1", "2", "1990年5月12日8时30分", "王",
                "北京市", "116.40", "39.90", user.id).testNo;
    }

    @Test
    public void recommendedNamesInTwoTabsPageAndCollect() throws Exception {
        // the paid naming reading's result page: the recommended names below the reading
        ReadingsTest.paidOrder(app.server.store, "OD10", reading, String.valueOf(ReadingsTest.YEAR), user);
        Activity result = app.launch(EstimateResultActivity.class, ReadingsTest.form(8010, "1990年5月12日8时30分", "1")
                .putExtra("name", "王").putExtra("order_id", "OD10"));
        assertEquals("吉祥取名", text(result, R.id.tv_head_title));
        assertEquals("【土】", text(result, R.id.tv_surname));
        assertEquals("OD10", app.server.lastCall("explainName/v1.0/next").params.get("orderNo"));
        // The recommended-names section is the parent of the tab strip stl, and its lists are
        // found below it.
        View names = (View) result.findViewById(R.id.stl).getParent();
        ApiServer.Call call = app.server.lastCall("getName/v1.0/name");
        assertEquals("OD10", call.params.get("orderNo"));
        // choiceName "1" marks recommended names. The first tab asks for single names with wordNum
        // "1".
        assertEquals("1", call.params.get("choiceName"));
        assertEquals("1", call.params.get("wordNum"));
        RecyclerView single = shownList(names);
        assertEquals(12, single.getAdapter().getItemCount());
        // The surname 王 plus one character gives a name of length 2.
        assertEquals(2, text(row(single, 0), R.id.tv_name).length());
        assertTrue(text(row(single, 0), R.id.tv_name).startsWith("王"));

        // The 双字名 tab asks again with wordNum "2", so each name is 3 characters long.
        app.click(AppDriver.findText(names.findViewById(R.id.stl), "双字名"));
        assertEquals("2", app.server.lastCall("getName/v1.0/name").params.get("wordNum"));
        RecyclerView doubles = shownList(names);
        assertEquals(12, doubles.getAdapter().getItemCount());
        assertEquals(3, text(row(doubles, 0), R.id.tv_name).length());
        // Pulling up asks for page 2, and the list grows from 12 to 24: 12 names per page.
        app.pullUp((View) doubles.getParent());
        assertEquals("2", app.server.lastCall("getName/v1.0/name").params.get("nowpage"));
        assertEquals(24, shownList(names).getAdapter().getItemCount());

        // a two-character name: collect it, the icon fills, the server keeps it; a second tap gives it back
        ImageView icon = row(doubles, 0).findViewById(R.id.iv_collection);
        app.click(icon);
        assertEquals("收藏成功", AppDriver.lastToast());
        // The icon is looked up again from row 0 after the tap, and its drawable must now be the
        // filled one.
        icon = row(doubles, 0).findViewById(R.id.iv_collection);
        assertEquals(R.drawable.ic_name_collection, shadowOf(icon.getDrawable()).getCreatedFromResId());
        List<Map<String, Object>> kept = app.server.store.nameCollections.select(null);
        assertEquals(1, kept.size());
        assertEquals("1", kept.get(0).get("choiceName"));
        // The stored wordNum is the Integer 2, while choiceName is the String "1". The asserts
        // compare them as those exact types.
        assertEquals(2, kept.get(0).get("wordNum"));
        // A second tap on the same icon view removes the collection: the toast changes and the
        // store is empty again.
        app.click(icon);
        assertEquals("已取消收藏", AppDriver.lastToast());
        assertEquals(R.drawable.ic_name_un_collection,
                shadowOf(((ImageView) row(doubles, 0).findViewById(R.id.iv_collection)).getDrawable()).getCreatedFromResId());
        assertEquals(0, app.server.store.nameCollections.size());
    }

    @Test
    public void pickOwnCharactersAtMostTwoThenCollect() throws Exception {
        // as the paid name reading's result page starts it
        ReadingsTest.paidOrder(app.server.store, "OD10", reading, String.valueOf(ReadingsTest.YEAR), user);
        // A bare activity starts the pick screen, and followNext returns the started screen. Its
        // call asks with wordNum "0".
        OptionalNameActivity.launch(Robolectric.setupActivity(Activity.class), "王", reading);
        Activity pick = app.followNext();
        ApiServer.Call call = app.server.lastCall("getName/v1.0/name");
        assertEquals("2", call.params.get("choiceName"));
        assertEquals("0", call.params.get("wordNum"));

        // the guide: two pages, a tap moves on, then it is gone
        android.widget.FrameLayout content = pick.findViewById(android.R.id.content);
        // The guide lies over the content as extra children, at least two of them. The first tap
        // keeps the count, and the second removes the top view.
        int screens = content.getChildCount();
        assertTrue(screens >= 2);
        app.click(content.getChildAt(screens - 1));
        assertEquals(screens, content.getChildCount());
        app.click(content.getChildAt(screens - 1));
        assertEquals(screens - 1, content.getChildCount());

        RecyclerView grid = pick.findViewById(R.id.rv);
        assertEquals(12, grid.getAdapter().getItemCount());
        String first = text(row(grid, 0), R.id.tv_name);
        String second = text(row(grid, 1), R.id.tv_name);
        app.click(row(grid, 0));
        app.click(row(grid, 1));
        // Tapped characters join in tap order in tv_name, and the second tile shows index 2.
        assertEquals(first + second, ((TextView) pick.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("2", text(row(grid, 1), R.id.tv_index));
        // A third pick is refused with a toast, and the name stays the same.
        app.click(row(grid, 2));
        assertEquals("最多只能选择2个字", AppDriver.lastToast());
        assertEquals(first + second, ((TextView) pick.findViewById(R.id.tv_name)).getText().toString());
        // taking out the first moves the second up
        app.click(row(grid, 0));
        assertEquals(second, ((TextView) pick.findViewById(R.id.tv_name)).getText().toString());
        assertEquals("1", text(row(grid, 1), R.id.tv_index));
        app.click(pick, R.id.tv_cancel);
        assertEquals("", ((TextView) pick.findViewById(R.id.tv_name)).getText().toString());

        app.click(row(grid, 3));
        app.click(row(grid, 4));
        String picked = text(row(grid, 3), R.id.tv_name) + text(row(grid, 4), R.id.tv_name);
        // Completing builds full names: the surname followed by the picked characters.
        app.click(pick, R.id.sb_complete);
        RecyclerView built = shownList(pick);
        assertEquals("王" + picked, text(row(built, 0), R.id.tv_name));
        app.click(row(built, 0).findViewById(R.id.iv_collection));
        assertEquals("收藏成功", AppDriver.lastToast());
        Map<String, Object> kept = app.server.store.nameCollections.select(null).get(0);
        assertEquals("2", kept.get("choiceName"));
        // nameId lists the server ids of the two picked tiles, joined by a comma: 4,5 for rows 3
        // and 4.
        assertEquals("4,5", kept.get("nameId"));
    }

    @Test
    public void collectionListFromMineOpensTheOrdersNames() throws Exception {
        // collected with the icons on the paid naming reading's page: a one- and a two-character name
        ReadingsTest.paidOrder(app.server.store, "OD10", reading, String.valueOf(ReadingsTest.YEAR), user);
        Activity result = app.launch(EstimateResultActivity.class, ReadingsTest.form(8010, "1990年5月12日8时30分", "1")
                .putExtra("name", "王").putExtra("order_id", "OD10"));
        // The names collected here are the first of each tab: one single name and one double name.
        View recommended = (View) result.findViewById(R.id.stl).getParent();
        String one = text(row(shownList(recommended), 0), R.id.tv_name);
        app.click(row(shownList(recommended), 0).findViewById(R.id.iv_collection));
        app.click(AppDriver.findText(recommended.findViewById(R.id.stl), "双字名"));
        String two = text(row(shownList(recommended), 0), R.id.tv_name);
        app.click(row(shownList(recommended), 0).findViewById(R.id.iv_collection));

        // Goes through the same welcome-to-Mine path as MyRecordsTest, with the same 2000 ms idle.
        UserAuthUtils.setOpenBootPage(true);
        app.launch(WelcomeActivity.class);
        app.idleFor(2000);
        MainActivity main = (MainActivity) app.followNext();
        app.click(AppDriver.findText(main.findViewById(R.id.ctl), "我的"));
        app.click(main, R.id.stv_name_collection);
        Activity list = app.followNext();
        assertTrue(list instanceof NameCollectionActivity);
        RecyclerView orders = shownList(list);
        // Both names belong to one reading, so the collection shows one row. Its title is the
        // surname with the gender, and its date is the birth time.
        assertEquals(1, orders.getAdapter().getItemCount());
        assertEquals("王（男）", text(row(orders, 0), R.id.tv_title));
        assertEquals("公历 1990年5月12日8时30分", text(row(orders, 0), R.id.tv_date));

        app.click(row(orders, 0));
        Activity names = app.followNext();
        RecyclerView single = shownList(names);
        // Each tab of the opened list holds only what was collected: one single name and one
        // double name.
        assertEquals(1, single.getAdapter().getItemCount());
        assertEquals(one, text(row(single, 0), R.id.tv_name));
        app.click(AppDriver.findText(names.findViewById(R.id.stl), "双字名"));
        RecyclerView doubles = shownList(names);
        assertEquals(two, text(row(doubles, 0), R.id.tv_name));
        // giving one back from here
        app.click(row(doubles, 0).findViewById(R.id.iv_collection));
        assertEquals("已取消收藏", AppDriver.lastToast());
        // Giving back the double name leaves one collection.
        assertEquals(1, app.server.store.nameCollections.size());
    }

    @Test
    public void namesOnlyForTheUsersPaidReading() throws Exception {
        // A reading owned by another user id (user.id + 1) is refused with 订单不存在, and the screen
        // shows the network-error view.
        String other = app.server.store.part(EstimateApi.Readings.class).create("8010", "1", "1", "1988年1月1日0时0分", "李",
                "上海市", "", "", user.id + 1).testNo;
        MasterRecommendedActivity.launch(Robolectric.setupActivity(Activity.class), "李", other, true);
        Activity names = app.followNext();
        assertEquals("订单不存在", AppDriver.lastToast());
        assertTrue(AppDriver.findText(names.getWindow().getDecorView(), names.getString(R.string.callback_error_network)).isShown());

        // the user's own naming reading, not paid for: no names either
        OptionalNameActivity.launch(Robolectric.setupActivity(Activity.class), "王", reading);
        Activity pick = app.followNext();
        assertEquals(0, ((RecyclerView) pick.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertTrue(AppDriver.findText(pick.getWindow().getDecorView(), pick.getString(R.string.callback_error_network)).isShown());
    }
}
