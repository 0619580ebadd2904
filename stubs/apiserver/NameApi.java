/* Part of the API server stand-in (see ApiServer): names for a name reading (recommended or picked by hand) and the user's collected names. */
package apiserver;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * A reading is one of the user's tests (EstimateApi's, or a row of store.calculations) or an order on
 * one (its number has "OD"); its names, collecting them and a collection's names need it paid for. Recommended names (choiceName 1) take their characters
 * from the chart's useful element (用神) and the element that feeds it, as the name reading advises;
 * picked names (choiceName 2) come from the whole character list. Replies carry the page as JSON text
 * under "result", as the app reads it.
 */
final class NameApi {
    /** Name characters: character, pinyin, element; a character's id is its index + 1. */
    static final String[][] CHARS = {
            {"铭", "míng", "金"}, {"锦", "jǐn", "金"}, {"钰", "yù", "金"}, {"诚", "chéng", "金"}, {"锋", "fēng", "金"}, {"锐", "ruì", "金"},
            {"林", "lín", "木"}, {"楠", "nán", "木"}, {"柏", "bǎi", "木"}, {"杰", "jié", "木"}, {"彬", "bīn", "木"}, {"荣", "róng", "木"},
            {"涵", "hán", "水"}, {"泽", "zé", "水"}, {"浩", "hào", "水"}, {"清", "qīng", "水"}, {"润", "rùn", "水"}, {"雨", "yǔ", "水"},
            {"炎", "yán", "火"}, {"煜", "yù", "火"}, {"晨", "chén", "火"}, {"明", "míng", "火"}, {"阳", "yáng", "火"}, {"晖", "huī", "火"},
            {"安", "ān", "土"}, {"坤", "kūn", "土"}, {"培", "péi", "土"}, {"宇", "yǔ", "土"}, {"峰", "fēng", "土"}, {"宁", "níng", "土"}};
    private static final String[][] SURNAMES = {
            {"王", "wáng", "土"}, {"李", "lǐ", "木"}, {"张", "zhāng", "火"}, {"刘", "liú", "金"}, {"陈", "chén", "火"},
            {"杨", "yáng", "木"}, {"黄", "huáng", "土"}, {"赵", "zhào", "火"}, {"周", "zhōu", "金"}, {"吴", "wú", "木"}};
    private static final Gson GSON = new Gson();

    private NameApi() {
    }

    static void register(ApiServer server) {
        server.route("getName/v1.0/name", NameApi::names);
        server.route("getName/v1.0/collect", NameApi::collect);
        server.route("getName/v1.0/collectList", NameApi::collectList);
        server.route("getName/v1.0/collectInfo", NameApi::collectInfo);
    }

    private static ApiServer.Reply names(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String number = call.param("orderNo").isEmpty() ? call.param("testNo") : call.param("orderNo");
        Map<String, Object> reading = reading(call.store, user, number);
        String refused = refused(call.store, number, reading);
        if (refused != null) {
            return ApiServer.Reply.fail(1, refused);
        }
        int pageSize = call.intParam("pagesize", 0);
        int page = call.intParam("nowpage", 0);
        if (pageSize <= 0 || page <= 0) {
            return ApiServer.Reply.fail(1, "分页参数错误");
        }
        int wordNum = call.intParam("wordNum", 0);
        List<Map<String, Object>> rows = new ArrayList<>();
        Map<String, Object> result = new LinkedHashMap<>();
        switch (call.param("choiceName")) {
            case "1": {
                if (wordNum != 1 && wordNum != 2) {
                    return ApiServer.Reply.fail(1, "字数错误");
                }
                Bazi chart;
                try {
                    chart = Bazi.parse(String.valueOf(reading.get("t_type")), String.valueOf(reading.get("t_gender")),
                            String.valueOf(reading.get("t_time")), String.valueOf(reading.get("t_longitude")));
                } catch (IllegalArgumentException e) {
                    return ApiServer.Reply.fail(1, e.getMessage());
                }
                List<Integer> favoured = favouredChars(chart);
                for (int first : favoured) {
                    for (int second : wordNum == 1 ? Collections.singletonList(0) : favoured) {
                        if (first == second) {
                            continue;
                        }
                        int id = wordNum == 1 ? first : first * 100 + second;
                        rows.add(Table.row("id", id, "status", find(call.store, user, number, "1", String.valueOf(id)) != null ? 1 : 0,
                                "words", words(reading, charIds("1", String.valueOf(id)))));
                    }
                }
                break;
            }
            case "2":
                for (int i = 1; i <= CHARS.length; i++) {
                    rows.add(word(i));
                }
                result.put("name", words(reading, new int[0]));
                break;
            default:
                return ApiServer.Reply.fail(1, "choiceName 错误");
        }
        result.put("pages", (rows.size() + pageSize - 1) / pageSize);
        result.put("total", rows.size());
        result.put("row", Table.page(rows, page, pageSize));
        return ApiServer.Reply.ok(Table.row("result", GSON.toJson(result), "testNo", number));
    }

