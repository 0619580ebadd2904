/*
 * Drives the sign-in screens. Each request method packs its parameters into a map and hands it to
 * RxRequest along with a tag and this presenter as the callback. onLoadDataSuccess then switches
 * on that tag, stores the returned uid and token through UserAuthUtils and notifies the attached
 * UserAuthView. Mobile login, mobile binding, WeChat login by code or by profile, and the batch
 * upload of birth records all report back through that one callback. WeChat and QQ sign-in start
 * in their own apps through awakenWx and awakenQQ. awakenQQ needs setQQLoginListener first, and
 * that listener then calls initOpenIdAndToken and getUserInfo.
 */
package com.fenlalia.xuanpan.ui.user.auth.presenter;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.JsonArray;
import com.tencent.connect.UserInfo;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.model.ErrorMsg;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.BirthModel;
import com.fenlalia.xuanpan.ui.user.auth.model.UidTokenModel;
import com.fenlalia.xuanpan.ui.user.auth.model.WxEventModel;
import com.fenlalia.xuanpan.ui.user.auth.view.QQLoginListener;
import com.fenlalia.xuanpan.ui.user.auth.view.UserAuthView;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

public class UserAuthPresenter extends BaseVerificationPresenter<UserAuthView> {
    /**
     * Replaced on every getUserInfo call with a new instance built from the current QQ token.
     */
    private UserInfo mInfo;
    /**
     * Must be set through setQQLoginListener before awakenQQ, which does nothing while this is
     * null.
     */
    private QQLoginListener mQQLoginListener;

    public UserAuthPresenter(UserAuthView userAuthView) {
        super(userAuthView);
    }

