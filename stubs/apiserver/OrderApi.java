/* Part of the API server stand-in (see ApiServer): orders for readings, their prices, cancelling and paying. */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.UUID;

/**
 * An order row has the fields of the app's OrderModel / OrderDetailsModel (order_number, item_number,
 * item_name, status "0" unpaid / "1" paid / "2" cancelled, ctime, etime in seconds, price, coupon_money,
 * final_money in fen, coupon_id, pay_type, t_* of the reading) plus "userId", "testNo" (the reading it
 * buys) and "years" (the years or dates bought). The readings are EstimateApi's, and the lucky-day ones
 * birthOrderCreate keeps in store.calculations (see reading). Payments stay unpaid: only
 * {@link #notifyPaid}, the payment provider's notice a test sends, marks an order paid.
 */
public final class OrderApi {
    /** Time left to pay an order, in seconds; past it the order is cancelled. */
    static final long PAY_WINDOW = 30 * 60;

    private OrderApi() {
    }

    static void register(ApiServer server) {
        // GET_ORDER_LIST: type 0 unpaid, 1 paid, 2 cancelled, 3 all; newest first, paged
        server.route("order/v1.0/list", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            int type = call.intParam("type", -1);
            int page = call.intParam("nowpage", 0);
            int size = call.intParam("pagesize", 0);
            if (type < 0 || type > 3 || page < 1 || size < 1) {
                return ApiServer.Reply.fail(1, "参数错误");
            }
            List<Map<String, Object>> rows = call.store.orders.select(row -> user.owns(row)
                    && (type == 3 || String.valueOf(type).equals(status(row))));
            Collections.reverse(rows);
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("total", rows.size());
            data.put("rows", Table.page(rows, page, size));
            return ApiServer.Reply.ok(data);
        });
        // GET_ORDER
        server.route("order/v1.0/detail", call -> withOrder(call, ApiServer.Reply::ok));
        // CANCEL_ORDER: only an unpaid order
        server.route("order/v1.0/cancel", call -> withOrder(call, order -> {
            if (!"0".equals(status(order))) {
                return ApiServer.Reply.fail(1, "订单不是待支付状态");
            }
            order.put("status", "2");
            return ApiServer.Reply.ok(order);
        }));
        // SET_TEST_YEAR. With years, a list of years ("2025,2026", the year choice and the result screens): prices
        // them as the reading's unpaid order. With a date or text instead (the confirm screen's pay): takes that
        // order as priced (one year, this one, when there is none). Either way minus the coupon (couponId).
        server.route("order/v1.0/getPrice", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            call.store.part(EstimateApi.Readings.class).claim(call.param("testNo"), user);
            Map<String, Object> test = reading(call.store, call.param("testNo"));
            if (test == null || !user.owns(test)) {
                return ApiServer.Reply.fail(1, "测算不存在");
            }
            String years = call.param("years").trim();
            if (years.isEmpty()) {
                return ApiServer.Reply.fail(1, "请选择年份");
            }
            Catalog.Item item = Catalog.item(String.valueOf(test.get("item_number")));
            if (item == null) {
                return ApiServer.Reply.fail(1, "测算项目错误");
            }
            Map<String, Object> order = null;
            for (Map<String, Object> row : call.store.orders.select(row -> user.owns(row)
                    && test.get("testNo").equals(row.get("testNo")))) {
                if ("0".equals(status(row))) {
                    order = row;
                }
            }
            boolean yearList = years.matches("\\d{4}(,\\d{4})*");
            if (order == null) {
                order = call.store.orders.insert(newOrder(call.store, user, test));
                if (!yearList) {
                    years = String.valueOf(Calendar.getInstance().get(Calendar.YEAR));
                    yearList = true;
                }
            }
            if (yearList) {
                int price = item.price * years.split(",").length;
                order.put("years", years);
                order.put("price", String.valueOf(price));
                order.put("old_price", String.valueOf(price));
            }
            String problem = applyCoupon(call, user, order, call.param("couponId"));
            return problem != null ? ApiServer.Reply.fail(1, problem) : ApiServer.Reply.ok(order);
        });
        // CHICHI_PLAY_ORDER: a lucky-day reading for the given dates, ordered at once; data.code 0 = pay now
        server.route("order/v1.0/birthOrderCreate", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            for (String name : new String[]{"address", "gender", "type", "years"}) {
                if (call.param(name).trim().isEmpty()) {
                    return ApiServer.Reply.fail(1, "缺少参数 " + name);
                }
            }
            Map<String, Object> test = call.store.calculations.insert(Table.row("testNo", "CS" + call.store.nextId(),
                    "item_number", "8011", "item_name", EstimateApi.ITEMS.get(8011), "t_gender", call.param("gender"),
                    "t_type", call.param("type"), "t_time", call.param("years"), "test_time", call.param("years"),
                    "t_address", call.param("address"), "t_latitude", call.param("latitude"),
                    "t_longitude", call.param("longitude"), "userId", String.valueOf(user.id)));
            Map<String, Object> order = call.store.orders.insert(newOrder(call.store, user, test));
            int price = Catalog.item("8011").price * call.param("years").split(",").length;
            order.put("years", call.param("years"));
            order.put("price", String.valueOf(price));
            order.put("final_money", String.valueOf(price));
            test.put("price", String.valueOf(price));
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("code", 0);
            data.put("testNo", test.get("testNo"));
            data.put("price", String.valueOf(price));
            return ApiServer.Reply.ok(data);
        });
        // GET_ORDER_PAY_INFO: payType 2 WeChat, 1 Alipay; by orderNo, or testNo for the reading's latest order
        server.route("order/v1.0/getSign", OrderApi::sign);
        // GET_PAY_RESULT: ok only once the provider has told that the order is paid
        server.route("order/v1.0/getPayResult", call -> withOrder(call, order -> "1".equals(status(order))
                ? ApiServer.Reply.ok(null) : ApiServer.Reply.fail(1, "订单未支付")));
        // the bare path: DEL_ORDER (api_name delorder), GET_ORDER_ZFB_PAY_INFO (payType 1, no api_name)
        server.route("order/v1.0/", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            if ("delorder".equals(call.param("api_name"))) {
                for (String no : call.param("orderNos").split(",")) {
                    Map<String, Object> order = call.store.orders.find("order_number", no.trim());
                    if (order == null || !user.owns(order) || "0".equals(status(order))) {
                        return ApiServer.Reply.fail(1, "订单不能删除");
                    }
                    call.store.orders.remove(order);
                }
                return ApiServer.Reply.ok(null);
            }
            if (call.param("api_name").isEmpty() && "1".equals(call.param("payType"))) {
                return sign(call);
            }
            return ApiServer.Reply.fail(1, "no such api_name: " + call.param("api_name"));
        });
    }

    /**
     * The payment provider's notice that an order was paid (payType 0 WeChat, 1 help, 2 voucher, 3 Alipay):
     * marks it paid and its coupon used. Tests call it; the app never can.
     */
    public static void notifyPaid(Store store, String orderNo, int payType) {
        Map<String, Object> order = store.orders.find("order_number", orderNo);
        order.put("status", "1");
        order.put("pay_type", payType);
        Map<String, Object> coupon = store.coupons.find("id", order.get("coupon_id"));
        if (coupon != null) {
            coupon.put("status", "1");
        }
    }

    /** The order a spent help pays (pay_type 1) on its reading: the first year to come, at the item's price, nothing to pay. */
    static void paidByHelp(Store store, Store.User user, String testNo) {
        Map<String, Object> order = store.orders.insert(newOrder(store, user, reading(store, testNo)));
        order.put("years", String.valueOf(Calendar.getInstance().get(Calendar.YEAR) + 1));
        order.put("price", String.valueOf(Catalog.item(String.valueOf(order.get("item_number"))).price));
        notifyPaid(store, String.valueOf(order.get("order_number")), 1);
    }

    private static ApiServer.Reply sign(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String payType = call.param("payType");
        if (!"1".equals(payType) && !"2".equals(payType)) {
            return ApiServer.Reply.fail(1, "不支持的支付方式");
        }
        Map<String, Object> order = null;
        if (!call.param("orderNo").isEmpty()) {
            order = order(call, user);
        } else {
            for (Map<String, Object> row : call.store.orders.select(row -> user.owns(row)
                    && call.param("testNo").equals(row.get("testNo")))) {
                order = row;
            }
        }
        if (order == null) {
            return ApiServer.Reply.fail(1, "订单不存在");
        }
        if (!"0".equals(status(order))) {
            return ApiServer.Reply.fail(1, "1".equals(status(order)) ? "订单已支付" : "订单已取消");
        }
        String problem = applyCoupon(call, user, order, call.param("couponId"));
        if (problem != null) {
            return ApiServer.Reply.fail(1, problem);
        }
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("orderNo", order.get("order_number"));
        if (Integer.parseInt(String.valueOf(order.get("final_money"))) <= 0) {
            notifyPaid(call.store, String.valueOf(order.get("order_number")), 2);
            return new ApiServer.Reply(200, "代金券已抵扣全部金额", data);
        }
        String nonce = UUID.randomUUID().toString().replace("-", "");
        data.put("payType", payType);
        if ("1".equals(payType)) {
            // The sign here is only the random nonce, not a signature: Alipay checks an RSA
            // signature over the order string made with the merchant's key, so it would refuse
            // this string where a real signed order string would open the payment.
            data.put("alipay", "app_id=stand-in&biz_content={\"out_trade_no\":\"" + order.get("order_number")
                    + "\",\"total_amount\":\"" + order.get("final_money") + "\"}&nonce=" + nonce + "&sign=" + nonce);
        } else {
            Map<String, Object> wx = new LinkedHashMap<>();
            wx.put("appId", "WX_APP_ID_PLACEHOLDER");
            wx.put("partnerId", "stand-in");
            wx.put("prepayId", "wx" + order.get("order_number"));
            wx.put("packages", "Sign=WXPay");
            wx.put("nonceStr", nonce);
            wx.put("timeStamp", String.valueOf(System.currentTimeMillis() / 1000));
            // As with Alipay above, sign is just the nonce; WeChat Pay checks it as a signature
            // over the other request fields made with the merchant key, so a real WeChat client
            // would refuse this request.
            wx.put("sign", nonce);
            data.put("wxpay", wx);
        }
        return ApiServer.Reply.ok(data);
    }

    /** Sets the order's coupon (none for "" or "0") and final price; a message when the coupon is not usable. */
    private static String applyCoupon(ApiServer.Call call, Store.User user, Map<String, Object> order, String couponId) {
        int price = Integer.parseInt(String.valueOf(order.get("price")));
        int off = 0;
        if (!couponId.isEmpty() && !"0".equals(couponId)) {
            Map<String, Object> coupon = CouponApi.usable(call.store, user, couponId);
            if (coupon == null) {
                return "代金券不可用";
            }
            off = Math.min(price, CouponApi.money(coupon));
        }
        order.put("coupon_id", off == 0 ? 0 : Integer.parseInt(couponId));
        order.put("coupon_money", String.valueOf(off));
        order.put("final_money", String.valueOf(price - off));
        return null;
    }

    private static Map<String, Object> newOrder(Store store, Store.User user, Map<String, Object> test) {
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> order = Table.row("order_number",
                "OD" + new SimpleDateFormat("yyyyMMdd", Locale.CHINA).format(new Date()) + store.nextId(),
                "item_number", test.get("item_number"), "item_name", test.get("item_name"), "status", "0", "ctime", String.valueOf(now),
                "ctimestr", new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.CHINA).format(new Date(now * 1000)),
                "etime", String.valueOf(now + PAY_WINDOW), "price", "0", "coupon_money", "0", "final_money", "0",
                "coupon_id", 0, "pay_type", 0, "userId", String.valueOf(user.id), "testNo", test.get("testNo"));
        for (String key : new String[]{"t_name", "t_gender", "t_type", "t_time", "test_time", "t_address",
                "t_longitude", "t_latitude"}) {
            order.put(key, test.get(key));
        }
        return order;
    }

    private interface OrderReply {
        ApiServer.Reply handle(Map<String, Object> order);
    }

    /** Answers about the signed-in user's order named by orderNo. */
    private static ApiServer.Reply withOrder(ApiServer.Call call, OrderReply reply) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        Map<String, Object> order = order(call, user);
        return order == null ? ApiServer.Reply.fail(1, "订单不存在") : reply.handle(order);
    }

    /**
     * The reading (test) named by testNo as a row of CalculationModel fields + item_number and userId: one of
     * EstimateApi's readings, or a lucky-day one birthOrderCreate made; null when there is none.
     */
    static Map<String, Object> reading(Store store, String testNo) {
        EstimateApi.Test test = store.part(EstimateApi.Readings.class).get(testNo);
        if (test == null) {
            return store.calculations.find("testNo", testNo);
        }
        return Table.row("testNo", test.testNo, "item_number", String.valueOf(test.itemNumber),
                "item_name", EstimateApi.ITEMS.get(test.itemNumber), "t_name", test.name, "t_gender", test.gender(),
                "t_type", test.selectType(), "t_time", test.birthDay(), "test_time", test.birthDay(),
                "t_address", test.address, "t_longitude", test.longitude, "t_latitude", test.latitude,
                "userId", String.valueOf(test.userId));
    }

    /** The user's order named by orderNo, or null. */
    private static Map<String, Object> order(ApiServer.Call call, Store.User user) {
        Map<String, Object> order = call.store.orders.find("order_number", call.param("orderNo"));
        return order != null && user.owns(order) ? order : null;
    }

    /** Whether the order is paid (status "1"). */
    static boolean paid(Map<String, Object> order) {
        return "1".equals(String.valueOf(order.get("status")));
    }

    /** The paid orders on the reading. */
    static List<Map<String, Object>> paidOn(Store store, String testNo) {
        return store.orders.select(row -> testNo.equals(row.get("testNo")) && paid(row));
    }

    /** The row's status; an unpaid order past its etime becomes cancelled. */
    private static String status(Map<String, Object> order) {
        if ("0".equals(order.get("status"))
                && Long.parseLong(String.valueOf(order.get("etime"))) < System.currentTimeMillis() / 1000) {
            order.put("status", "2");
        }
        return String.valueOf(order.get("status"));
    }
}
