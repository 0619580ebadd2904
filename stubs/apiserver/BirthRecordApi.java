/* Part of the API server stand-in (see ApiServer): the signed-in user's birth records (出生记录). */
package apiserver;

import com.nlf.calendar.Lunar;
import com.nlf.calendar.Solar;

import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.Reply;
import static apiserver.Table.row;

/**
 * Rows of store.birthRecords have BirthRecordModel's fields plus "userId". A record keeps the date
 * the user entered, in the calendar its type names ("1" solar, "2" lunar), and the same day in the
 * other calendar, both in the picker's text form: "1990年6月6日8时30分" and "1990年五月十四日8时30分".
 */
final class BirthRecordApi {
    private BirthRecordApi() {
    }

    static void register(ApiServer server) {
        server.route("birthRecord/v1.0/list", call -> {
            Store.User user = call.user();
            return user == null ? call.signedOut() : Reply.ok(mine(call, user));
        });
        // ADD_BIRTH and ADD_BIRTH_FORM_CACL (api_name addbirth) both come here.
        server.route("birthRecord/v1.0/create", call -> save(call, null));
        server.route("birthRecord/v1.0/update", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            Map<String, Object> record = find(call, user);
            return record == null ? Reply.fail(1, "出生记录不存在") : save(call, record);
        });
        server.route("birthRecord/v1.0/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            Map<String, Object> record = find(call, user);
            if (record == null) {
                return Reply.fail(1, "出生记录不存在");
            }
            call.store.birthRecords.remove(record);
            return Reply.ok(null);
        });
        // GET_BIRTH (api_name getbirth): one record by id.
        server.route("birthRecord/v1.0/", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            Map<String, Object> record = find(call, user);
            return record == null ? Reply.fail(1, "出生记录不存在") : Reply.ok(record);
        });
    }

    private static List<Map<String, Object>> mine(ApiServer.Call call, Store.User user) {
        String userId = String.valueOf(user.id);
        return call.store.birthRecords.select(r -> userId.equals(r.get("userId")));
    }

    private static Map<String, Object> find(ApiServer.Call call, Store.User user) {
        String id = call.param("id");
        for (Map<String, Object> record : mine(call, user)) {
            if (id.equals(record.get("id"))) {
                return record;
            }
        }
        return null;
    }

    /** Adds a record (record null) or rewrites the given one from the call's params. */
    private static Reply save(ApiServer.Call call, Map<String, Object> record) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String nickname = call.param("nickname").trim();
        if (nickname.isEmpty()) {
            return Reply.fail(1, "请输入姓名");
        }
        String type = call.param("type");
        String entered = call.param("2".equals(type) ? "birthdayLunar" : "birthday");
        Bazi birth;
        try {
            birth = Bazi.parse(type, call.param("gender"), entered, call.param("longitude"));
        } catch (IllegalArgumentException e) {
            return Reply.fail(1, e.getMessage());
        }
        // the same day in the other calendar, with the time as entered
        String time = entered.substring(entered.indexOf('日') + 1);
        Solar solar = birth.clock;
        Lunar lunar = solar.getLunar();
        if (record == null) {
            record = call.store.birthRecords.insert(row("id", String.valueOf(call.store.nextId()),
                    "userId", String.valueOf(user.id)));
        }
        record.put("nickname", nickname);
        record.put("gender", call.param("gender"));
        record.put("type", type);
        record.put("birthday", "1".equals(type) ? entered
                : solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日" + time);
        record.put("birthdayLunar", "2".equals(type) ? entered
                : lunar.getYear() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "日" + time);
        record.put("address", call.param("address"));
        record.put("relation", call.param("relation"));
        record.put("latitude", call.param("latitude"));
        record.put("longitude", call.param("longitude"));
        return Reply.ok(null);
    }
}
