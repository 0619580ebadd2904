/*
 * Holds the server root URLs; CHECK_URL is a mutable static that getRootUrl2 returns and
 * setRootUrl2 replaces, while getRootUrl always returns the fixed main root.
 */
package com.fenlalia.xuanpan.other.znet;

public class HttpConfig {

    private static final String RELEASE_URL_1 = "https://backup.api.example:8663/";
    private static final String RELEASE_URL = "https://main.api.example:8663/";

    /**
     * Read on every URL build through getRootUrl2, so setRootUrl2 redirects all later requests; a
     * replacement must end in "/" because module prefixes are appended with no separator.
     */
    public static String CHECK_URL = RELEASE_URL;

    public static String getRootUrl2() {
        return CHECK_URL;
    }

    public static void setRootUrl2(String CHECK_URL) {
        HttpConfig.CHECK_URL = CHECK_URL;
    }
    /**
     * 请求服务器接口的根路径
     */
    public static String getRootUrl() {
            return RELEASE_URL;
    }

}
