/* Part of the API server stand-in (see ApiServer): the signed-in user's own rows of a table, newest first, a page at a time. */
package apiserver;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;

final class OwnRows {
    private OwnRows() {
    }

    /** The user's rows (their "userId" is the user's id), newest first. */
    static List<Map<String, Object>> newestFirst(Table table, Store.User user) {
        List<Map<String, Object>> rows = table.select(row -> user.owns(row));
        Collections.reverse(rows);
        return rows;
    }

    /** One page (params nowpage, pagesize) of the user's rows, answered as answer(page, all rows) makes it. */
    static ApiServer.Reply page(ApiServer.Call call, Table table,
                                BiFunction<List<Map<String, Object>>, List<Map<String, Object>>, Object> answer) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        int page = call.intParam("nowpage", 0);
        int pageSize = call.intParam("pagesize", 0);
        if (page <= 0 || pageSize <= 0) {
            return ApiServer.Reply.fail(1, "分页参数错误");
        }
        List<Map<String, Object>> rows = newestFirst(table, user);
        return ApiServer.Reply.ok(answer.apply(Table.page(rows, page, pageSize), rows));
    }
}
