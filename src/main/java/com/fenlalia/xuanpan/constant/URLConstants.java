package com.fenlalia.xuanpan.constant;

import com.fenlalia.xuanpan.other.znet.HttpConfig;

/**
 * H5 页面地址
 * <p>
 * Defaults are pages of the app's server, taken from HttpConfig.getRootUrl2() when this class is
 * first used; HomeFragmentPresenter replaces them with the addresses the server sends
 * (GET_APP_H5_URL).
 * </p>
 */
public class URLConstants {

    /**
     * 用户协议（GET_APP_H5_URL type "1"）
     */
    public static String USER_AGREEMENT = HttpConfig.getRootUrl2() + "html/agreement.html";

    /**
     * 问答 / 答题（GET_APP_H5_URL type "2"）
     */
    public static String QUESTION_ANSWER = HttpConfig.getRootUrl2() + "html/question.html";
}
