/* Part of the API server stand-in (see ApiServer): 择吉优生 (8011), a baby born on a bought date at each of the twelve hours. */
package apiserver;

import com.google.gson.Gson;

import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The lucky-day reading (store.calculations, made by birthOrderCreate: t_gender, t_address) is
 * named by its testNo, or by one of its orders (orderNo). Its dates are those of its
 * paid orders ("years": "2025年03月05日,..." or "2025-3-5"); the hour is the 时辰 1 (子) to 12 (亥),
 * taken at its middle (子 0 点, 丑 2 点 ... 亥 22 点).
 */
final class LuckyHoursApi {
    private static final Pattern DAY = Pattern.compile("(\\d{4})\\D(\\d{1,2})\\D(\\d{1,2})日?");
    /** The years the future part covers, from the birth year on. */
    private static final int FUTURE_YEARS = 20;
    private static final Gson GSON = new Gson();

    private LuckyHoursApi() {
    }

    private interface Part {
        Object of(Bazi birth, Map<String, Object> reading);
    }

    static void register(ApiServer server) {
        server.route("selectBirth/v1.0/basic", call -> reply(call, (birth, reading) -> birth.basic(String.valueOf(reading.get("t_address")))));
        server.route("selectBirth/v1.0/fake", call -> reply(call, (birth, reading) -> birth.mingGe()));
        server.route("selectBirth/v1.0/future", call -> reply(call, (birth, reading) -> {
            List<Integer> years = new ArrayList<>();
            for (int y = birth.birthYear(); y < birth.birthYear() + FUTURE_YEARS; y++) {
                years.add(y);
            }
            return birth.fortunes(years, 8011);
        }));
        // GET_ORDER_PRICE (api_name getorder): the user's order as the estimate OrderModel reads it
        server.route("selectBirth/v1.0/", call -> {
            Store.User user = call.user();
            if (user == null) {
                return call.signedOut();
            }
            if (!"getorder".equals(call.param("api_name"))) {
                return ApiServer.Reply.fail(1, "no such api_name: " + call.param("api_name"));
            }
            Map<String, Object> order = call.store.orders.find("order_number", call.param("order_number"));
            if (order == null || !user.owns(order)) {
                return ApiServer.Reply.fail(1, "订单不存在");
            }
            Map<String, Object> data = new LinkedHashMap<>();
            for (String key : new String[]{"item_name", "order_number", "t_type", "t_gender", "test_time", "t_address", "price"}) {
                data.put(key, order.get(key));
            }
            data.put("old_price", order.get("price"));
            return ApiServer.Reply.ok(data);
        });
    }

    /** EstimateResultModel with the part for the birth on birthDay at hours, after the checks on the reading. */
    private static ApiServer.Reply reply(ApiServer.Call call, Part part) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String testNo = call.param("testNo");
        if (!call.param("orderNo").isEmpty()) {
            Map<String, Object> order = call.store.orders.find("order_number", call.param("orderNo"));
            testNo = order == null ? "" : String.valueOf(order.get("testNo"));
        }
        Map<String, Object> reading = call.store.calculations.find("testNo", testNo);
        if (reading == null || !user.owns(reading)
                || !"8011".equals(String.valueOf(reading.get("item_number")))) {
            return ApiServer.Reply.fail(1, "测算不存在");
        }
        LocalDate day = day(call.param("birthDay"));
        int hours = call.intParam("hours", 0);
        if (day == null || hours < 1 || hours > 12) {
            return ApiServer.Reply.fail(1, "日期或时辰错误");
        }
        if (!paidDays(call.store, testNo).contains(day)) {
            return ApiServer.Reply.fail(1, "该日期尚未解锁");
        }
        // The 时辰 is one of the true solar day already: no correction for the place's longitude.
        Bazi birth = Bazi.at(Integer.parseInt(String.valueOf(reading.get("t_gender"))), "1", call.param("birthDay"),
                LocalDateTime.of(day, LocalTime.of((hours - 1) * 2, 0)), "");
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("result", GSON.toJson(part.of(birth, reading)));
        data.put("testNo", testNo);
        return ApiServer.Reply.ok(data);
    }

    /** The dates of the reading's paid orders. */
    private static TreeSet<LocalDate> paidDays(Store store, String testNo) {
        TreeSet<LocalDate> days = new TreeSet<>();
        for (Map<String, Object> order : OrderApi.paidOn(store, testNo)) {
            for (String text : String.valueOf(order.get("years")).split(",")) {
                LocalDate day = day(text.trim());
                if (day != null) {
                    days.add(day);
                }
            }
        }
        return days;
    }

    /** "2025年03月05日", "2025-3-5": the day, or null. */
    private static LocalDate day(String text) {
        Matcher m = DAY.matcher(text);
        try {
            return m.matches() ? LocalDate.of(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), Integer.parseInt(m.group(3))) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
