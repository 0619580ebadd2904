/* Part of the API server stand-in (see ApiServer): the signed-in user's birth records (出生记录). */
package apiserver;

import com.nlf.calendar.I18n;
import com.nlf.calendar.Lunar;
import com.nlf.calendar.LunarMonth;
import com.nlf.calendar.Solar;
import com.nlf.calendar.util.LunarUtil;

import java.time.DateTimeException;
import java.time.LocalDate;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import static apiserver.ApiServer.Reply;
import static apiserver.Table.row;

/**
 * Rows of store.birthRecords have BirthRecordModel's fields plus "userId". A record keeps the date
 * the user entered, in the calendar its type names ("1" solar, "2" lunar), and the same day in the
 * other calendar, both in the picker's text form: "1990年6月6日8时30分" and "1990年五月十四日8时30分".
 */
final class BirthRecordApi {
    private static final Pattern SOLAR = Pattern.compile("(\\d{4})年(\\d{1,2})月(\\d{1,2})日(.*)");
    private static final Pattern LUNAR = Pattern.compile("(\\d{4})年(闰?)(\\S)月(\\S{2})日(.*)");

    static {
        // Fills cn.6tail:lunar's name tables (LunarUtil.MONTH, DAY) with the Chinese names.
        I18n.getLanguage();
    }

    private BirthRecordApi() {
    }

    static void register(ApiServer server) {
        server.route("birthRecord/v1.0/list", call -> {
            Store.User user = call.user();
            return user == null ? Reply.tokenExpired() : Reply.ok(mine(call, user));
        });
        // ADD_BIRTH and ADD_BIRTH_FORM_CACL (api_name addbirth) both come here.
        server.route("birthRecord/v1.0/create", call -> save(call, null));
        server.route("birthRecord/v1.0/update", call -> {
            Store.User user = call.user();
            if (user == null) {
                return Reply.tokenExpired();
            }
            Map<String, Object> record = find(call, user);
            return record == null ? Reply.fail(1, "出生记录不存在") : save(call, record);
        });
        server.route("birthRecord/v1.0/delete", call -> {
            Store.User user = call.user();
            if (user == null) {
                return Reply.tokenExpired();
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
                return Reply.tokenExpired();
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
            return Reply.tokenExpired();
        }
        String nickname = call.param("nickname").trim();
        String gender = call.param("gender");
        String type = call.param("type");
        if (nickname.isEmpty()) {
            return Reply.fail(1, "请输入姓名");
        }
        if (!gender.equals("1") && !gender.equals("2")) {
            return Reply.fail(1, "性别不正确");
        }
        if (!type.equals("1") && !type.equals("2")) {
            return Reply.fail(1, "历法类型不正确");
        }
        String[] dates = type.equals("1") ? fromSolar(call.param("birthday")) : fromLunar(call.param("birthdayLunar"));
        if (dates == null) {
            return Reply.fail(1, "出生日期不正确");
        }
        if (record == null) {
            record = call.store.birthRecords.insert(row("id", String.valueOf(call.store.nextId()),
                    "userId", String.valueOf(user.id)));
        }
        record.put("nickname", nickname);
        record.put("gender", gender);
        record.put("type", type);
        record.put("birthday", dates[0]);
        record.put("birthdayLunar", dates[1]);
        record.put("address", call.param("address"));
        record.put("relation", call.param("relation"));
        record.put("latitude", call.param("latitude"));
        record.put("longitude", call.param("longitude"));
        return Reply.ok(null);
    }

    /** {solar text, lunar text} of a solar "1990年6月6日..." text, or null when it names no day. */
    static String[] fromSolar(String text) {
        Matcher m = SOLAR.matcher(text);
        if (!m.matches()) {
            return null;
        }
        try {
            LocalDate date = LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3)));
            Lunar lunar = Solar.fromYmd(date.getYear(), date.getMonthValue(), date.getDayOfMonth()).getLunar();
            return new String[]{text, lunarText(lunar) + m.group(4)};
        } catch (DateTimeException e) {
            return null;
        }
    }

    /** {solar text, lunar text} of a lunar "1990年五月十四日..." or "2020年闰四月初一日..." text, or null. */
    static String[] fromLunar(String text) {
        Matcher m = LUNAR.matcher(text);
        if (!m.matches()) {
            return null;
        }
        int year = Integer.parseInt(m.group(1));
        int month = Arrays.asList(LunarUtil.MONTH).indexOf(m.group(3));
        int day = Arrays.asList(LunarUtil.DAY).indexOf(m.group(4));
        LunarMonth lunarMonth = month < 1 ? null : LunarMonth.fromYm(year, m.group(2).isEmpty() ? month : -month);
        if (lunarMonth == null || day < 1 || day > lunarMonth.getDayCount()) {
            return null;
        }
        Solar solar = Lunar.fromYmd(year, lunarMonth.getMonth(), day).getSolar();
        return new String[]{solar.getYear() + "年" + solar.getMonth() + "月" + solar.getDay() + "日" + m.group(5), text};
    }

    private static String lunarText(Lunar lunar) {
        return lunar.getYear() + "年" + lunar.getMonthInChinese() + "月" + lunar.getDayInChinese() + "日";
    }
}
