/* Part of the API server stand-in (see ApiServer): the user's calculation history (my readings). */
package apiserver;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Rows of store.calculations (CalculationModel fields + "userId"), newest first: the readings kept there
 * (help tests, lucky-day readings) and each reading the user has paid for, which joins the history the
 * first time the list is asked for after the payment.
 */
final class HistoryApi {
    /** The paid readings that have joined the history (a deleted one does not come back). */
    static final class Joined {
        final Set<String> testNos = ConcurrentHashMap.newKeySet();
    }

    private HistoryApi() {
    }

    static void register(ApiServer server) {
        server.route("myTest/v1.0/list", call -> {
            if (call.user() != null) {
                joinPaid(call.store, call.user());
            }
            return OwnRows.page(call, call.store.calculations, (page, all) -> Table.row("total", all.size(), "rows", page));
        });
        server.route("myTest/v1.0/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            for (Map<String, Object> row : OwnRows.newestFirst(call.store.calculations, user)) {
                if (call.param("testNo").equals(row.get("testNo"))) {
                    call.store.calculations.remove(row);
                    return ApiServer.Reply.ok(null);
                }
            }
            return ApiServer.Reply.fail(1, "记录不存在");
        });
    }

    /** Puts the readings of the user's paid orders into the history, with what was paid. */
    private static void joinPaid(Store store, Store.User user) {
        Set<String> joined = store.part(Joined.class).testNos;
        for (Map<String, Object> order : store.orders.select(row -> OrderApi.paid(row)
                && user.owns(row))) {
            String testNo = String.valueOf(order.get("testNo"));
            Map<String, Object> reading = OrderApi.reading(store, testNo);
            if (reading == null || !joined.add(testNo) || store.calculations.find("testNo", testNo) != null) {
                continue;
            }
            for (String paid : new String[]{"price", "final_money", "pay_type", "coupon_id", "coupon_money", "ctimestr", "etime"}) {
                if (order.get(paid) != null) {
                    reading.put(paid, order.get(paid));
                }
            }
            store.calculations.insert(reading);
        }
    }
}
