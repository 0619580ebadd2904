/*
 * Runs third-party login through Umeng: thirdPartyLogin maps a ThirdPartyPlatform to a SHARE_MEDIA
 * value, and getPlatformData asks UMShareAPI for that platform's user info. On success, the result
 * map goes to a handler for each platform, chosen by the SHARE_MEDIA the SDK reports. Errors and
 * cancels go straight to the caller's ThirdPartyLoginCallback. The handlers walk the map's keys
 * and accept either spelling of a field, such as accessToken or access_token.
 */
package com.fenlalia.xuanpan.tools;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;
import java.util.Set;

public class UserManagerTools {
    private final static String TAG = "UserManagerTools";
    private static UserManagerTools sInstance;

    public static UserManagerTools getInstance() {
        if (sInstance == null) {
            sInstance = new UserManagerTools();
        }
        return sInstance;
    }

    /**
     * 第三方登录平台
     */
    public enum ThirdPartyPlatform {
        QQ,
        WeiBo,
        WeiXin
    }

    /**
     * 第三方登录回调
     */
    public interface ThirdPartyLoginCallback {
        void onSuccess(Object object);

        void onCancel();

        void onBadToken();

        void onError(int status);
    }

    /**
     * 获取授权数据
     *
     * @param context  context
     * @param platform platform
     */
    private void getPlatformData(final Context context, SHARE_MEDIA platform, final ThirdPartyLoginCallback callback) {
        Log.d(TAG, "tag-l getPlatformData 1");
        // context is cast to Activity, so callers must pass an Activity; thirdPartyLogin does.
        UMShareAPI.get(context).getPlatformInfo((Activity) context, platform, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                Log.d(TAG, "tag-l getPlatformData onStart");
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                Log.d(TAG, "tag-l getPlatformData onComplete :" + i);
                // Dispatch uses the media value the SDK reports back, so SINA goes to
                // handleWeiboLogin; any other media value is ignored.
                if (share_media == SHARE_MEDIA.SINA) {
                    handleWeiboLogin(map, callback);
                } else if (share_media == SHARE_MEDIA.WEIXIN) {
                    handleWeixinLogin(map, callback);
                } else if (share_media == SHARE_MEDIA.QQ) {
                    handleQQLogin(map, callback);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                Log.d(TAG, "tag-l getPlatformData error :" + i);
                // The Umeng error code i is only logged; the callback always receives -1.
                callback.onError(-1);
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                Log.d(TAG, "tag-l getPlatformData onCancel :" + i);
                callback.onCancel();
            }
        });
        Log.d(TAG, "tag-l getPlatformData 2");
    }


    /**
     * 第三方登录
     *
     * @param context  context
     * @param platform 平台
     * @param callback 回调
     */
    public void thirdPartyLogin(final Activity context, ThirdPartyPlatform platform, ThirdPartyLoginCallback callback) {
        Log.d(TAG, "tag-l thirdPartyLogin platform = " + platform);
        int loginType;
        int loginPlatformId = -1;
        SHARE_MEDIA share_media;
        // platform must not be null, because a switch on a null enum throws NullPointerException.
        switch (platform) {
            case QQ:
                loginType = 2;
                loginPlatformId = 2;
                break;
            case WeiBo:
                loginType = 2;
                loginPlatformId = 3;
                break;
            case WeiXin:
                loginType = 3;
                loginPlatformId = 1;
                break;
            default:
                loginType = -1;
                break;
        }
        share_media = getYouMengPlatform(platform);
        // If no SHARE_MEDIA matches, the problem is logged and the callback is never called.
        if (share_media == null) {
            Log.e(TAG, "unsupported platform = " + platform);
            return;
        }
        getPlatformData(context, share_media, callback);
    }

    /**
     * Walks every key of the Weibo result and reads token, uid, name, gender and avatar under
     * either key spelling. Gender is parsed as an int, and the catch swallows a non-numeric value.
     */
    private void handleWeiboLogin(Map<String, String> map, ThirdPartyLoginCallback callback) {
        Log.d("TestData", "handleWeiboLogin!");
        Set<String> keys = map.keySet();
        for (String key :
                keys) {
            if (key.equals("accessToken") || key.equals("access_token")) {
                String accessToken = map.get(key);
            } else if (key.equals("uid")) {
                String userId = map.get(key);
            } else if (key.equals("name") || key.equals("screen_name")) {
                String userName = map.get(key);
            } else if (key.equals("gender")) {
                try {
                    int gender = Integer.parseInt(map.get(key));
                } catch (Exception e) {
                }
            } else if (key.equals("iconurl") || key.equals("profile_image_url")) {
                String avatar = map.get(key);
            }
        }


    }

    /**
     * Same key walk for WeChat; here either uid or unionid counts as the user id.
     */
    private void handleWeixinLogin(Map<String, String> map, ThirdPartyLoginCallback callback) {
        Log.d("TestData", "handleWeixinLogin!");
        String accessToken = null;
        Set<String> keys = map.keySet();
        for (String key :
                keys) {
            if (key.equals("accessToken") || key.equals("access_token")) {
                accessToken = map.get(key);
            } else if (key.equals("uid") || key.equals("unionid")) {
                String userId = map.get(key);
            } else if (key.equals("name") || key.equals("screen_name")) {
                String userName = map.get(key);
            } else if (key.equals("gender")) {
                String strGender = map.get(key);
                // For WeChat, gender arrives as text and is compared with two fixed strings,
                // whereas the Weibo handler parses it as an integer.
                if ("女".equals(strGender)) {

                } else if ("男".equals(strGender)) {

                }
            } else if (key.equals("iconurl") || key.equals("profile_image_url")) {
                String avatar = map.get(key);
            }
        }
        if (accessToken != null) {
            Log.d(TAG, "tag-l handleQQLogin 2");
        }
    }

    /**
     * Same walk for QQ results. Keys are compared exactly and case-sensitively, so a key "Name"
     * would not be read.
     */
    private void handleQQLogin(Map<String, String> map, ThirdPartyLoginCallback callback) {
        Log.d(TAG, "tag-l handleQQLogin");
        String accessToken = null;
        Set<String> keys = map.keySet();
        for (String key :
                keys) {
            if (key.equals("name") || key.equals("screen_name")) {
                String userName = map.get(key);
            } else if (key.equals("gender")) {
                String strGender = map.get(key);
                if ("女".equals(strGender)) {

                } else if ("男".equals(strGender)) {

                }
            } else if (key.equals("uid")) {
                String userId = map.get(key);
            } else if (key.equals("accessToken") || key.equals("access_token")) {
                accessToken = map.get(key);
            } else if (key.equals("iconurl") || key.equals("profile_image_url")) {
                String avatar = map.get(key);
            }
        }
        Log.d(TAG, "tag-l handleQQLogin 1");
        if (accessToken != null) {
            Log.d(TAG, "tag-l handleQQLogin 2");
        }
    }


    /**
     * Each of the three ThirdPartyPlatform values has a mapping, for example WeiBo gives SINA;
     * null is returned only when no case matches.
     */
    private SHARE_MEDIA getYouMengPlatform(ThirdPartyPlatform platform) {
        SHARE_MEDIA loginPlatform = null;
        switch (platform) {
            case QQ:
                loginPlatform = SHARE_MEDIA.QQ;
                break;
            case WeiBo:
                loginPlatform = SHARE_MEDIA.SINA;
                break;
            case WeiXin:
                loginPlatform = SHARE_MEDIA.WEIXIN;
                break;
        }
        return loginPlatform;
    }
}
