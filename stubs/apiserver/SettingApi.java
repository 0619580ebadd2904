/* Part of the API server stand-in (see ApiServer): the signed-in user's settings: profile fields, changing the phone, unbinding WeChat, upload tokens, feedback. */
package apiserver;

import java.util.Map;

import apiserver.ApiServer.Reply;

final class SettingApi {
    private SettingApi() {
    }

    /** The feedback received, each row with the params the app sent and "userId". */
    static final class Feedback {
        final Table rows = new Table();
    }

    /** Changes one signed-in user's data. */
    private interface Change {
        Reply apply(ApiServer.Call call, Store.User user);
    }

    static void register(ApiServer server) {
        route(server, "userinfo/v1.0/setnickname", (call, user) -> {
            String nickname = call.param("nick_name").trim();
            if (nickname.isEmpty() || nickname.length() > 20) {
                return Reply.fail(1, "昵称长度应为1到20个字");
            }
            user.nickname = nickname;
            return Reply.ok(null);
        });
        route(server, "userinfo/v1.0/setheadimg", (call, user) -> {
            String headimg = call.param("headimg");
            if (!headimg.startsWith("http://") && !headimg.startsWith("https://")) {
                return Reply.fail(1, "头像地址不正确");
            }
            user.headimg = headimg;
            return Reply.ok(null);
        });
        route(server, "userinfo/v1.0/setgender", (call, user) -> {
            String gender = call.param("gender");
            if (!gender.equals("0") && !gender.equals("1")) {
                return Reply.fail(1, "性别不正确");
            }
            user.gender = gender;
            return Reply.ok(null);
        });
        route(server, "userinfo/v1.0/setaddress", (call, user) -> {
            if (call.param("country").isEmpty() || call.param("province").isEmpty()) {
                return Reply.fail(1, "请选择所在地");
            }
            user.country = call.param("country");
            user.province = call.param("province");
            user.city = call.param("city");
            return Reply.ok(null);
        });
        route(server, "userinfo/v1.0/changemobile", (call, user) -> {
            String mobile = call.param("mobile");
            if (!mobile.matches(AuthApi.MOBILE)) {
                return Reply.fail(1, "手机号码格式不正确");
            }
            if (mobile.equals(user.mobile)) {
                return Reply.fail(1, "新手机号与当前手机号相同");
            }
            if (call.store.userByMobile(mobile) != null) {
                return Reply.fail(410, "该手机号已被其他账号使用");
            }
            Reply wrong = AuthApi.checkCode(call.store, mobile, call.param("code"));
            if (wrong != null) {
                return wrong;
            }
            user.mobile = mobile;
            return Reply.ok(null);
        });
        route(server, "userinfo/v1.0/forceUnBindWx", (call, user) -> {
            if (user.wxOpenId.isEmpty()) {
                return Reply.fail(1, "未绑定微信");
            }
            user.wxOpenId = "";
            return Reply.ok(null);
        });
        // type 1: an avatar, 2: a feedback picture; each has its bucket on the storage host (QiniuApi).
        route(server, "userinfo/v1.0/uptoken", (call, user) -> {
            String bucket = call.param("type").equals("1") ? QiniuApi.AVATARS : call.param("type").equals("2") ? QiniuApi.FEEDBACK : null;
            if (bucket == null) {
                return Reply.fail(1, "type 不正确");
            }
            return Reply.ok(QiniuApi.uploadToken(bucket));
        });
        route(server, "feedback/v1.0/suggest", (call, user) -> {
            String content = call.param("content");
            if (content.length() < 10 || content.length() > 240) {
                return Reply.fail(1, "反馈内容应为10到240个字");
            }
            int type = call.intParam("type", 0);
            if (!call.param("type").isEmpty() && (type < 1 || type > 3)) {
                return Reply.fail(1, "问题类型不正确");
            }
            String images = call.param("imgpath");
            if (!images.isEmpty() && images.split(",").length > 4) {
                return Reply.fail(1, "最多4张图片");
            }
            Map<String, Object> row = Table.row("userId", String.valueOf(user.id), "content", content, "type", type, "imgpath", images);
            call.store.part(Feedback.class).rows.insert(row);
            return Reply.ok(null);
        });
    }

    private static void route(ApiServer server, String path, Change change) {
        server.route(path, call -> {
            Store.User user = call.user();
            return user == null ? Reply.tokenExpired() : change.apply(call, user);
        });
    }
}
