/*
 * Shared fallback values: a default avatar drawable, a background color resource and two
 * user-facing error messages.
 */
package com.fenlalia.xuanpan.other.global

import com.fenlalia.xuanpan.R

/**
 *@desc   默认值
 *
 */
object DefaultValue {
    @JvmField
    val HEAD = R.drawable.user_no_login        // 默认头像

    @JvmField
    val BACKGROUND = R.color.color_F4F4F4      // 默认背景色

    @JvmField
    val ERROR_NET_MSG = "网络不给力，请稍后再试"

    @JvmField
    val ERROR_MSG = "数据异常"
}
