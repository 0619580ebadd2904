/* Stand-in for the QQ SDK (not served by a registry): only the members this app calls. */
package com.tencent.connect.common;

/** Request and result codes of the QQ SDK's activities (the app also compares 10100/10103/10104/11103 literally). */
public class Constants {
    public static final int REQUEST_API = 10100;
    public static final int REQUEST_QQ_SHARE = 10103;
    public static final int REQUEST_QZONE_SHARE = 10104;
    public static final int REQUEST_OLD_SHARE = 11103;

    /** Error code the stand-in reports when no QQ client can take the request. */
    public static final int ERROR_NOT_INSTALLED = -6;
}
