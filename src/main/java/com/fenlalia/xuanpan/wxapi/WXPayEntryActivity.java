/*
 * Has no layout of its own and finishes after every response, so it only relays results. Both
 * entry points pass their intent to the shared API object from MyApplication.
 */
package com.fenlalia.xuanpan.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.fenlalia.xuanpan.MyApplication;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.user.order.model.WxPayModel;

import org.greenrobot.eventbus.EventBus;

/**
 * Callback target for WeChat pay: the result arrives in an Intent that handleIntent turns into an
 * onResp call, which hands the result code to the pay screen as a WxPayModel event.
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        MyApplication.getApi().handleIntent(this.getIntent(), this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent in step with the newest callback when this activity is reused.
        setIntent(intent);
        MyApplication.getApi().handleIntent(intent, this);
    }

    @Override
    public void onReq(BaseReq req) {

    }

    @Override
    public void onResp(BaseResp resp) {
        SystemOutTools.getInstance().logMessage("pay resp.errCode----" + resp.errCode);
        // Only pay responses are posted; other types still finish the activity. errCode passes
        // through unchanged, so the receiver of the WxPayModel reads its meaning.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            EventBus.getDefault().post(new WxPayModel(resp.errCode));
        }
        finish();
    }
}
