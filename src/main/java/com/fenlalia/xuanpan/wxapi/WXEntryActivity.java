/*
 * Handles the WeChat SDK's callback when the WeChat app returns to this app after a share or login
 * request. The shared API from MyApplication reads the incoming intent and calls back onResp.
 * onResp closes any DialogUtils dialog, reports share results to the listener held by
 * ShareManagerTools, posts login codes on the default EventBus, and finishes the activity in each
 * branch.
 */
package com.fenlalia.xuanpan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.tools.ShareManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.auth.model.WxEventModel;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";
    private String mOpenid;

    private int mSex;

    private String mUnionid;

    private List mList;

    private String mNickname;

    private String mHeadimgurl;

    private String mProvince;

    private String mCity;

    private String mCountry;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // handleIntent parses the intent WeChat sent and, if it carries a request or response,
        // dispatches it to onReq or onResp on this handler.
        MyApplication.getApi().handleIntent(this.getIntent(), this);
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // A running instance can be handed a fresh callback here, so the stored intent is replaced
        // before dispatching it, keeping getIntent consistent with the response being handled.
        setIntent(intent);
        MyApplication.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        // The dialog is closed first so it is gone whatever the error code turns out to be.
        DialogUtils.dismiss();
        SystemOutTools.getInstance().logMessage("resp.errCode----" + resp.errCode);
        switch (resp.errCode) {
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(this, "登录被拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:

                // A response type of 2 is handled as a share result; any other type is handled as
                // a login.
                if (resp.getType() == 2) {

                    SystemOutTools.getInstance().logMessage("分享取消...");

                    if (ShareManagerTools.getInstance().getShareResultListener() != null) {
                        ShareManagerTools.getInstance().getShareResultListener().onShareFail("分享取消");
                    }
                    finish();
                } else {
                    Toast.makeText(this, "取消登录", Toast.LENGTH_SHORT).show();
                    finish();
                }
                finish();
                break;
            case BaseResp.ErrCode.ERR_OK:
                SystemOutTools.getInstance().logMessage("resp.getType()----" + resp.getType());

                if (resp.getType() == 2) {//微信分享回调
                    SystemOutTools.getInstance().logMessage("分享成功...");
                    SystemOutTools.getInstance().logMessage("resp.transaction----" + resp.transaction);

                    // The success listener is notified only when the transaction equals "1001";
                    // other successful shares just close the activity.
                    if (resp.transaction.equals(String.valueOf(1001))) {
                        if (ShareManagerTools.getInstance().getShareResultListener() != null) {
                            ShareManagerTools.getInstance().getShareResultListener().onShareSucess();
                        }
                    }
                    finish();
                    break;
                } else {//微信登录回调

                    // Non-share responses are assumed to be SendAuth.Resp, so another response
                    // type reaching this branch would fail the cast.
                    String code = ((SendAuth.Resp) resp).code;
                    Log.d(TAG, "code received");

                    // The authorization code reaches EventBus subscribers as a WxEventModel tagged
                    // with this action string.
                    EventBus.getDefault().post(new WxEventModel("ACTION_EVENT_BUS_AWAKEN_WX", code));

                    finish();
                    break;
                }


            // Error codes not matched above all get the same generic toast.
            default:
                Toast.makeText(this, "被拒绝", Toast.LENGTH_SHORT).show();
                finish();
                break;
        }
    }


}
