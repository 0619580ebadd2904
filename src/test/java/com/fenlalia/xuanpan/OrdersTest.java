/*
 * Tests confirming, paying and listing orders, and the voucher tabs, against the fake server's
 * store. setUp creates a name-analysis (8012) reading for the user. confirm() opens the confirm
 * screen as that reading's result would. orderFromReading taps pay, which makes the server create
 * the order through getPrice. tab() switches a pager tab and lays out the visible list so its rows
 * can be read. Vouchers come from CouponApi.grant: its amount is in cents (500 shows as 5.0), and
 * -1 lands the voucher in the expired tab.
 */
package com.fenlalia.xuanpan;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.blankj.utilcode.util.ThreadUtils;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment;
import com.fenlalia.xuanpan.ui.main.MainActivity;
import com.fenlalia.xuanpan.ui.user.order.ConfirmOrderActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderDetailsActivity;
import com.fenlalia.xuanpan.ui.user.order.OrderPayActivity;
import com.fenlalia.xuanpan.ui.user.order.model.ConfirmOrderModel;
import com.fenlalia.xuanpan.ui.user.vouchers.VouchersActivity;
import com.fenlalia.xuanpan.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

import apiserver.CouponApi;
import apiserver.EstimateApi;
import apiserver.OrderApi;
import apiserver.Store;

import static com.fenlalia.xuanpan.AppDriver.findText;
import static com.fenlalia.xuanpan.AppDriver.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Orders, paying them and vouchers: confirm, pay (WeChat, Alipay, vouchers), the order tabs, details. */
@RunWith(RobolectricTestRunner.class)
public class OrdersTest {
    @Rule
    public final AppDriver app = new AppDriver();
    /**
     * Tests change order and coupon maps in this store directly, to set up states the screens then
     * read.
     */
    private Store store;
    private Store.User user;
    private String testNo;

    @Before
    public void setUp() throws Exception {
        store = app.server.store;
        user = app.signIn("13800000000");
        // a name analysis reading the user made (as the reading screens leave it on the server)
        testNo = store.part(EstimateApi.Readings.class).create("8012", "1", "2", "1990年5月12日8时30分", "张三",
                "北京市", "116.42", "39.93", user.id).testNo;
    }

