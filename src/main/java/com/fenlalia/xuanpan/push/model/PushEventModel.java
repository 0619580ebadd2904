/*
 * Event sent through EventBus that pairs an action name with one string argument. Both fields are
 * set once in the constructor and then only read.
 */
package com.fenlalia.xuanpan.push.model;

/**
 * EventBus event for the open activities: eventHead names the action ("ACTION_EVENT_BUS_JUMP_PUSH",
 * "user_token_over"), msgType its argument.
 */
public class PushEventModel {

    private String eventHead;
    private String msgType;

    public PushEventModel(String eventHead, String msgType) {
        this.eventHead = eventHead;
        this.msgType = msgType;
    }

    public String getEventHead() {
        return eventHead;
    }

    public String getMsgType() {
        return msgType;
    }
}
