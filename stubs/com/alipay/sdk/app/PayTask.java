/*
 * Stand-in for the Alipay SDK (com.alipay.sdk:alipaysdk-android is served, but without the Alipay app it
 * pays through Alipay's web servers, which it calls over the network): a payment service, so it only
 * checks the order string and answers as Alipay does when the payer leaves without paying.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {
    private final Activity activity;

    public PayTask(Activity activity) {
        this.activity = activity;
    }

    /** Blocks like the SDK and answers resultStatus 4001 for a bad order string, else 6001 (left unpaid). */
    public Map<String, String> payV2(String orderInfo, boolean showPayLoading) {
        Map<String, String> result = new HashMap<>();
        // Only looks for "sign=" and a non-null activity; the real SDK sends the order to Alipay,
        // where the signature is checked.
        boolean signed = orderInfo != null && orderInfo.contains("sign=") && activity != null;
        result.put("resultStatus", signed ? "6001" : "4001");
        result.put("memo", signed ? "用户中途取消" : "参数错误");
        result.put("result", "");
        return result;
    }
}