    public void mobLogin(String mobile, String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("code", code);
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.MOB_LOGIN, UidTokenModel.class, this);
    }

    /**
     * The whole list goes as one JSON array string under "infos". The reply body is never read:
     * success only triggers addBirthDataSuccess.
     */
    public void uploadBirthData(List<BirthModel> list) {
        JsonArray jsonArray = JsonUtil.getJsonArray(list);
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("infos", jsonArray.toString());
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.CTEATE_BATCH, UidTokenModel.class, this);
    }

    /**
     * Uses the same WX_LOGIN tag as wxLogin(String), so one branch of onLoadDataSuccess handles
     * both overloads. This one also sends "api_name".
     */
    public void wxLogin(String nickname, String gender, String unionId, String openId, String country, String province, String city, String headImg) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("api_name", "wxlogin");
        hashMap.put("nickname", nickname);
        hashMap.put("gender", gender);
        hashMap.put("unionid", unionId);
        hashMap.put("openid", openId);
        hashMap.put("country", country);
        hashMap.put("province", province);
        hashMap.put("city", city);
        hashMap.put("headimg", headImg);
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.WX_LOGIN, UidTokenModel.class, this);
    }

    /**
     * The app is registered on every call before the install check. If WeChat is not installed the
     * method returns silently, so the view gets no callback.
     */
    public void awakenWx() {
        SendAuth.Req req;
        MyApplication.getApi().registerApp("WX_APP_ID_PLACEHOLDER");
        if (!MyApplication.getApi().isWXAppInstalled()) {
            return;
        }
        req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test";
        MyApplication.getApi().sendReq(req);
        Log.d(TAG, "唤醒登陆");
    }

    /**
     * Sends only the code, and the server reply goes through the WX_LOGIN branch below.
     */
    public void wxLogin(String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("code", code);
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.WX_LOGIN, UidTokenModel.class, this);
    }

    /**
     * Starts QQ login only when there is no valid session, an activity and a listener. If a
     * session is still valid, nothing happens and no callback fires.
     */
    public void awakenQQ(Activity activity) {
        if (!MyApplication.getTencent().isSessionValid() && activity != null && this.mQQLoginListener != null) {
            MyApplication.getTencent().login(activity, "all", this.mQQLoginListener);
        }
    }

    /**
     * Reads uid and registFrom back from UserAuthUtils. The code-100 branch of WX_LOGIN stores
     * them there when the server sends them.
     */
    public void bindMobile(String mobile, String code) {
        HashMap<String, Object> hashMap = new HashMap<>();
        hashMap.put("mobile", mobile);
        hashMap.put("uid", UserAuthUtils.getUserID());
        hashMap.put("code", code);
        hashMap.put("registFrom", UserAuthUtils.getRegistFrom());
        new RxRequest().doRequestData(hashMap, InterfaceConfig.HttpHelperTag.BIND_MOBILE, UidTokenModel.class, this);
    }

    @Override
    public void loadDataFail(@NonNull InterfaceConfig.HttpHelperTag httpHelperTag, int errorCode, Map<String, Object> map, String msg) {
        getMvpView().loadDataFail(errorCode, msg);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag httpHelperTag, BaseApiResponse baseApiResponse) {
        // The base class sees the reply before the tag switch runs.
        super.onLoadDataSuccess(httpHelperTag, baseApiResponse);
        UidTokenModel uidTokenModel;
        Log.d(TAG, "apiTag=" + httpHelperTag);
        switch (httpHelperTag) {
            case MOB_LOGIN:
                // mobLogin is called on the view even when the data is null, so the view has to
                // accept a null model.
                if (isViewAttached(baseApiResponse)) {
                    uidTokenModel = (UidTokenModel) baseApiResponse.getData();
                    if (uidTokenModel != null) {
                        UserAuthUtils.saveUserID(uidTokenModel.getUid());
                        UserAuthUtils.saveUserToken(uidTokenModel.getToken());
                    }
                    getMvpView().mobLogin(uidTokenModel);
                }
                break;
            case BIND_MOBILE:
                uidTokenModel = (UidTokenModel) baseApiResponse.getData();
                if (isViewAttached(baseApiResponse)) {
                    if (uidTokenModel != null) {
                        UserAuthUtils.saveUserID(uidTokenModel.getUid());
                        UserAuthUtils.saveUserToken(uidTokenModel.getToken());
                        getMvpView().bindMobile(uidTokenModel);
                        break;
                    }
                    // A reply without data is told to the view as a data error, as a missing reply is.
                    loadDataFail(httpHelperTag, ErrorMsg.DATA_ERROR_CODE, null, ErrorMsg.checkErrorCode(ErrorMsg.DATA_ERROR_CODE));
                }
                break;
            case WX_LOGIN:
                // This branch uses the two-argument isViewAttached, which also gets the tag.
                if (isViewAttached(baseApiResponse, httpHelperTag)) {
                    uidTokenModel = (UidTokenModel) baseApiResponse.getData();
                    if (uidTokenModel != null) {
                        // The reply code picks the action. 0 logs in, 100 leads to phone binding,
                        // 405 does nothing extra, and any other code goes to loadDataFail with the
                        // server message. For example, code 100 with an empty uid saves nothing
                        // but still posts the bind event.
                        switch (baseApiResponse.getCode()) {
                            case 405:
                                break;
                            case 0:
                                // Stored only when both uid and token are non-empty.
                                if (!(TextUtils.isEmpty(uidTokenModel.getUid()) || TextUtils.isEmpty(uidTokenModel.getToken()))) {
                                    UserAuthUtils.saveUserID(uidTokenModel.getUid());
                                    UserAuthUtils.saveUserToken(uidTokenModel.getToken());
                                }
                                // The view is told of the login even when the uid or token was
                                // empty and nothing was saved.
                                getMvpView().mobLogin(uidTokenModel);
                                break;
                            case 100:
                                // The account still has to be bound to a mobile number
                                if (!TextUtils.isEmpty(uidTokenModel.getUid())) {
                                    UserAuthUtils.saveUserID(uidTokenModel.getUid());
                                }
                                if (!TextUtils.isEmpty(uidTokenModel.getRegistFrom())) {
                                    UserAuthUtils.saveRegistFrom(uidTokenModel.getRegistFrom());
                                }
                                // Tells subscribers of the default EventBus to move to phone
                                // binding. The view itself only hears of it through wxLogin below.
                                EventBus.getDefault().post(new WxEventModel("ACTION_EVENT_BUS_JUMP_BIND_PHONE", null));
                                Log.d(TAG, "绑定页面");
                                break;
                            default:
                                getMvpView().loadDataFail(baseApiResponse.getCode(), baseApiResponse.getMsg());
                                break;
                        }
                        // Runs after every code, including 405 and error codes. So in the default
                        // case the view gets wxLogin right after loadDataFail.
                        getMvpView().wxLogin(uidTokenModel);
                    }
                }
                break;
            case CTEATE_BATCH:
                if (isViewAttached(baseApiResponse)) {
                    getMvpView().addBirthDataSuccess();
                    break;
                }
                break;
            default:
                break;
        }
    }

    public void setQQLoginListener(QQLoginListener qQLoginListener) {
        this.mQQLoginListener = qQLoginListener;
    }

    /**
     * Expects the JSONObject delivered by the QQ login callback. All three keys are read before
     * anything is set, so a missing key throws JSONException, which is only printed, and the
     * shared instance is left unchanged.
     */
    public void initOpenIdAndToken(Object response) {
        JSONObject jSONObject = (JSONObject) response;
        try {
            String openId = jSONObject.getString("openid");
            String accessToken = jSONObject.getString("access_token");
            String expiresIn = jSONObject.getString("expires_in");
            MyApplication.getTencent().setOpenId(openId);
            MyApplication.getTencent().setAccessToken(accessToken, expiresIn);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Builds UserInfo from the QQ token held by the shared instance. QQLoginListener fills that
     * token through initOpenIdAndToken just before calling this.
     */
    public void getUserInfo(Context context) {
        this.mInfo = new UserInfo(context, MyApplication.getTencent().getQQToken());
        this.mInfo.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object response) {
                JSONObject jSONObject = (JSONObject) response;
            }

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError uiError) {
            }
        });
    }
}
