/* Part of the API server stand-in (see ApiServer): the user's help (power sharing) orders. */
package apiserver;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** The user's rows of store.helpOrders, newest first, with what the list shows of their reading (HelpDetailedModel). */
final class HelpApi {
    private HelpApi() {
    }

    static void register(ApiServer server) {
        server.route("help/v1.0/myHelpList", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> row : OwnRows.newestFirst(call.store.helpOrders, user)) {
                Map<String, Object> order = new LinkedHashMap<>(row);
                Catalog.Item item = Catalog.item(String.valueOf(row.get("item_number")));
                order.put("name", item == null ? row.get("item_name") : item.name);
                order.put("help_price", item == null ? "0" : String.valueOf(item.price));
                order.put("help_times", item == null ? "0" : String.valueOf(item.helpTimes));
                order.putIfAbsent("img", "");
                list.add(order);
            }
            return ApiServer.Reply.ok(list);
        });
    }
}
