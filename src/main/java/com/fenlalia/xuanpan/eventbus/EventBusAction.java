package com.fenlalia.xuanpan.eventbus;

/**
 * @describe rxbus事件码定义类
 */

public interface EventBusAction {


    /**
     * 帮我测帮助测算完成
     */
    String HELP_FREE_MEASURE_END = "help_free_measure_end";

    /**
     * 成功等多数页面刷新状态
     */
    String ORDER_PAY_SUCCESS = "order_pay_success";

    /**
     * 取消订单
     */
    String ORDER_CANCEL_SUCCESS = "order_cancel_success";

    /**
     * 用户信息改变
     */
    String ACTION_EVENT_BUS_USER_CHANGE_DATA = "ACTION_EVENT_BUS_USER_CHANGE_DATA";

    /**
     * 用户状态过期
     */
    String USER_TOKEN_OVER = "user_token_over";

    /**
     * 是否有消息
     */
    String ACTION_EVENT_BUS_HAS_MESSAGE = "ACTION_EVENT_BUS_HAS_MESSAGE";


    /**
     * 跳转绑定手机号
     */
    String ACTION_EVENT_BUS_JUMP_BIND_PHONE = "ACTION_EVENT_BUS_JUMP_BIND_PHONE";

    /**
     * 跳转推送
     */
    String ACTION_EVENT_BUS_JUMP_PUSH = "ACTION_EVENT_BUS_JUMP_PUSH";

    /**
     * 微信唤起
     */
    String ACTION_EVENT_BUS_AWAKEN_WX = "ACTION_EVENT_BUS_AWAKEN_WX";

    /**
     * 用户更换密码
     */
    String ACTION_EVENT_BUS_USER_CHANGE_PASSWORD = "ACTION_EVENT_BUS_USER_CHANGE_PASSWORD";

    /**
     * 用户更换手机号
     */
    String ACTION_EVENT_BUS_USER_CHANGE_MOBILE = "ACTION_EVENT_BUS_USER_CHANGE_MOBILE";

    /**
     * 用户登录成功
     */
    String ACTION_EVENT_BUS_USER_LOGIN = "ACTION_EVENT_BUS_USER_LOGIN";

    /**
     * 用户退出
     */
    String ACTION_EVENT_BUS_USER_LOGOUT = "ACTION_EVENT_BUS_USER_LOGOUT";
}
