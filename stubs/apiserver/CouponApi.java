/* Part of the API server stand-in (see ApiServer): the user's vouchers (coupons), listed and the best one picked. */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * A coupon row has the fields of the app's vouchers VouchersModel (id, name, money in fen, type "0" general,
 * etimestr) plus "userId", "status" ("0" unused, "1" used) and "etime" (seconds). An unused coupon past its
 * etime is expired.
 */
public final class CouponApi {
    private CouponApi() {
    }

    static void register(ApiServer server) {
        // GET_COUPON_LIST: status 0 unused, 1 used, 2 expired
        server.route("coupon/v1.0/list", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            int status = call.intParam("status", -1);
            if (status < 0 || status > 2) {
                return ApiServer.Reply.fail(1, "status 无效");
            }
            List<Map<String, Object>> rows = new ArrayList<>();
            for (Map<String, Object> coupon : mine(call.store, user)) {
                if (state(coupon) == status) {
                    rows.add(coupon);
                }
            }
            return ApiServer.Reply.ok(rows);
        });
        // GET_COUPON_MAX_LIST: the unused coupon worth most, or none
        server.route("coupon/v1.0/getSuitCoupon", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            Map<String, Object> best = null;
            for (Map<String, Object> coupon : mine(call.store, user)) {
                if (state(coupon) == 0 && (best == null || money(coupon) > money(best))) {
                    best = coupon;
                }
            }
            return ApiServer.Reply.ok(best);
        });
    }

    /** Gives the user a general coupon worth money fen, valid for the given days (negative: already expired). */
    public static Map<String, Object> grant(Store store, Store.User user, int money, int days) {
        long etime = System.currentTimeMillis() / 1000 + days * 86400L;
        return store.coupons.insert(Table.row("id", String.valueOf(store.nextId()), "userId", String.valueOf(user.id),
                "name", "通用代金券", "money", String.valueOf(money), "type", "0", "status", "0",
                "etime", String.valueOf(etime), "etimestr", new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(etime * 1000))));
    }

    /** The user's unused, unexpired coupon with that id, or null. */
    static Map<String, Object> usable(Store store, Store.User user, String id) {
        Map<String, Object> coupon = store.coupons.find("id", id);
        return coupon != null && user.owns(coupon)
                && state(coupon) == 0 ? coupon : null;
    }

    static int money(Map<String, Object> coupon) {
        return Integer.parseInt(String.valueOf(coupon.get("money")));
    }

    /** 0 unused, 1 used, 2 expired. */
    private static int state(Map<String, Object> coupon) {
        if ("1".equals(coupon.get("status"))) {
            return 1;
        }
        return Long.parseLong(String.valueOf(coupon.get("etime"))) < System.currentTimeMillis() / 1000 ? 2 : 0;
    }

    private static List<Map<String, Object>> mine(Store store, Store.User user) {
        return store.coupons.select(row -> user.owns(row));
    }
}
