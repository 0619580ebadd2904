/* Part of the API server stand-in (see ApiServer): the user's help (power sharing) orders. */
package apiserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** Rows of store.helpOrders (HelpDetailedModel fields + "userId"), newest first. */
final class HelpApi {
    private HelpApi() {
    }

    static void register(ApiServer server) {
        server.route("help/v1.0/myHelpList", call -> {
            Store.User user = call.user();
            if (user == null) {
                return ApiServer.Reply.tokenExpired();
            }
            List<Map<String, Object>> rows = call.store.helpOrders.select(
                    row -> String.valueOf(user.id).equals(String.valueOf(row.get("userId"))));
            Collections.reverse(rows);
            return ApiServer.Reply.ok(rows);
        });
    }
}