    /** Collects the name, or takes it out of the collection when it is in already: status 1 or 0. */
    private static ApiServer.Reply collect(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String number = call.param("orderNo");
        Map<String, Object> reading = reading(call.store, user, number);
        String refused = refused(call.store, number, reading);
        if (refused != null) {
            return ApiServer.Reply.fail(1, refused);
        }
        String choiceName = call.param("choiceName");
        String nameId = call.param("nameId");
        int[] ids = charIds(choiceName, nameId);
        if (ids == null || ids.length != call.intParam("wordNum", 0)) {
            return ApiServer.Reply.fail(1, "名字错误");
        }
        Map<String, Object> row = find(call.store, user, number, choiceName, nameId);
        if (row != null) {
            call.store.nameCollections.remove(row);
        } else {
            call.store.nameCollections.insert(Table.row("userId", String.valueOf(user.id), "orderId", number, "nameId", nameId,
                    "choiceName", choiceName, "wordNum", ids.length, "words", words(reading, ids)));
        }
        return ApiServer.Reply.ok(Table.row("result", GSON.toJson(Table.row("status", row == null ? 1 : 0))));
    }

    /** One entry per reading the user has collected names for, with whom the reading was for. */
    private static ApiServer.Reply collectList(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        List<Map<String, Object>> list = new ArrayList<>();
        List<String> seen = new ArrayList<>();
        for (Map<String, Object> row : call.store.nameCollections.select(user::owns)) {
            String number = String.valueOf(row.get("orderId"));
            Map<String, Object> reading = reading(call.store, user, number);
            if (seen.contains(number) || reading == null) {
                continue;
            }
            seen.add(number);
            list.add(Table.row("orderId", number, "name", reading.get("t_name"), "gender", reading.get("t_gender"),
                    "type", reading.get("t_type"), "birthDay", reading.get("t_time"), "address", reading.get("t_address")));
        }
        return ApiServer.Reply.ok(Table.row("result", GSON.toJson(list)));
    }

