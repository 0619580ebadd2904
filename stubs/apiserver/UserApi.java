/* Part of the API server stand-in (see ApiServer): the signed-in user's profile. */
package apiserver;

import java.util.LinkedHashMap;
import java.util.Map;

final class UserApi {
    private UserApi() {
    }

    static void register(ApiServer server) {
        server.route("userinfo/v1.0/getuserinfo", call -> {
            Store.User user = call.user();
            return user == null ? call.signedOut() : ApiServer.Reply.ok(profile(user));
        });
    }

    /** The user as UserInfoModel reads it. */
    static Map<String, Object> profile(Store.User user) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("nick_name", user.nickname);
        data.put("headimg", user.headimg);
        data.put("gender", user.gender);
        data.put("country", user.country);
        data.put("province", user.province);
        data.put("city", user.city);
        data.put("mobile", user.mobile);
        data.put("isWeixin", user.wxOpenId.isEmpty() ? 0 : 1);
        return data;
    }
}
