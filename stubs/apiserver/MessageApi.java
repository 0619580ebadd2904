/* Part of the API server stand-in (see ApiServer): the user's messages, read and unread. */
package apiserver;

import java.util.Map;

/** Rows of store.messages (MessageModel fields: id, title, content, ctimestr, is_read + "userId"), newest first. */
final class MessageApi {
    private MessageApi() {
    }

    static void register(ApiServer server) {
        server.route("pushMsg/v1.0/list", call -> OwnRows.page(call, call.store.messages, (page, all) -> page));
        server.route("pushMsg/v1.0/setReaded", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            for (Map<String, Object> row : OwnRows.newestFirst(call.store.messages, user)) {
                if (call.param("id").equals(String.valueOf(row.get("id")))) {
                    row.put("is_read", 1);
                    return ApiServer.Reply.ok(null);
                }
            }
            return ApiServer.Reply.fail(1, "消息不存在");
        });
        server.route("pushMsg/v1.0/unReadCount", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            int unread = 0;
            for (Map<String, Object> row : OwnRows.newestFirst(call.store.messages, user)) {
                if (!"1".equals(String.valueOf(row.get("is_read")))) {
                    unread++;
                }
            }
            return ApiServer.Reply.ok(Table.row("total", unread));
        });
    }
}
