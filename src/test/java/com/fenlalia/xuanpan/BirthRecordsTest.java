/*
 * Tests the birth-record screens of BirthRecordActivity against the in-memory API server. Each
 * test signs a user in, seeds rows straight into the server's birthRecords table with record, and
 * opens the activity with or without select mode. It reaches the fragment in front through top.
 * Changes made on the screens are checked both in the views and in the stored rows, which the
 * server changes in place, so a map returned by record shows later saves. Swipes are built from
 * raw touch events, and the date and city pickers are driven through Pickers.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import com.contrarywind.view.WheelView;
import com.fenlalia.xuanpan.ui.user.birthrecord.BirthRecordActivity;
import com.fenlalia.xuanpan.widget.easyswipemenulibrary.EasySwipeMenuLayout;
import com.fenlalia.xuanpan.widget.easyswipemenulibrary.State;

import me.yokeyword.fragmentation.SupportFragment;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;
import java.util.Map;

import apiserver.Store;
import apiserver.Table;

import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Main > Mine > Birth records: list, details, add, edit, delete, and picking one for a reading. */
@RunWith(RobolectricTestRunner.class)
public class BirthRecordsTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Set in setUp; record writes this user's id as each seeded row's userId.
     */
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = app.signIn("13800000001");
    }

    /**
     * Inserts a row with a fresh id from the store and a fixed address, relation and coordinates,
     * and returns the stored map. Type "1" rows show their solar birthday behind 公历 and type "2"
     * rows their lunar one behind 农历, and gender "1" shows as 女, as the first test asserts.
     */
    private Map<String, Object> record(String name, String gender, String type, String birthday, String lunar) {
        return app.server.store.birthRecords.insert(Table.row("id", String.valueOf(app.server.store.nextId()),
                "userId", String.valueOf(user.id), "nickname", name, "gender", gender, "type", type,
                "birthday", birthday, "birthdayLunar", lunar, "address", "广东省广州市海珠区", "relation", "本人",
                "latitude", "23.1064", "longitude", "113.3245"));
    }

    /** Opens the list as MineFragment does (BirthRecordActivity.start). */
    private AppCompatActivity open(boolean selectMode) {
        // The "is_select_mode" extra decides whether tapping a row hands the record back to the
        // caller instead of opening its details.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BirthRecordActivity.class);
        intent.putExtra("is_select_mode", selectMode);
        return app.launch(BirthRecordActivity.class, intent);
    }

    /** The view of the fragment on top of the activity's stack. */
    static View top(AppCompatActivity activity) {
        // Scans from the last fragment back and skips hidden ones, so the first visible
        // SupportFragment found is the one on screen; if none is visible the test fails with an
        // AssertionError.
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof SupportFragment && !fragments.get(i).isHidden()) {
                return fragments.get(i).getView();
            }
        }
        throw new AssertionError("no fragment shown");
    }

    private static View row(View list, int position) {
        // Rows come from the fragment's RecyclerView with id rv; AppDriver.row turns an adapter
        // position into that row's item view.
        return AppDriver.row(list.findViewById(R.id.rv), position);
    }

    @Test
    public void listShowsRecordsAndARowOpensItsDetails() {
        // The two rows have type 1 and type 2, so the list shows one of each kind of date: the
        // first row's solar birthday and the second row's lunar one.
        record("张三", "2", "1", "1990年6月6日8时30分", "1990年五月十四日8时30分");
        record("李四", "1", "2", "2020年10月1日0时0分", "2020年八月十五日0时0分");
        AppCompatActivity activity = open(false);
        View list = top(activity);
        assertEquals("张三", text(row(list, 0), R.id.tv_nickname));
        assertEquals("公历 1990年6月6日8时30分", text(row(list, 0), R.id.tv_date_of_birth));
        assertEquals("农历 2020年八月十五日0时0分", text(row(list, 1), R.id.tv_date_of_birth));

        // The click goes to the row's content view rather than its swipe menu, which pushes the
        // details fragment, so top now returns the details.
        app.click(row(list, 1).findViewById(R.id.content));
        View details = top(activity);
        assertEquals("李四", text(details, R.id.tv_name));
        assertEquals("女", text(details, R.id.tv_gender));
        assertEquals("广东省广州市海珠区", text(details, R.id.tv_birth_address));
    }

    @Test
    public void emptyListShowsTheEmptyPage() {
        // With no rows seeded, the list shows its empty-page text instead of rows.
        AppCompatActivity activity = open(false);
        assertNotNull(AppDriver.findText(activity.getWindow().getDecorView(), "还没有出生档案"));
    }

    @Test
    public void addChecksEachFieldThenSavesALunarDateAsItsSolarDay() {
        AppCompatActivity activity = open(false);
        app.click(activity, R.id.ll_birth_record_add);
        View edit = top(activity);

        // Each Complete tap reports only the first field still missing, in the order name, birth
        // date, birth place, so the fields are filled one at a time between taps.
        app.click(edit.findViewById(R.id.sb_complete));
        assertEquals("请输入姓名", AppDriver.lastToast());
        ((EditText) edit.findViewById(R.id.et_name)).setText("王五");
        app.click(edit.findViewById(R.id.sb_complete));
        assertEquals("请选择出生日期", AppDriver.lastToast());

        // 2020 has a leap fourth month, so 八月 is the ninth item: 2020 八月十五 is 1 October 2020
        app.click(edit.findViewById(R.id.ll_date_of_birth));
        // The true argument picks on the lunar tab. Month item 8 is 八月 because the leap month
        // takes a slot, and day item 14 is 十五. The hour wheel shows item n as n−1时, so 9 gives 8时.
        Pickers.pickDate(app, true, 2020, 8, 14, 9);
        assertEquals("农历 2020年八月十五日8时0分", text(edit, R.id.tv_date_of_birth));
        app.click(edit.findViewById(R.id.sb_complete));
        assertEquals("请选择出生地", AppDriver.lastToast());

        // Tapping female makes the saved gender "1". The picked district brings latitude 23.1064
        // into the save.
        app.click(edit.findViewById(R.id.tv_female));
        app.click(edit.findViewById(R.id.ll_birth_address));
        Pickers.pickCity(app, "广东省", "广州市", "海珠区");
        app.click(edit.findViewById(R.id.sb_complete));
        assertEquals("添加成功", AppDriver.lastToast());

        // The stored row keeps the lunar type "2", but its birthday holds the solar day converted
        // from the lunar pick, 2020年10月1日8时0分.
        Map<String, Object> saved = app.server.store.birthRecords.find("nickname", "王五");
        assertEquals("2", saved.get("type"));
        assertEquals("1", saved.get("gender"));
        assertEquals("2020年10月1日8时0分", saved.get("birthday"));
        assertEquals("广东省广州市海珠区", saved.get("address"));
        assertEquals("23.1064", saved.get("latitude"));
        View list = top(activity);
        assertEquals("王五", text(row(list, 0), R.id.tv_nickname));
    }

    /** Drags the row from right to left, as a finger does, to open its menu. */
    private void swipeLeft(View row) {
        // All events share one timestamp. The down event lands 10 px inside the right edge, the
        // moves step 40 px leftwards while x stays above 0, and the up event is at x 1. For a row
        // 400 px wide that is a down at 390, moves at 360, 320, …, 40, and an up at 1.
        long t = android.os.SystemClock.uptimeMillis();
        float y = row.getHeight() / 2f;
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, row.getWidth() - 10, y, 0));
        for (int x = row.getWidth() - 40; x > 0; x -= 40) {
            row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        row.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 1, y, 0));
        // Lets queued work run before the test reads the row's menu state.
        app.idle();
    }

    @Test
    public void editSavesTheChangedRecord() {
        // The returned map is the stored row itself, so after the save it shows the new nickname,
        // while fields not edited, such as birthdayLunar and longitude, keep their values.
        Map<String, Object> saved = record("张三", "2", "1", "1990年6月6日8时30分", "1990年五月十四日8时30分");
        AppCompatActivity activity = open(false);
        app.click(row(top(activity), 0).findViewById(R.id.tv_edit));
        View edit = top(activity);
        assertEquals("张三", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        assertEquals("公历 1990年6月6日8时30分", text(edit, R.id.tv_date_of_birth));

        ((EditText) edit.findViewById(R.id.et_name)).setText("张三丰");
        app.click(edit.findViewById(R.id.sb_complete));
        assertEquals("修改成功", AppDriver.lastToast());
        // The update request carries the id of the record being edited.
        assertEquals(saved.get("id"), app.server.lastCall("birthRecord/v1.0/update").params.get("id"));
        assertEquals("张三丰", saved.get("nickname"));
        assertEquals("1990年五月十四日8时30分", saved.get("birthdayLunar"));
        assertEquals("113.3245", saved.get("longitude"));
        assertEquals("张三丰", text(row(top(activity), 0), R.id.tv_nickname));
    }

    @Test
    public void swipeDeleteAndConfirmRemovesTheRow() {
        record("张三", "2", "1", "1990年6月6日8时30分", "1990年五月十四日8时30分");
        AppCompatActivity activity = open(false);
        View list = top(activity);
        // The row's item view is the EasySwipeMenuLayout itself, so its state can be read
        // directly.
        EasySwipeMenuLayout row = (EasySwipeMenuLayout) row(list, 0);
        swipeLeft(row);
        assertEquals(State.RIGHTOPEN, row.getState());
        // Delete first reveals a confirm button inside the row. After the confirm tap, the store
        // and the adapter are both empty and the empty page shows.
        app.click(row.findViewById(R.id.tv_delete));
        View confirm = row.findViewById(R.id.tv_confirm_delete);
        assertTrue(confirm.isShown());
        app.click(confirm);
        assertEquals("删除成功", AppDriver.lastToast());
        assertEquals(0, app.server.store.birthRecords.size());
        assertEquals(0, ((RecyclerView) list.findViewById(R.id.rv)).getAdapter().getItemCount());
        assertNotNull(AppDriver.findText(activity.getWindow().getDecorView(), "还没有出生档案"));
    }

    @Test
    public void selectModeHandsTheRecordBack() {
        record("李四", "1", "2", "2020年10月1日0时0分", "2020年八月十五日0时0分");
        AppCompatActivity activity = open(true);
        View list = top(activity);
        EasySwipeMenuLayout row = (EasySwipeMenuLayout) row(list, 0);
        swipeLeft(row);
        // In select mode the same swipe leaves the menu closed. A tap on the row then sets
        // RESULT_OK with the record's fields as extras and finishes the activity.
        assertEquals(State.CLOSE, row.getState());
        app.click(row.findViewById(R.id.content));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        // For a type "2" record the date extra is the lunar string, not the solar birthday.
        assertEquals("2020年八月十五日0时0分", result.getStringExtra("date"));
        assertEquals("2", result.getStringExtra("type"));
        assertEquals("1", result.getStringExtra("gender"));
        assertEquals("广东省广州市海珠区", result.getStringExtra("addr"));
        assertEquals("23.1064", result.getStringExtra("latitude"));
        assertEquals("李四", result.getStringExtra("name"));
        assertTrue(activity.isFinishing());
    }

    /**
     * Looks a wheel up by id inside the picker dialog's view.
     */
    private static WheelView wheel(View picker, int id) {
        return picker.findViewById(id);
    }

    private static String shown(View picker, int id) {
        WheelView wheel = wheel(picker, id);
        // Reads the label of the wheel's current item from its adapter, as the user sees it.
        return String.valueOf(wheel.getAdapter().getItem(wheel.getCurrentItem()));
    }

    @Test
    public void timePickerTabsKeepTheDayAndEachLunarMonthHasItsLength() {
        AppCompatActivity activity = open(false);
        app.click(activity, R.id.ll_birth_record_add);
        View edit = top(activity);
        app.click(edit.findViewById(R.id.ll_date_of_birth));
        // Year item 121 is 2021 and 120 is 2020, so the year wheel starts at 1900. Month item 1 is
        // February, day item 14 is the 15th, and hour item 24 is 23时.
        View picker = Pickers.shownDialog();
        // solar 2021-02-15 23时 is 正月初四 of 2021, a year without a leap month
        wheel(picker, R.id.wheel_year).setCurrentItem(121);
        wheel(picker, R.id.wheel_month).setCurrentItem(1);
        wheel(picker, R.id.wheel_day).setCurrentItem(14);
        wheel(picker, R.id.wheel_hour).setCurrentItem(24);
        // Switching to the lunar tab converts the chosen solar moment rather than resetting it.
        // 2021-02-15 23时 becomes 正月初四 at the same hour, and the day wheel has the 29 days of that
        // 正月.
        app.click(picker.findViewById(R.id.tv_lunar));
        assertEquals("正月", shown(picker, R.id.wheel_month));
        assertEquals("初四", shown(picker, R.id.wheel_day));
        assertEquals(29, wheel(picker, R.id.wheel_day).getAdapter().getItemsCount());
        assertEquals("23时", shown(picker, R.id.wheel_hour));

        // 2020: 四月 has 30 days, the leap 闰四月 after it 29, 五月 30
        wheel(picker, R.id.wheel_year).setCurrentItem(120);
        int[] lengths = {30, 29, 30};
        // In 2020 month items 3, 4 and 5 are 四月, 闰四月 and 五月, because the leap month has its own
        // slot. Each item's day count is checked against {30, 29, 30} at index item − 3.
        for (int item = 3; item <= 5; item++) {
            wheel(picker, R.id.wheel_month).setCurrentItem(item);
            assertEquals(lengths[item - 3], wheel(picker, R.id.wheel_day).getAdapter().getItemsCount());
        }
        // 五月 stays 五月 into 2021, which has no leap month, and back
        wheel(picker, R.id.wheel_year).setCurrentItem(121);
        assertEquals("五月", shown(picker, R.id.wheel_month));
        wheel(picker, R.id.wheel_year).setCurrentItem(120);
        assertEquals("五月", shown(picker, R.id.wheel_month));
        // 闰四月廿九 23时 is 20 June 2020 23时, also on the solar tab
        wheel(picker, R.id.wheel_month).setCurrentItem(4);
        wheel(picker, R.id.wheel_day).setCurrentItem(28);
        app.click(picker.findViewById(R.id.tv_gregorian));
        app.click(picker.findViewById(R.id.btn_sure));
        assertEquals("公历 2020年6月20日23时0分", text(edit, R.id.tv_date_of_birth));
    }

    @Test
    public void aServerRefusalShowsAsAToast() {
        // The row is removed from the store after the edit screen has loaded it. The update then
        // gets the server's refusal, and the screen shows its message as a toast.
        Map<String, Object> gone = record("张三", "2", "1", "1990年6月6日8时30分", "1990年五月十四日8时30分");
        AppCompatActivity activity = open(false);
        app.click(row(top(activity), 0).findViewById(R.id.tv_edit));
        app.server.store.birthRecords.remove(gone);
        app.click(top(activity).findViewById(R.id.sb_complete));
        assertEquals("出生记录不存在", AppDriver.lastToast());
    }
}
