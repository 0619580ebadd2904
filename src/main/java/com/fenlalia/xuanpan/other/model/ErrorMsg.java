/*
 * Holds integer result codes, both returned by the server and set locally, plus checkErrorCode,
 * which turns a code into a message and wipes the stored user data when the code means not logged
 * in.
 */
package com.fenlalia.xuanpan.other.model;

import com.fenlalia.xuanpan.utils.UserAuthUtils;

/**
 * @describe 本地定义的错误code
 */

public class ErrorMsg {

    /**
     * 成功code
     */
    public static final int SUCCESS_CODE = 0;

    /**
     * 操作重复
     */
    public static final int REPEAT_OPT = 909;
    /**
     * 灰色模式
     */
    public static final int GREY_CODE = 801;
    /**
     * test反馈达到上限
     */
    public static final int TEST_REAP_FAIL_CODE = 900;

    /**
     * 数据错误
     */
    public static final int DATA_ERROR_CODE = -2;

    /**
     * 网络错误
     */
    public static final int NET_ERROR_CODE = -1;

    /**
     * QKL上限
     */
    public static final int QKL_MAX_ERROR_CODE = 902;

    /**
     * 用户信息有误
     */
    public static final int USER_ERROR_CODE = 901;

    /**
     * 没有登录
     */
    public static final int UNLOGIN_CODE = 998;


    /**
     * 黑名单模式
     */
    public final static int BLACK_CODE = 802;

    /**
     * 完全离线模式
     */
    public final static int OFFLINE_CODE = 800;

    /**
     * 专家已被删除
     */
    public final static int FINDER_ELIMINATE_CODE = 499;

    /**
     * 访客未点赞未关注
     */
    public final static int FINDER_NOTYET_CODE = 401;

    public final static int ERROR_COMMENT = 404;
    /**
     * 服务失败code
     */
    public final static int USER_BIND_CODE_FAIL = 406;

    /**
     * BasePresenter.loadDataFail treats this code as a request timeout and calls the view's
     * loadRequestTimeOut instead of showing a message.
     */
    public final static int REQUEST_TIMEOUT = 2;

    /**
     * 用户已绑定手机号
     */
    public final static int USER_BIND_PHONE_EXIT = 409;

    public final static int USER_BIND_HAVE_PHONE = 410;



    /**
     * 素材已被删除
     */
    public final static int CONTENT_DELETE = 700;

    /**
     * Only 0 and 998 have their own messages; every other code, including -1 and -2, yields
     * "数据异常". Example: checkErrorCode(909) returns "数据异常".
     */
    public static String checkErrorCode(int errorCode){
        String msg = "数据异常";
        switch (errorCode){
            case ErrorMsg.SUCCESS_CODE://返回数据成功
                msg ="ok";
                break;
            case ErrorMsg.UNLOGIN_CODE://用户未登录
                msg = "用户没有登录";
                // Side effect: every check of code 998 also wipes the stored user data, so a
                // caller that only wants display text still clears it.
                UserAuthUtils.clearUserInfo();
                break;
        }
        return msg;
    }
}
