/*
 * Event object holding one pay result code, fixed in the constructor and read only through
 * getCode.
 */
package com.fenlalia.xuanpan.ui.user.order.model;

/**
 * EventBus 事件：微信支付结果 (BaseResp.errCode: 0 成功, -1 错误, -2 取消)
 */
public class WxPayModel {
    private int code;

    public WxPayModel(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
