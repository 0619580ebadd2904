/*
 * Holds device brand names as string constants. Their case differs per brand, such as "samsung" in
 * lower case and "LENOVO" in upper case, so a case-sensitive equals matches only that exact
 * spelling.
 */
package com.fenlalia.xuanpan.tools.badge;

public class MobileBrand {

    // 华为
    public static final String HUAWEI = "Huawei";

    // 小米
    public static final String XIAOMI = "Xiaomi";

    public static final String YULONG = "YuLong";

    // OPPO
    public static final String OPPO = "OPPO";

    // vivo
    public static final String VIVO = "vivo";

    // 魅族
    public static final String MEIZU = "Meizu";

    // 乐视
    public static final String LETV = "Letv";

    public static final String LENOVO = "LENOVO";

    // 中兴
    public static final String ZTE = "ZTE";

    // 三星
    public static final String SAMSUNG = "samsung";

    public static final String LG = "LG";

    // 索尼
    public static final String SONY = "Sony";

}
