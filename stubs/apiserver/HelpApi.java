/* Part of the API server stand-in (see ApiServer): the user's help (power sharing) orders. */
package apiserver;

import java.math.BigDecimal;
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
                Map<String, Object> order = new LinkedHashMap<>(PowerShareApi.count(row));
                Catalog.Item item = Catalog.item(String.valueOf(row.get("item_number")));
                order.put("name", item == null ? row.get("item_name") : item.name);
                order.put("help_price", item == null ? "0" : yuan(item.price));
                order.put("help_times", helpTimes(call.store, String.valueOf(row.get("item_number"))));
                order.putIfAbsent("img", "");
                list.add(order);
            }
            return ApiServer.Reply.ok(list);
        });
    }

    /** help_price: a price in fen as the pages show it after "¥", in yuan. */
    static String yuan(int fen) {
        return BigDecimal.valueOf(fen, 2).stripTrailingZeros().toPlainString();
    }

    /** help_times: how many readings of the item friends' help has paid for (spent helps, status 2). */
    static String helpTimes(Store store, String itemNumber) {
        return String.valueOf(store.helpOrders.select(r -> itemNumber.equals(r.get("item_number")) && "2".equals(r.get("status"))).size());
    }
}
