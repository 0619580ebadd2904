/* Part of the API server stand-in (see ApiServer): what the estimate form sends besides orders (a reading paid by friends' help). */
package apiserver;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import static apiserver.ApiServer.Reply;
import static apiserver.Table.row;

final class EstimateFormApi {
    private EstimateFormApi() {
    }

    static void register(ApiServer server) {
        server.route("help/v1.0/helpTest", EstimateFormApi::helpTest);
    }

    /**
     * HELP_ORDER: spends the user's completed help for item_number on a reading of the given birth data:
     * the reading is made as for any other (EstimateApi.Readings), the help pays its order (OrderApi.paidByHelp),
     * the help order becomes "2" (已测过) and the reading a row of store.calculations; the result screen
     * loads the answered testNo.
     */
    private static Reply helpTest(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String itemNumber = call.param("item_number");
        String birthDay = call.param("birthDay");
        String gender = call.param("gender");
        String type = call.param("type");
        if (birthDay.isEmpty() || call.param("address").isEmpty()) {
            return Reply.fail(1, "请填写出生日期和出生地");
        }
        if (!gender.matches("[12]") || !type.matches("[12]")) {
            return Reply.fail(1, "性别或历法类型不正确");
        }
        String userId = String.valueOf(user.id);
        Map<String, Object> help = null;
        for (Map<String, Object> r : call.store.helpOrders.select(r -> userId.equals(r.get("userId"))
                && itemNumber.equals(r.get("item_number")))) {
            if ("1".equals(PowerShareApi.count(r).get("status"))) {
                help = r;
            }
        }
        if (help == null) {
            return Reply.fail(1, "助力还未完成，不能免费测算");
        }
        EstimateApi.Test test;
        try {
            test = call.store.part(EstimateApi.Readings.class).create(itemNumber, type, gender, birthDay, call.param("name"),
                    call.param("address"), call.param("longitude"), call.param("latitude"), user.id);
        } catch (IllegalArgumentException e) {
            return Reply.fail(1, e.getMessage());
        }
        String testNo = test.testNo;
        OrderApi.paidByHelp(call.store, user, testNo);
        call.store.calculations.insert(row("testNo", testNo, "userId", userId, "item_number", itemNumber,
                "item_name", help.get("item_name"), "test_time", birthDay, "t_time", birthDay, "t_type", type,
                "t_address", call.param("address"), "t_name", call.param("name"), "t_gender", gender,
                "t_latitude", call.param("latitude"), "t_longitude", call.param("longitude"),
                "price", "0", "final_money", "0", "is_help", "1",
                "ctimestr", new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date())));
        help.put("status", "2");
        help.put("order_number", testNo);
        return Reply.ok(row("testNo", testNo));
    }
}
