/*
 * Checks how HomeFragmentPresenter passes server results to its view, using a HomeView that only
 * records. Each callback adds a short string to told, so one string compare checks both the order
 * and the content of the callbacks. The cases are: a success, server replies with error code 1
 * (whose message reaches loadDataFail), a reply Gson cannot parse, a detached view, and a stopped
 * server. The last two both end in the same generic message.
 */
package com.fenlalia.xuanpan;

import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.home.model.BannerModel;
import com.fenlalia.xuanpan.ui.main.home.model.HomeRedEnvModel;
import com.fenlalia.xuanpan.ui.main.home.presenter.HomeFragmentPresenter;
import com.fenlalia.xuanpan.ui.main.home.view.HomeView;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import apiserver.ApiServer;

import static org.junit.Assert.assertEquals;

/** How the network layer reports what goes wrong: server codes, a broken reply, no server. */
@RunWith(RobolectricTestRunner.class)
public class NetworkTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /** What the presenter told its view, one entry per call. */
    private final List<String> told = new ArrayList<>();
    /**
     * The alias callbacks record nothing, so they never add to told.
     */
    private final HomeView view = new HomeView() {
        public void loadFreeList(List<FreeMeasureModel> list) { told.add("free " + list.size()); }
        public void sendPower(String helpId) { told.add("help " + helpId); }
        public void getRedEnv(HomeRedEnvModel model) { told.add("red " + model.getTotalmoney()); }
        public void getBanner(List<BannerModel> list) { told.add("banners " + list.size()); }
        public void getShareContent(ShareModel model) { told.add("share"); }
        public void setPushAliasSuccess(String alias) { }
        public void setPushAliasFail(String msg) { }
        public void loadDataFail(String msg) { told.add("fail " + msg); }
        public void loadRequestTimeOut() { told.add("timeout"); }
    };

    @Test
    public void serverCodesAndBrokenRepliesReachTheView() {
        // The first banner call runs before sign-in and gets two banners.
        HomeFragmentPresenter presenter = new HomeFragmentPresenter(view);
        presenter.getAppBanner();
        app.signIn("13800138000");
        presenter.sendPower("9999");       // code 1 with the server's message
        presenter.getRedEnvel();           // the first ask succeeds
        presenter.getRedEnvel();           // a later one gets code 1 with its message
        // From here the banner route answers ok, but its data is a plain string instead of a list.
        app.server.route("word/v1.0/getBanner", call -> ApiServer.Reply.ok("not a list"));
        presenter.getAppBanner();          // a reply Gson cannot read
        // Runs the queued replies, so told holds one entry per call, in call order.
        app.idle();
        // The Gson failure surfaces as the generic 网络不给力 message, not as the server's text.
        assertEquals("[banners 2, fail 该项目不支持助力, red 1500, fail 红包已领取, fail 网络不给力，请稍后再试]", told.toString());

        // After detachView a finished request reaches no view, so told stays at 5.
        presenter.detachView();
        presenter.getAppBanner();
        app.idle();
        assertEquals(5, told.size());
    }

    @Test
    public void noServerListeningIsANetworkFailure() {
        HomeFragmentPresenter presenter = new HomeFragmentPresenter(view);
        // With nothing listening, the failed connection ends in the same generic message as a
        // broken reply.
        app.server.stop();
        presenter.getAppBanner();
        app.idle();
        assertEquals("[fail 网络不给力，请稍后再试]", told.toString());
    }

}
