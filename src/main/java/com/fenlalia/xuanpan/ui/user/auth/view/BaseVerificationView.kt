/*
 * Declares the callback the verification presenter calls after an SMS is sent.
 */
package com.fenlalia.xuanpan.ui.user.auth.view

import com.fenlalia.xuanpan.other.mvp.BaseView

interface BaseVerificationView: BaseView {

    /**
     * 发送短信成功
     */
    fun sendMsg()

}
