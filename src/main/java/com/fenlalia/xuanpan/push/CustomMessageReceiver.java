/*
 * Handles broadcasts from the JPush SDK and acts only on the notification-received and
 * notification-opened actions; the other matched actions at most log or read an extra. For both
 * handled actions, analysisBound rebuilds the shared model field from the notification's extra
 * JSON and records a flag through UserAuthUtils. When a notification is opened, the msgType from
 * that model is routed by process state. If the app runs in the foreground it is posted on
 * EventBus; otherwise it is passed to WelcomeActivity, launched in a new task.
 */
package com.fenlalia.xuanpan.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenlalia.xuanpan.push.model.PushEventModel;
import com.fenlalia.xuanpan.push.model.PushModel;
import com.fenlalia.xuanpan.tools.PushManagerTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.WelcomeActivity;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class CustomMessageReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";

    /**
     * Replaced by each analysisBound call and read right after it in onReceive, so it only carries
     * data within one broadcast.
     */
    PushModel model = null;


    @Override
    public void onReceive(Context context, Intent intent) {
        // Any exception from any branch is caught and dropped, so a failing broadcast ends without
        // further action or logging.
        try {
            Bundle bundle = intent.getExtras();
            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] \u63a5\u6536\u5230\u63a8\u9001\u4e0b\u6765\u7684\u901a\u77e5");
                analysisBound(bundle);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] \u7528\u6237\u70b9\u51fb\u6253\u5f00\u4e86\u901a\u77e5");
                // This call must come before the checks below because they read
                // model.getMsgType(). When the extra JSON is empty, the fresh model never gets a
                // msgType.
                analysisBound(bundle);
                //用户点击打开通知跟程序的状态有关
                if(PushManagerTools.getInstance().isProessRunning(context,"com.fenlalia.xuanpan")){//程序正在运行
                    if(!PushManagerTools.getInstance().isApplicationBroughtToBackground(context)){//程序没有在后台
                        //发消息
                        EventBus.getDefault().post(new PushEventModel("ACTION_EVENT_BUS_JUMP_PUSH",model.getMsgType()));
                        SystemOutTools.getInstance().systemOut("\u53d1\u5c04\u6d88\u606f\u4e86...");
                    }else{
                        //打开欢迎页面
                        Intent mIntent = new Intent(context, WelcomeActivity.class);
                        mIntent.putExtra("msgType", model.getMsgType());
                        // NEW_TASK is needed because a receiver's Context is not an Activity, and
                        // starting an activity from it without the flag fails.
                        mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(mIntent);
                    }
                }else {//程序已经被杀掉
                    //打开欢迎页面
                    Intent mIntent = new Intent(context, WelcomeActivity.class);
                    mIntent.putExtra("msgType", model.getMsgType());
                    mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(mIntent);
                }
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Log.d(TAG, "[MyReceiver] \u7528\u6237\u6536\u5230\u5230RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
            }
        } catch (Exception e) {

        }
    }

    /**
     * The UserAuthUtils flag is saved even when the bundle is null or has no extra. For example,
     * an extra of {"msgType":"2"} sets msgType to "2". A missing msgType key makes getString throw
     * JSONException, which is caught here, so the model keeps no msgType.
     */
    void analysisBound(Bundle bundle) {
        model = new PushModel();
        UserAuthUtils.saveRequestMessage(true);
        if (bundle != null) {
            String strJson = bundle.getString("cn.jpush.android.EXTRA");
            String noticTitle = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String noticContent = bundle.getString("cn.jpush.android.ALERT");
            try {
                if (TextUtils.isEmpty(strJson)){
                    return;
                }
                JSONObject jsonObject = new JSONObject(strJson);
                model.setMsgType(jsonObject.getString("msgType"));
                SystemOutTools.getInstance().systemOut(jsonObject.getString("msgType")+"...................");
                jsonObject.length();
            } catch (JSONException e) {
                SystemOutTools.getInstance().systemOut("---"+e.getMessage());
            }
        }
    }

}
