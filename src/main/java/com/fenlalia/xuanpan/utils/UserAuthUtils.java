/*
 * Keeps the signed-in user's token, id, registration source, message flag and profile in one
 * SharedPreferences store named "user_auth", with the profile saved as JSON. The string getters
 * turn a null read into an empty string, and whetherLogin treats any non-empty token as logged in.
 * The push and first-use flags live in separate stores, so clearing user data leaves them
 * untouched.
 */
package com.fenlalia.xuanpan.utils;

import com.blankj.utilcode.util.SPUtils;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.ui.user.auth.model.UserInfoModel;

public class UserAuthUtils {

    public static boolean whetherLogin() {
        String token = getUserToken();
        return !com.blankj.utilcode.util.StringUtils.isEmpty(token);
    }

    public static void saveUserToken(String userToken) {
        SPUtils.getInstance("user_auth").put("user_token", userToken);
    }

    public static String getUserToken() {
        String userToken = SPUtils.getInstance("user_auth").getString("user_token");
        if (userToken == null) {
            userToken = "";
        }
        return userToken;
    }


    public static void saveUserID(String id) {
        SPUtils.getInstance("user_auth").put("user_id", id);
    }

    public static String getUserID() {
        String userId = SPUtils.getInstance("user_auth").getString("user_id");
        if (userId == null) {
            userId = "";
        }
        return userId;
    }


    public static void saveRequestMessage(boolean requestMag) {
        SPUtils.getInstance("user_auth").put("request_message", requestMag);
    }

    public static boolean getRequestMessage() {
        return SPUtils.getInstance("user_auth").getBoolean("request_message");
    }

    public static void saveRegistFrom(String registFrom) {
        SPUtils.getInstance("user_auth").put("user_registfrom", registFrom);
    }


    public static  String getRegistFrom() {
        String registfrom = SPUtils.getInstance("user_auth").getString("user_registfrom");
        if (registfrom == null) {
            registfrom = "";
        }
        return registfrom;
    }


    public static void saveUserInfo(UserInfoModel infoModel) {

        // A null model is ignored, which leaves any earlier stored profile in place.
        if (infoModel != null) {
            String infoModelJson = JsonUtil.objectToJson(infoModel);
            SPUtils.getInstance("user_auth").put("user_info", infoModelJson);
        }

    }

    public static UserInfoModel getUserInfo() {

        String userInfoJson = SPUtils.getInstance("user_auth").getString("user_info");

        UserInfoModel infoModel = (UserInfoModel) JsonUtil.jsonToObject(userInfoJson, UserInfoModel.class);

        // Missing or unparsable JSON that yields null becomes a fresh empty model, so callers
        // never get null back.
        if (infoModel == null) {
            infoModel = new UserInfoModel();
        }

        return infoModel;
    }


    public static void clearUserInfo() {
        // Wipes every key in "user_auth" at once, so the token goes too and whetherLogin then
        // returns false.
        SPUtils.getInstance("user_auth").clear();
    }

    public static boolean startPush() {
        // Both boolean flags reuse the key "user_token", but each in its own store, so they never
        // collide with the login token.
        return SPUtils.getInstance("do_want_push").getBoolean("user_token");
    }

    public static void openOrColsePush(boolean open) {
        SPUtils.getInstance("do_want_push").put("user_token", open);
    }

    public static boolean isUserFirstUse() {
        return SPUtils.getInstance("user_first_use").getBoolean("user_token");
    }

    public static void setOpenBootPage(boolean open) {
        SPUtils.getInstance("user_first_use").put("user_token", open);
    }

}
