/*
 * Part of the API server stand-in (see ApiServer): what the Home tab loads (H5 addresses, banners, the
 * free readings unlocked by friends' help, the new user's red envelope, share text) and the creation
 * of a help (助力) order.
 */
package apiserver;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static apiserver.ApiServer.Reply;
import static apiserver.Table.row;

final class HomeApi {
    /** Hours a help order stays open for friends. */
    private static final int HELP_HOURS = 24;
    /** The new user's red envelope: coupons (fen) put into the account on the first ask. */
    private static final int[] NEW_USER_COUPONS = {500, 1000};
    private static final String NEW_USER_GIFT = "新人红包";

    private HomeApi() {
    }

    static void register(final ApiServer server) {
        server.route("h5url/v1.0/getUrl", call -> {
            String root = server.rootUrl();
            List<Map<String, Object>> urls = new ArrayList<>();
            urls.add(row("type", "1", "url", root + "html/agreement.html"));
            urls.add(row("type", "2", "url", root + "html/question.html"));
            urls.add(row("type", "3", "url", root + "html/power.html"));
            urls.add(row("type", "4", "url", root + "html/redEnvelope.html"));
            return Reply.ok(urls);
        });
        server.route("word/v1.0/getBanner", call -> {
            String root = server.rootUrl();
            List<Map<String, Object>> banners = new ArrayList<>();
            banners.add(row("imgpath", root + "img/banner_master.png", "type", "Student", "path", root + "html/master.html"));
            banners.add(row("imgpath", root + "img/banner_school.png", "type", "School", "path", root + "html/school.html"));
            return Reply.ok(banners);
        });
        server.route("help/v1.0/helpitem", call -> helpItems(server, call));
        server.route("help/v1.0/create", HomeApi::createHelp);
        server.route("userinfo/v1.0/", call -> {
            if ("getnewcoupon".equals(call.param("api_name"))) {
                return redEnvelope(call);
            }
            return Reply.fail(1, "unknown api_name: " + call.param("api_name"));
        });
        server.route("word/v1.0/helpWord", call -> {
            Catalog.Item item = Catalog.item(call.param("item_number"));
            String what = item == null ? "玄盘" : "「" + item.name + "」";
            return Reply.ok(row("title", "邀请你一起测" + what,
                    "share_word", "我正在用玄盘看八字运势，帮我助力一下，免费解锁" + what + "吧！",
                    "share_img", server.rootUrl() + "img/share.png"));
        });
    }

    /** The readings friends' help can unlock: as FreeMeasureModel, or as HelpItemModel for api_name gethelpitem. */
    private static Reply helpItems(ApiServer server, ApiServer.Call call) {
        boolean helpItems = "gethelpitem".equals(call.param("api_name"));
        List<Map<String, Object>> list = new ArrayList<>();
        for (Catalog.Item item : Catalog.items()) {
            if (item.helpTimes == 0) {
                continue;
            }
            Map<String, Object> row = row("item_number", item.number, "img", server.rootUrl() + "img/item_" + item.number + ".png",
                    "help_price", HelpApi.yuan(item.price), "help_times", HelpApi.helpTimes(call.store, item.number));
            if (helpItems) {
                row.put("name", item.name);
                row.put("need_count", String.valueOf(item.helpTimes));
            } else {
                row.put("title", "测测" + item.name);
            }
            list.add(row);
        }
        return Reply.ok(list);
    }

    /**
     * Opens a help order for the item, or answers 200 with the one still open or complete for it; code 1 when
     * the item cannot be unlocked by help.
     */
    private static Reply createHelp(ApiServer.Call call) {
        final Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        final String number = call.param("item_number");
        Catalog.Item item = Catalog.item(number);
        if (item == null || item.helpTimes == 0) {
            return Reply.fail(1, "该项目不支持助力");
        }
        final long now = System.currentTimeMillis() / 1000;
        List<Map<String, Object>> open = call.store.helpOrders.select(r -> String.valueOf(user.id).equals(r.get("userId"))
                && number.equals(r.get("item_number")) && ("1".equals(PowerShareApi.count(r).get("status"))
                || "0".equals(r.get("status")) && Long.parseLong((String) r.get("etime")) > now));
        if (!open.isEmpty()) {
            return new Reply(200, "助力进行中", row("id", open.get(0).get("id")));
        }
        String id = String.valueOf(call.store.nextId());
        call.store.helpOrders.insert(row("id", id, "userId", String.valueOf(user.id), "item_number", number,
                "item_name", item.name, "status", "0", "need_count", String.valueOf(item.helpTimes), "help_count", "0",
                "ctime", String.valueOf(now), "etime", String.valueOf(now + HELP_HOURS * 3600L),
                "imgs", new ArrayList<Map<String, Object>>()));
        return Reply.ok(row("id", id));
    }

    /** The new user's red envelope: the first ask puts the coupons into the account; later asks get code 1. */
    private static Reply redEnvelope(ApiServer.Call call) {
        Store.User user = call.user();
        if (user == null) {
            return call.signedOut();
        }
        String userId = String.valueOf(user.id);
        if (!call.store.coupons.select(r -> userId.equals(r.get("userId")) && NEW_USER_GIFT.equals(r.get("name"))).isEmpty()) {
            return Reply.fail(1, "红包已领取");
        }
        long expires = System.currentTimeMillis() / 1000 + 30L * 24 * 3600;
        int total = 0;
        for (int money : NEW_USER_COUPONS) {
            call.store.coupons.insert(row("id", String.valueOf(call.store.nextId()), "userId", userId,
                    "name", NEW_USER_GIFT, "money", String.valueOf(money), "type", "0", "status", "0",
                    "etime", String.valueOf(expires), "etimestr", new java.text.SimpleDateFormat("yyyy-MM-dd")
                            .format(new java.util.Date(expires * 1000))));
            total += money;
        }
        return Reply.ok(row("totalmoney", String.valueOf(total), "remark", "新人红包已放入您的账户"));
    }
}
