package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.ui.main.estimate.EstimateActivity;
import com.fenlalia.xuanpan.ui.main.estimate.PowerSharingActivity;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import apiserver.Store;
import apiserver.Table;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Power sharing: friends' help for a free reading, its countdown, and "measure now" once full. */
@RunWith(RobolectricTestRunner.class)
public class PowerSharingTest {
    @Rule
    public final AppDriver app = new AppDriver();
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        user = app.signIn("13800000009");
    }

    /** The help as CREATE_HELP leaves it, with the avatars of the friends who helped from the help page. */
    private Map<String, Object> help(String item, int need, int helped, long secondsLeft) {
        List<Map<String, Object>> imgs = new ArrayList<>();
        for (int i = 0; i < helped; i++) {
            imgs.add(Table.row("imgpath", ""));
        }
        return app.server.store.helpOrders.insert(Table.row("id", "77", "userId", user.id, "item_number", item,
                "status", "0", "need_count", String.valueOf(need), "help_count", "0",
                "etime", String.valueOf(System.currentTimeMillis() / 1000 + secondsLeft), "imgs", imgs));
    }

    /** As FreeMeasureFragment / HomeFragment start it after CREATE_HELP. */
    private Intent sharing(String item) {
        FreeMeasureModel model = new FreeMeasureModel();
        model.setTitle("吉祥取名");
        model.setItem_number(item);
        model.setHelp_price("19.9");
        model.setHelp_times("1024");
        return new Intent(RuntimeEnvironment.getApplication(), PowerSharingActivity.class)
                .putExtra("powerID", Constants.POWER_URL + "77").putExtra("nextFreeMeasureModel", model);
    }

    private Activity open(String item) {
        Activity activity = app.launch(PowerSharingActivity.class, sharing(item));
        app.idleFor(1500);
        return activity;
    }

    public static class EndWatcher {
        final List<String> actions = new ArrayList<>();

        @Subscribe
        public void onEvent(Intent intent) {
            actions.add(intent.getAction());
        }
    }

    @Test
    public void helpProgressCountsDownThenFullHelpOpensTheReading() throws Exception {
        help("8010", 3, 1, 60);
        Activity activity = open("8010");
        assertEquals("8010", app.server.lastCall("help/v1.0/gethelp").params.get("item_number"));
        assertEquals("需3人助力,还差2人", ((TextView) activity.findViewById(R.id.help_number)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.image_invitation_3).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.image_invitation_4).getVisibility());
        assertEquals("1024人已测", ((TextView) activity.findViewById(R.id.tv_times)).getText().toString());

        // share the help page: its share text is fetched for the item and the share choices come up
        app.click(activity, R.id.btn_share);
        assertEquals("8010", app.server.lastCall("word/v1.0/helpWord").params.get("item_number"));
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().isShowing());

        // the countdown's end is announced on the event bus
        EndWatcher watcher = new EndWatcher();
        EventBus.getDefault().register(watcher);
        app.idleFor(61_000);
        EventBus.getDefault().unregister(watcher);
        assertTrue(watcher.actions.contains("help_free_measure_end"));

        // two more friends help: the help is complete and "measure now" opens the reading form
        Map<String, Object> row = app.server.store.helpOrders.find("item_number", "8010");
        help("8010", 3, 3, 60);
        app.server.store.helpOrders.remove(row);
        activity = open("8010");
        assertEquals("助力已完成", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        app.click(activity, R.id.btn_done);
        Intent next = app.nextStarted();
        assertEquals(EstimateActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(8010, next.getIntExtra("type", 0));
        assertEquals("power_order", next.getStringExtra("power_order"));

        // left before its 1.5 s setup: the setup does not run on the page gone, so no share listener outlives it
        app.leave(app.launch(PowerSharingActivity.class, sharing("8010")));
        app.idleFor(1500);
        assertNull(ShareManagerTools.getInstance().getShareResultListener());
    }
}