    /** The confirm screen as the name analysis result opens it (request 10). */
    private Activity confirm() {
        // One item at "38.0". order_confirm_price "3800" is the total in cents, which the screen
        // shows as ￥38.0 when no voucher applies.
        ArrayList<ConfirmOrderModel> items = new ArrayList<>();
        items.add(new ConfirmOrderModel());
        items.get(0).setName("玄盘解名");
        items.get(0).setPrice("38.0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConfirmOrderActivity.class)
                .putExtra("test_no", testNo).putExtra("order_confirm_gender", "男")
                .putExtra("order_confirm_date", "阳历 | 1990-05-12").putExtra("order_confirm_address", "北京市")
                .putExtra("order_confirm_price", "3800").putParcelableArrayListExtra("order_confirm_model", items)
                .putExtra("order_confirm_type", "玄盘解名");
        return app.launch(ConfirmOrderActivity.class, intent);
    }

    /** Confirms the reading's order (getPrice makes it), which asks for the pay screen; returns the order. */
    private Map<String, Object> orderFromReading() {
        // The pay tap makes getPrice create the order. The pay screen this starts is left queued,
        // for followNext or nextStarted.
        app.click(confirm(), R.id.btn_pay);
        return store.orders.find("testNo", testNo);
    }

    /** Taps a tab of the order or voucher screen and returns its list, laid out. */
    private RecyclerView tab(Activity activity, String title) {
        app.click(findText(activity.findViewById(R.id.stl), title));
        // the pager scrolls there as a device's frames run it (computeScroll), and settles
        app.idleFor(1000);
        activity.findViewById(R.id.vp).computeScroll();
        activity.findViewById(R.id.vp).computeScroll();
        // The pager keeps neighbouring fragments alive, so the shown one is found by its
        // user-visible hint.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (fragment instanceof BaseLoadDataFragment && fragment.getUserVisibleHint()) {
                RecyclerView list = ((BaseLoadDataFragment<?>) fragment).mRecyclerView;
                // Measuring at an exact 1080 x 4000 and laying out lets the RecyclerView bind its
                // rows, so row() can read them.
                list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
                list.layout(0, 0, 1080, 4000);
                return list;
            }
        }
        // Fails the test when no loaded list is visible under that tab.
        throw new AssertionError("no list under " + title);
    }

    private Activity fromMine(int id) throws Exception {
        // MainActivity is launched directly, without the welcome screen.
        Activity main = app.launch(MainActivity.class);
        app.click(findText(main.findViewById(R.id.ctl), "我的"));
        app.click(main, id);
        return app.followNext();
    }

    @Test
    public void confirmTakesTheBestVoucherAndAWeChatPaymentStaysUnpaidUntilTheProviderTells() throws Exception {
        // Of the two vouchers (500 and 300 cents), the larger one is preselected: -5.00, and 38.0
        // - 5 gives 33.0.
        Map<String, Object> best = CouponApi.grant(store, user, 500, 10);
        CouponApi.grant(store, user, 300, 10);
        Activity confirm = confirm();
        assertEquals("玄盘解名", text(AppDriver.shownList(confirm), R.id.tv_name));
        assertEquals("-5.00", text(confirm.getWindow().getDecorView(), R.id.tv_coupon));
        assertEquals("￥33.0", text(confirm.getWindow().getDecorView(), R.id.tv_price_count));

        app.click(confirm, R.id.btn_pay);
        Map<String, String> priced = app.server.lastCall("order/v1.0/getPrice").params;
        assertEquals(testNo, priced.get("testNo"));
        // years is the order_confirm_date reformatted: 1990-05-12 becomes 1990年05月12日.
        assertEquals("1990年05月12日", priced.get("years"));
        assertEquals(best.get("id"), priced.get("couponId"));
        Intent toPay = app.nextStarted();
        // The pay screen receives the price after the voucher, 33.0.
        assertEquals("33.0", toPay.getStringExtra("price"));
        Activity pay = app.launch(OrderPayActivity.class, toPay);
        assertEquals("需支付：¥33.0", text(pay.getWindow().getDecorView(), R.id.tv_price));

        // WeChat gets the server's prepay order; it says paid, but the server has no notice: unpaid
        AppDriver.installWeChat();
        app.click(pay, R.id.sb_determine_the_payment);
        Map<String, Object> order = store.orders.find("testNo", testNo);
        // final_money is 3800 - 500 = 3300 cents. The order's years is now the current year, not
        // the birth date that getPrice sent.
        assertEquals("3300", order.get("final_money"));
        assertEquals(String.valueOf(java.util.Calendar.getInstance().get(java.util.Calendar.YEAR)), order.get("years"));
        // The prepay id handed to WeChat is "wx" followed by the order number.
        assertEquals("wx" + order.get("order_number"), app.nextStarted().getStringExtra("_wxapi_payreq_prepayid"));
        assertEquals(best.get("id"), app.server.lastCall("order/v1.0/getSign").params.get("couponId"));
        PayResp paid = new PayResp();
        paid.errCode = 0;
        // WeChat's success reaches the app, but the server has no payment notice. The toast says
        // unpaid, the pay screen stays open and the status stays "0".
        assertTrue(app.weChatAnswers(paid, WXPayEntryActivity.class).isFinishing());
        app.idleFor(1000);
        assertEquals("订单未支付", AppDriver.lastToast());
        assertFalse(pay.isFinishing());
        assertEquals("0", order.get("status"));
    }

    @Test
    public void pickAVoucherOrNoneAndOneCoveringThePriceCompletesTheOrder() throws Exception {
        // The 5000 voucher is more than the 3800 price, so the total shows ￥0.
        Map<String, Object> big = CouponApi.grant(store, user, 5000, 10);
        CouponApi.grant(store, user, 300, 10);
        Activity confirm = confirm();
        View screen = confirm.getWindow().getDecorView();
        assertEquals("-50.00", text(screen, R.id.tv_coupon));
        assertEquals("￥0", text(screen, R.id.tv_price_count));

        app.click(confirm, R.id.tv_coupon);
        RecyclerView vouchers = AppDriver.shownList(confirm);
        assertEquals(2, vouchers.getAdapter().getItemCount());
        // Rows in the voucher picker hide their 去使用 button.
        assertFalse(AppDriver.row(vouchers, 0).findViewById(R.id.tv_go_use).isShown());
        app.click(confirm, R.id.tv_do_not_use_the_vouchers);
        assertEquals("暂不使用代金券", text(screen, R.id.tv_coupon));
        assertEquals("￥38.0", text(screen, R.id.tv_price_count));

        app.click(confirm, R.id.tv_coupon);
        // Row 1 is the 300 voucher: -3.00 and ￥35.0.
        app.click(AppDriver.row(AppDriver.shownList(confirm), 1));
        assertEquals("-3.00", text(screen, R.id.tv_coupon));
        assertEquals("￥35.0", text(screen, R.id.tv_price_count));
        app.click(confirm, R.id.tv_coupon);
        app.click(AppDriver.row(AppDriver.shownList(confirm), 0));
        assertEquals("￥0", text(screen, R.id.tv_price_count));

        // nothing left to pay: the pay screen starts at once and the voucher completes the order (code 200)
        app.click(confirm, R.id.btn_pay);
        assertEquals(big.get("id"), app.server.lastCall("order/v1.0/getPrice").params.get("couponId"));
        // With nothing to pay, the pay screen calls getSign with the voucher and finishes at once.
        Activity pay = app.followNext();
        app.idleFor(500);
        assertEquals(big.get("id"), app.server.lastCall("order/v1.0/getSign").params.get("couponId"));
        assertTrue(pay.isFinishing());
        Map<String, Object> order = store.orders.find("testNo", testNo);
        // The screen returns the order number as order_id. The order has status "1" and pay_type
        // 2, and the voucher's status becomes "1".
        assertEquals(order.get("order_number"), shadowOf(pay).getResultIntent().getStringExtra("order_id"));
        assertEquals("1", order.get("status"));
        assertEquals(2, order.get("pay_type"));
        assertEquals("1", big.get("status"));
    }

    @Test
    public void aReadingsOrderShowsInAllAndNotPaidAndCancelMovesItToCancelled() throws Exception {
        Map<String, Object> order = orderFromReading();
        Activity orders = fromMine(R.id.ll_order);
        assertTrue(orders instanceof OrderActivity);

        // The 全部 tab asks with type "3" and pagesize "12". Its row shows the number, time, name,
        // price and the 8012 image.
        View row = AppDriver.row(tab(orders, "全部"), 0);
        assertEquals("订单号：" + order.get("order_number"), text(row, R.id.tv_number));
        assertEquals(order.get("ctimestr"), text(row, R.id.tv_time));
        assertEquals("玄盘解名", text(row, R.id.tv_name));
        assertEquals("¥38.0", text(row, R.id.tv_price));
        assertEquals(R.drawable.confirm_name,
                shadowOf(((ImageView) row.findViewById(R.id.iv_image)).getDrawable()).getCreatedFromResId());
        // The countdown shows while the order is unpaid.
        assertTrue(row.findViewById(R.id.cv_countdown).isShown());
        assertEquals("3", app.server.lastCall("order/v1.0/list").params.get("type"));
        assertEquals("12", app.server.lastCall("order/v1.0/list").params.get("pagesize"));

        tab(orders, "已支付");
        // Nothing is paid yet, so 已支付 shows the empty text.
        assertTrue(findText(orders.getWindow().getDecorView(), "还没有订单").isShown());

        // by 已取消, two tabs away, 待支付's view is made again (so is 已取消's by 待支付): each loads again
        tab(orders, "已取消");
        row = AppDriver.row(tab(orders, "待支付"), 0);
        assertEquals("订单号：" + order.get("order_number"), text(row, R.id.tv_number));
        assertTrue(row.findViewById(R.id.cv_countdown).isShown());
        // Cancelling asks for a confirm first. The cancel call sets status "2", and 待支付 then
        // reloads empty.
        app.click(row.findViewById(R.id.sb_cancel_the_order));
        app.click(AppDriver.lastDialog().findViewById(R.id.tv_confirm));
        assertEquals(order.get("order_number"), app.server.lastCall("order/v1.0/cancel").params.get("orderNo"));
        assertEquals("2", order.get("status"));
        assertEquals(0, tab(orders, "待支付").getAdapter().getItemCount());

        row = AppDriver.row(tab(orders, "已取消"), 0);
        assertEquals("订单号：" + order.get("order_number"), text(row, R.id.tv_number));
        // A cancelled order's details offer only 再测一次.
        app.click(row);
        Activity details = app.followNext();
        assertEquals("订单已取消", text(details.getWindow().getDecorView(), R.id.tv_top));
        assertEquals("再测一次", text(details.getWindow().getDecorView(), R.id.sb_one));
        assertFalse(details.findViewById(R.id.sb_two).isShown());
    }

    @Test
    public void detailsShowAnUnpaidOrderAndCloseOncePaidOrCancelled() throws Exception {
        Map<String, Object> coupon = CouponApi.grant(store, user, 500, 10);
        Map<String, Object> order = orderFromReading();
        // A second copy of the order with its own number, kept unpaid for the cancel at the end.
        Map<String, Object> other = store.orders.insert(new LinkedHashMap<>(order));
        other.put("order_number", order.get("order_number") + "-2");
        Activity details = details(order);
        View screen = details.getWindow().getDecorView();
        assertEquals("等待支付", text(screen, R.id.tv_top));
        assertTrue(details.findViewById(R.id.cv_countdown).isShown());
        assertEquals("微信支付", text(screen, R.id.tv_payment_type));
        assertEquals("¥38.0", text(screen, R.id.tv_total_price));
        // The voucher granted before ordering is applied: 38.0 - 5.0 leaves 33.0.
        assertEquals("-¥5.0", text(screen, R.id.tv_vouchers_price));
        assertEquals("¥33.0", text(screen, R.id.tv_actual_price));
        assertEquals(order.get("order_number"), text(screen, R.id.tv_order_number));
        assertEquals("玄盘解名", text(AppDriver.shownList(details), R.id.tv_name));

        // pay what is left; once paid the pay screen and the details close (order_pay_success)
        app.click(details, R.id.sb_one);
        Activity pay = app.followNext();
        assertEquals("需支付：¥33.0", text(pay.getWindow().getDecorView(), R.id.tv_price));
        AppDriver.installWeChat();
        app.click(pay, R.id.sb_determine_the_payment);
        assertEquals(order.get("order_number"), app.server.lastCall("order/v1.0/getSign").params.get("orderNo"));
        assertEquals(coupon.get("id"), app.server.lastCall("order/v1.0/getSign").params.get("couponId"));
        // The server is told the order is paid before WeChat answers, so this time both screens
        // close.
        OrderApi.notifyPaid(store, (String) order.get("order_number"), 0);
        PayResp paid = new PayResp();
        app.weChatAnswers(paid, WXPayEntryActivity.class);
        app.idleFor(1000);
        assertTrue(pay.isFinishing());
        assertTrue(details.isFinishing());

        // with the order list open, where 去支付 was last tapped, a cancel in the details opens no result
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        Activity orders = fromMine(R.id.ll_order);
        app.click(AppDriver.row(tab(orders, "待支付"), 0).findViewById(R.id.sb_payment));
        assertEquals(OrderPayActivity.class.getName(), app.nextStarted().getComponent().getClassName());
        details = details(other);
        // The second button cancels after a confirm, closes the details and sets the copy's status
        // to "2".
        app.click(details, R.id.sb_two);
        app.click(AppDriver.lastDialog().findViewById(R.id.tv_confirm));
        assertEquals("订单已取消", AppDriver.lastToast());
        assertTrue(details.isFinishing());
        assertEquals("2", other.get("status"));
        // Waits until the single thread pool has run a task submitted after the cancel, then
        // idles. Nothing must have been started by then.
        ThreadUtils.getSinglePool().submit(() -> { }).get();
        app.idle();
        assertNull(app.nextStarted());
    }

    /**
     * Details are loaded by the order_number extra alone.
     */
    private Activity details(Map<String, Object> order) {
        return app.launch(OrderDetailsActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                OrderDetailsActivity.class).putExtra("order_number", (String) order.get("order_number")));
    }

    @Test
    public void theAllTabPagesByTwelve() throws Exception {
        Map<String, Object> first = orderFromReading();
        // Twelve copies with the suffixes -0..-11, together with the first order, make 13.
        for (int i = 0; i < 12; i++) {
            Map<String, Object> order = new LinkedHashMap<>(first);
            order.put("order_number", first.get("order_number") + "-" + i);
            store.orders.insert(order);
        }
        Activity orders = app.launch(OrderActivity.class);
        RecyclerView list = tab(orders, "全部");
        assertEquals(12, list.getAdapter().getItemCount());
        View refresh = list;
        // Climbs up from the list to the SmartRefreshLayout, which is what pullUp drives.
        while (!(refresh instanceof com.scwang.smartrefresh.layout.SmartRefreshLayout)) {
            refresh = (View) refresh.getParent();
        }
        app.pullUp(refresh);
        assertEquals("2", app.server.lastCall("order/v1.0/list").params.get("nowpage"));
        assertEquals(13, list.getAdapter().getItemCount());
        // Switching to the tab again lays out the 13 rows, and the first order is at row 12.
        assertEquals("订单号：" + first.get("order_number"), text(AppDriver.row(tab(orders, "全部"), 12), R.id.tv_number));
    }

    @Test
    public void paymentsThatEndUnpaid() throws Exception {
        // Uses the pay screen start that orderFromReading left queued.
        Map<String, Object> order = orderFromReading();
        Activity pay = app.followNext();
        // Alipay (stand-in) is left unpaid
        app.click(pay, R.id.stv_zfb_pay);
        app.click(pay, R.id.sb_determine_the_payment);
        // The Alipay choice sends payType "1" and ends in 支付失败.
        assertEquals("1", app.server.lastCall("order/v1.0/getSign").params.get("payType"));
        assertEquals("支付失败", AppDriver.lastToast());
        // the payer cancels in WeChat
        AppDriver.installWeChat();
        AppDriver.forgetLastClick();
        app.click(pay, R.id.stv_wechat_pay);
        app.click(pay, R.id.sb_determine_the_payment);
        // WeChat payment starts an activity from the package com.tencent.mm.
        assertEquals("com.tencent.mm", app.nextStarted().getComponent().getPackageName());
        PayResp cancelled = new PayResp();
        cancelled.errCode = PayResp.ErrCode.ERR_USER_CANCEL;
        app.weChatAnswers(cancelled, WXPayEntryActivity.class);
        assertEquals("取消支付!", AppDriver.lastToast());

        // a voucher gone by the time of paying: the confirm screen says so and opens no pay screen
        Map<String, Object> coupon = CouponApi.grant(store, user, 500, 10);
        Activity confirm = confirm();
        // The voucher is marked used after the confirm screen has loaded it. The pay tap then
        // shows 代金券不可用 and starts no pay screen.
        coupon.put("status", "1");
        app.click(confirm, R.id.btn_pay);
        assertEquals("代金券不可用", AppDriver.lastToast());
        assertNull(app.nextStarted());
    }

    @Test
    public void vouchersShowMoneyAndValidityPerTab() throws Exception {
        // One voucher for each tab: unused 5.0, used 8.0 (status "1") and expired 12.0 (validity
        // -1).
        Map<String, Object> unused = CouponApi.grant(store, user, 500, 10);
        CouponApi.grant(store, user, 800, 10).put("status", "1");
        CouponApi.grant(store, user, 1200, -1);
        Activity vouchers = fromMine(R.id.stv_vouchers);
        assertTrue(vouchers instanceof VouchersActivity);
        View row = AppDriver.row(tab(vouchers, "未使用"), 0);
        assertEquals("5.0", text(row, R.id.tv_price));
        assertEquals("通用代金券", text(row, R.id.tv_type));
        assertEquals("有效期至：" + unused.get("etimestr"), text(row, R.id.tv_time));
        assertTrue(row.findViewById(R.id.tv_go_use).isShown());
        // The 未使用 tab asks with status "0".
        assertEquals("0", app.server.lastCall("coupon/v1.0/list").params.get("status"));
        RecyclerView used = tab(vouchers, "已使用");
        assertEquals(1, used.getAdapter().getItemCount());
        assertEquals("8.0", text(AppDriver.row(used, 0), R.id.tv_price));
        RecyclerView expired = tab(vouchers, "已过期");
        assertEquals(1, expired.getAdapter().getItemCount());
        assertEquals("12.0", text(AppDriver.row(expired, 0), R.id.tv_price));
        // Going back to 未使用 shows the same voucher again.
        assertEquals("5.0", text(AppDriver.row(tab(vouchers, "未使用"), 0), R.id.tv_price));
    }
}
