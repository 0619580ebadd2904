/* Part of the API server stand-in (see ApiServer): the user's calculation history (my readings). */
package apiserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Rows of store.calculations (CalculationModel fields + "userId"), newest first. */
final class HistoryApi {
    private HistoryApi() {
    }

    static void register(ApiServer server) {
        server.route("myTest/v1.0/list", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            int page = call.intParam("nowpage", 0);
            int pageSize = call.intParam("pagesize", 0);
            if (page <= 0 || pageSize <= 0) {
                return ApiServer.Reply.fail(1, "分页参数错误");
            }
            List<Map<String, Object>> rows = mine(call.store, user);
            Collections.reverse(rows);
            return ApiServer.Reply.ok(Table.row("total", rows.size(), "rows", Table.page(rows, page, pageSize)));
        });
        server.route("myTest/v1.0/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            String testNo = call.param("testNo");
            for (Map<String, Object> row : mine(call.store, user)) {
                if (testNo.equals(row.get("testNo"))) {
                    call.store.calculations.remove(row);
                    return ApiServer.Reply.ok(null);
                }
            }
            return ApiServer.Reply.fail(1, "记录不存在");
        });
    }

    private static List<Map<String, Object>> mine(Store store, Store.User user) {
        return store.calculations.select(row -> String.valueOf(user.id).equals(String.valueOf(row.get("userId"))));
    }
}
