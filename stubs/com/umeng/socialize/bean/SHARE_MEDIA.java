/* Stand-in for UMeng share (not served by a registry): only the members this app calls. */
package com.umeng.socialize.bean;

/** The share/sign-in platforms the app names. */
public enum SHARE_MEDIA {
    QQ,
    QZONE,
    SINA,
    WEIXIN,
    WEIXIN_CIRCLE
}
