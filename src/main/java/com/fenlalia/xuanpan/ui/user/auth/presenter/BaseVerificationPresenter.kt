/*
 * Requests an SMS verification code and tells the view when the request succeeds. sendMsg puts
 * mobile and imei into a map and passes it to RxRequest tagged SEND_MSG, with this presenter as
 * the callback. onLoadDataSuccess then matches that tag and calls the view's sendMsg.
 */
package com.fenlalia.xuanpan.ui.user.auth.presenter

import com.fenlalia.xuanpan.other.model.BaseApiResponse
import com.fenlalia.xuanpan.other.mvp.BasePresenter
import com.fenlalia.xuanpan.other.znet.InterfaceConfig
import com.fenlalia.xuanpan.other.znet.request.RxRequest
import com.fenlalia.xuanpan.ui.user.auth.view.BaseVerificationView

/**
 * 短信验证码
 */
open class BaseVerificationPresenter<T: BaseVerificationView>(view: T) : BasePresenter<T>(view) {

    /**
     * 发送短信
     */
    fun sendMsg(mobile: String, imei: String) {
        val map: MutableMap<String, Any> = HashMap()
        map["mobile"] = mobile
        map["imei"] = imei
        RxRequest()
                .doRequestData(map,
                        InterfaceConfig.HttpHelperTag.SEND_MSG,
                        BaseApiResponse::class.java,
                        this@BaseVerificationPresenter)
    }

    /**
     * 短信验证码
     */
    override fun onLoadDataSuccess(apiTag: InterfaceConfig.HttpHelperTag?, modelRes: BaseApiResponse<*>?) {
        // Any tag other than SEND_MSG falls through here with no effect.
        when (apiTag) {
            InterfaceConfig.HttpHelperTag.SEND_MSG ->{
                mvpView.sendMsg()
            }
        }
    }
}
