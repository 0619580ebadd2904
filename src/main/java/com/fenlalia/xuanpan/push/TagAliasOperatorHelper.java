/*
 * Singleton that sends a JPush alias request and routes the asynchronous result to whichever
 * listener is set when the result arrives. Code 0 goes to gotResult. Any other code goes to
 * setAliasFail, with the code inside the message. The public static sequence counter is shared by
 * callers, and this class only uses it in logs.
 */
package com.fenlalia.xuanpan.push;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

/**
 * Runs JPush alias requests described by a TagAliasBean and reports each result to the one listener
 * set last. Callers number their requests through the shared sequence counter.
 */
public class TagAliasOperatorHelper {
    private static final String TAG = "TagAliasOperatorHelper";

    /**
     * Callers advance this counter. Here it only labels log lines.
     */
    public static int sequence = 1;

    private static TagAliasOperatorHelper sInstance;

    private TagAliasCallbackListener mTagAliasCallbackListener;

    public static TagAliasOperatorHelper getInstance() {
        // Created on the first call, with no lock taken.
        if (sInstance == null) {
            sInstance = new TagAliasOperatorHelper();
        }
        return sInstance;
    }

    public void setTagAliasCallbackListener(TagAliasCallbackListener listener) {
        mTagAliasCallbackListener = listener;
    }

    /** Sets the alias to bean.alias (an empty alias clears it): action 2, the one the app asks for. */
    public void handleAction(Context context, final int sequence, TagAliasBean bean) {
        // Only bean.alias is read, so action and isAliasAction have no effect here. sequence is
        // final so the callback can capture it for logging.
        JPushInterface.setAlias(context, bean.alias, new TagAliasCallback() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                Log.d(TAG, "sequence " + sequence + " code " + code + " alias " + alias);
                // A listener set after the request but before the reply gets this result. With no
                // listener set, results are only logged.
                if (code == 0) {
                    if (mTagAliasCallbackListener != null) {
                        mTagAliasCallbackListener.gotResult(code, alias, tags);
                    }
                } else {
                    notifyFail("极光推送别名设置失败 (" + code + ")");
                }
            }
        });
    }

    private void notifyFail(String msg) {
        if (mTagAliasCallbackListener != null) {
            mTagAliasCallbackListener.setAliasFail(msg);
        }
    }

    /**
     * One alias request: the action (2: set), the alias, and whether it is an alias (not a tag) request.
     */
    public static class TagAliasBean {
        /**
         * Filled in by callers. handleAction never reads action or isAliasAction.
         */
        public int action;
        public String alias;
        public boolean isAliasAction;
    }

    public interface TagAliasCallbackListener {
        void gotResult(int code, String alias, Set<String> tags);

        void setAliasFail(String msg);
    }
}
