/* Part of the API server stand-in (see ApiServer): SMS codes, sign-in by SMS code and by WeChat, binding a phone or a WeChat account, and the upload of the birth records kept on the device before sign-in. */
package apiserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonParseException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import apiserver.ApiServer.Reply;

final class AuthApi {
    /** What the app's RegexUtils.isMobileSimple accepts. */
    static final String MOBILE = "^1\\d{10}$";
    /** Wrong codes allowed on one sent code; the last one voids it and a new code is sent. */
    private static final int MAX_TRIES = 3;
    private static final SecureRandom RANDOM = new SecureRandom();

    /** Wrong codes entered per mobile since its code was sent. */
    static final class Tries {
        final Map<String, Integer> counts = new ConcurrentHashMap<>();
    }

    private AuthApi() {
    }

    static void register(ApiServer server) {
        server.route("access/v1.0/sendmsg", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches(MOBILE)) {
                return Reply.fail(1, "手机号码格式不正确");
            }
            sendCode(call.store, mobile);
            return Reply.ok(null);
        });
        server.route("access/v1.0/moblogin", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches(MOBILE)) {
                return Reply.fail(1, "手机号码格式不正确");
            }
            Reply wrong = checkCode(call.store, mobile, call.param("code"));
            if (wrong != null) {
                return wrong;
            }
            Store.User user = call.store.userByMobile(mobile);
            if (user == null) {
                user = call.store.newUser();
                user.mobile = mobile;
            }
            return Reply.ok(credentials(call.store, user));
        });
        // Failures carry an empty object: the app reads this path's code only inside its data.
        server.route("access/v1.0/wxloginS", call -> {
            String openId = call.store.part(WeChat.class).openId(call.param("code"));
            if (openId == null) {
                return new Reply(40029, "微信授权已失效，请重新登录", new LinkedHashMap<String, Object>());
            }
            Store.User user = call.store.userByWxOpenId(openId);
            if (user != null && !user.mobile.isEmpty()) {
                return Reply.ok(credentials(call.store, user));
            }
            if (user == null) {
                user = call.store.newUser();
                user.wxOpenId = openId;
            }
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", String.valueOf(user.id));
            data.put("registFrom", "weixin");
            return new Reply(100, "请绑定手机号", data);
        });
        // The WeChat account signed in with code 100 (uid) gets a phone; a phone that already has an
        // account takes the WeChat account over.
        server.route("access/v1.0/bindmobile", call -> {
            String mobile = call.param("mobile");
            if (!mobile.matches(MOBILE)) {
                return Reply.fail(1, "手机号码格式不正确");
            }
            Store.User wxUser = call.store.userById(call.intParam("uid", -1));
            if (wxUser == null || wxUser.wxOpenId.isEmpty()) {
                return Reply.fail(1, "请先使用微信登录");
            }
            if (!wxUser.mobile.isEmpty()) {
                return Reply.fail(409, "该微信已绑定手机号");
            }
            Store.User owner = call.store.userByMobile(mobile);
            if (owner != null && !owner.wxOpenId.isEmpty()) {
                return Reply.fail(410, "该手机号已绑定其他微信");
            }
            Reply wrong = checkCode(call.store, mobile, call.param("code"));
            if (wrong != null) {
                return wrong;
            }
            if (owner == null) {
                wxUser.mobile = mobile;
                owner = wxUser;
            } else {
                owner.wxOpenId = wxUser.wxOpenId;
                wxUser.wxOpenId = "";
            }
            return Reply.ok(credentials(call.store, owner));
        });
        server.route("access/v1.0/bindwx", call -> {
            Store.User user = call.user();
            if (user == null) {
                return Reply.tokenExpired();
            }
            String openId = call.store.part(WeChat.class).openId(call.param("code"));
            if (openId == null) {
                return Reply.fail(40029, "微信授权已失效，请重试");
            }
            Store.User other = call.store.userByWxOpenId(openId);
            if (other != null && other != user) {
                return Reply.fail(410, "该微信已绑定其他账号");
            }
            user.wxOpenId = openId;
            return Reply.ok(null);
        });
        server.route("birthRecord/v1.0/createBatch", call -> {
            Store.User user = call.user();
            if (user == null) {
                return Reply.tokenExpired();
            }
            List<JsonObject> infos = new ArrayList<>();
            try {
                JsonArray array = JsonParser.parseString(call.param("infos")).getAsJsonArray();
                for (JsonElement element : array) {
                    infos.add(element.getAsJsonObject());
                }
            } catch (JsonParseException | IllegalStateException e) {
                return Reply.fail(1, "infos 格式不正确");
            }
            for (JsonObject info : infos) {
                if (text(info, "birthday").isEmpty()) {
                    return Reply.fail(1, "缺少出生日期");
                }
            }
            for (JsonObject info : infos) {
                call.store.birthRecords.insert(Table.row(
                        "id", String.valueOf(call.store.nextId()),
                        "nickname", text(info, "nickName"),
                        "gender", text(info, "gender"),
                        "type", text(info, "bType"),
                        "birthday", text(info, "birthday"),
                        "birthdayLunar", text(info, "birthdayLunar"),
                        "address", text(info, "address"),
                        "relation", text(info, "relation"),
                        "latitude", text(info, "latitude"),
                        "longitude", text(info, "longitude"),
                        "userId", String.valueOf(user.id)));
            }
            return Reply.ok(null);
        });
    }

    /** Sends a new code to the mobile (the SMS a user reads is store.smsCodes). */
    static void sendCode(Store store, String mobile) {
        store.smsCodes.put(mobile, String.format("%06d", RANDOM.nextInt(1000000)));
        store.part(Tries.class).counts.remove(mobile);
    }

    /**
     * Null when the code is the one last sent to the mobile, which uses it up. Otherwise 407 for a
     * wrong code, or 408 for the last wrong one allowed: the code is void and a new one is sent.
     */
    static Reply checkCode(Store store, String mobile, String code) {
        String sent = store.smsCodes.get(mobile);
        if (sent == null) {
            return Reply.fail(407, "请先获取验证码");
        }
        Map<String, Integer> tries = store.part(Tries.class).counts;
        if (sent.equals(code)) {
            store.smsCodes.remove(mobile);
            tries.remove(mobile);
            return null;
        }
        if (tries.merge(mobile, 1, Integer::sum) < MAX_TRIES) {
            return Reply.fail(407, "验证码错误");
        }
        sendCode(store, mobile);
        return Reply.fail(408, "验证码错误次数过多，已重新发送");
    }

    /** What UidTokenModel reads after a sign-in: the user id and a new token. */
    private static Map<String, Object> credentials(Store store, Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uid", String.valueOf(user.id));
        data.put("token", store.signIn(user));
        return data;
    }

    private static String text(JsonObject object, String key) {
        JsonElement value = object.get(key);
        return value == null || value.isJsonNull() ? "" : value.getAsString();
    }
}
