/* Part of the API server stand-in (see ApiServer): the user's calculation history (my readings). */
package apiserver;

import java.util.Map;

/** Rows of store.calculations (CalculationModel fields + "userId"), newest first. */
final class HistoryApi {
    private HistoryApi() {
    }

    static void register(ApiServer server) {
        server.route("myTest/v1.0/list", call -> OwnRows.page(call, call.store.calculations,
                (page, all) -> Table.row("total", all.size(), "rows", page)));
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
}
