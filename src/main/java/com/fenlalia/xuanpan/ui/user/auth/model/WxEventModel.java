/*
 * Immutable event value: head and code are set once in the constructor and have getters only.
 */
package com.fenlalia.xuanpan.ui.user.auth.model;

/**
 * EventBus 事件：微信授权返回 (head "ACTION_EVENT_BUS_AWAKEN_WX", code 为授权码)
 * 或需要绑定手机号 (head "ACTION_EVENT_BUS_JUMP_BIND_PHONE")
 */
public class WxEventModel {
    private String head;
    private String code;

    public WxEventModel(String head, String code) {
        this.head = head;
        this.code = code;
    }

    public String getHead() {
        return head;
    }

    public String getCode() {
        return code;
    }
}