    /** The names collected for one reading, one- or two-character ones. */
    private static ApiServer.Reply collectInfo(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String number = call.param("orderNo").isEmpty() ? call.param("testNo") : call.param("orderNo");
        int pageSize = call.intParam("pagesize", 0);
        int page = call.intParam("nowpage", 0);
        Map<String, Object> reading = reading(call.store, user, number);
        String refused = refused(call.store, number, reading);
        if (refused != null) {
            return ApiServer.Reply.fail(1, refused);
        }
        if (pageSize <= 0 || page <= 0) {
            return ApiServer.Reply.fail(1, "分页参数错误");
        }
        String wordNum = String.valueOf(call.intParam("wordNum", 0));
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> row : call.store.nameCollections.select(r -> user.owns(r)
                && number.equals(r.get("orderId")) && wordNum.equals(String.valueOf(r.get("wordNum"))))) {
            rows.add(Table.row("nameId", row.get("nameId"), "choiceName", row.get("choiceName"), "status", 1,
                    "words", row.get("words")));
        }
        Map<String, Object> result = Table.row("pages", (rows.size() + pageSize - 1) / pageSize, "total", rows.size(),
                "infor", Table.page(rows, page, pageSize));
        return ApiServer.Reply.ok(Table.row("result", GSON.toJson(result), "testNo", number));
    }

    /** The user's reading with that number (a test, or an order on one) as OrderApi.reading gives it, or null. */
    static Map<String, Object> reading(Store store, Store.User user, String number) {
        Map<String, Object> order = number.contains("OD") ? store.orders.find("order_number", number) : null;
        Map<String, Object> row = number.isEmpty() ? null
                : OrderApi.reading(store, order == null ? number : String.valueOf(order.get("testNo")));
        return row != null && user.owns(row) ? row : null;
    }

    /**
     * Why names of the reading are refused, or null: there is none for the user, or it is not paid for
     * (the order named, an "OD" number, or any order on the reading).
     */
    private static String refused(Store store, String number, Map<String, Object> reading) {
        if (reading == null) {
            return "订单不存在";
        }
        Object testNo = reading.get("testNo");
        return store.orders.select(o -> (number.equals(o.get("order_number")) || !number.contains("OD") && testNo.equals(o.get("testNo")))
                && OrderApi.paid(o)).isEmpty() ? "订单未支付" : null;
    }

    private static Map<String, Object> find(Store store, Store.User user, String number, String choiceName, String nameId) {
        List<Map<String, Object>> rows = store.nameCollections.select(r -> user.owns(r) && number.equals(r.get("orderId"))
                && choiceName.equals(r.get("choiceName")) && nameId.equals(r.get("nameId")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** The character ids a name id stands for: a recommended name's number, or picked ids joined by ",". */
    private static int[] charIds(String choiceName, String nameId) {
        try {
            if ("1".equals(choiceName)) {
                int id = Integer.parseInt(nameId);
                return valid(id < 100 ? new int[]{id} : new int[]{id / 100, id % 100});
            }
            if ("2".equals(choiceName)) {
                String[] parts = nameId.split(",");
                int[] ids = new int[parts.length];
                for (int i = 0; i < parts.length; i++) {
                    ids[i] = Integer.parseInt(parts[i].trim());
                }
                return valid(ids);
            }
        } catch (NumberFormatException e) {
            return null;
        }
        return null;
    }

    private static int[] valid(int[] ids) {
        for (int id : ids) {
            if (id < 1 || id > CHARS.length) {
                return null;
            }
        }
        return ids;
    }

    /** The surname's characters, then the given name characters. */
    private static List<Map<String, Object>> words(Map<String, Object> reading, int[] ids) {
        List<Map<String, Object>> words = new ArrayList<>();
        String surname = reading.get("t_name") == null ? "" : String.valueOf(reading.get("t_name"));
        for (char c : surname.toCharArray()) {
            String[] known = {String.valueOf(c), "", ""};
            for (String[] s : SURNAMES) {
                if (s[0].equals(known[0])) {
                    known = s;
                }
            }
            words.add(Table.row("id", 0, "charter", known[0], "fivelines", known[2], "singleYin", known[1]));
        }
        for (int id : ids) {
            words.add(word(id));
        }
        return words;
    }

    private static Map<String, Object> word(int id) {
        String[] c = CHARS[id - 1];
        return Table.row("id", id, "charter", c[0], "fivelines", c[2], "singleYin", c[1]);
    }

    /** Ids of the characters of the chart's useful element, then of the element that feeds it. */
    static List<Integer> favouredChars(Bazi chart) {
        String useful = chart.usefulElement();
        List<Integer> ids = new ArrayList<>();
        for (String element : new String[]{useful, Bazi.cycle(useful, -1)}) {
            for (int i = 0; i < CHARS.length; i++) {
                if (CHARS[i][2].equals(element)) {
                    ids.add(i + 1);
                }
            }
        }
        return ids;
    }
}
