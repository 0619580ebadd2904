package com.fenlalia.xuanpan.constant;

import com.fenlalia.xuanpan.other.znet.HttpConfig;

/**
 * 常量
 */
public class Constants {

    /**
     * 助力页面地址前缀，后面拼接助力 id。
     * Replaced by the address the server sends (GET_APP_H5_URL, type "3") plus "?help_id=".
     */
    public static String POWER_URL = HttpConfig.getRootUrl2() + "html/power.html?help_id=";

    /**
     * 红包页面地址前缀，后面拼接红包 id。
     * Replaced by the address the server sends (GET_APP_H5_URL, type "4") plus "?id=".
     */
    public static String RED_ENV_URL = HttpConfig.getRootUrl2() + "html/redEnvelope.html?id=";

    /**
     * 用户已关闭本次升级提示；只在本进程内有效
     */
    public static boolean isUploadApk = false;
}
