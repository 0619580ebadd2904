/* Part of the API server stand-in (see ApiServer): friends' help (助力) progress of the signed-in user. */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class PowerShareApi {
    private PowerShareApi() {
    }

    static void register(ApiServer server) {
        // HelpModel: the user's latest help for the item, with the friends who helped so far.
        server.route("help/v1.0/gethelp", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            String item = call.param("item_number");
            if (item.isEmpty()) {
                return ApiServer.Reply.fail(1, "缺少参数 item_number");
            }
            List<Map<String, Object>> rows = call.store.helpOrders.select(row ->
                    user.owns(row)
                            && item.equals(String.valueOf(row.get("item_number"))));
            if (rows.isEmpty()) {
                return ApiServer.Reply.fail(1, "您还没有发起该项助力");
            }
            return ApiServer.Reply.ok(progress(rows.get(rows.size() - 1)));
        });
    }

    /**
     * A help's progress, kept on its row, the one rule for every answer about it: the friends who
     * helped (each leaves an avatar entry {"imgpath": ...} in "imgs") are its help_count, and their
     * reaching need_count completes an open help (status 0 asking > 1 complete; 2 spent and -1 failed stay).
     */
    static Map<String, Object> count(Map<String, Object> row) {
        int need = Integer.parseInt(String.valueOf(row.get("need_count")));
        Object imgs = row.get("imgs");
        int helped = imgs instanceof List ? ((List<?>) imgs).size() : Integer.parseInt(String.valueOf(row.get("help_count")));
        row.put("help_count", String.valueOf(Math.min(helped, need)));
        if (helped >= need && "0".equals(String.valueOf(row.get("status")))) {
            row.put("status", "1");
        }
        return row;
    }

    /** A help row (HelpDetailedModel's keys, plus "imgs": the helpers' avatars) as HelpModel reads it. */
    static Map<String, Object> progress(Map<String, Object> row) {
        count(row);
        Object imgs = row.get("imgs");
        return Table.row("status", String.valueOf(row.get("status")), "need_count", String.valueOf(row.get("need_count")),
                "help_count", row.get("help_count"), "etime", String.valueOf(row.get("etime")),
                "imgs", imgs instanceof List ? imgs : new ArrayList<>());
    }
}
