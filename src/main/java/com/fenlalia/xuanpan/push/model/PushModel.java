/*
 * Carries the msgType read from a push's extra JSON, through a plain getter and setter with no
 * checks or default.
 */
package com.fenlalia.xuanpan.push.model;

/**
 * What a push notification carries in its extra JSON: the message type that picks the page to open.
 */
public class PushModel {

    private String msgType;

    public String getMsgType() {
        return msgType;
    }

    public void setMsgType(String msgType) {
        this.msgType = msgType;
    }
}
