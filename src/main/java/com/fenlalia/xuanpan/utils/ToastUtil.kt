/*
 * Shows short, centered toasts with a custom layout, reusing one Toast held in the companion
 * object. showToast creates that Toast lazily and gives it a newly inflated view for each message.
 * cancelToast dismisses it and clears the reference, so the next call builds a new one.
 */
package com.fenlalia.xuanpan.utils

import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import android.widget.Toast
import com.blankj.utilcode.util.Utils
import com.fenlalia.xuanpan.R

/**
 *@desc   Toast的工具类
 *
 */

open class ToastUtil {
    companion object {
        private var mToast: Toast? = null

        fun showToast(message:String){
            var context = Utils.getApp()
            // An empty message or a missing application context makes the call do nothing.
            if (context!= null && !TextUtils.isEmpty(message)) {
                if (mToast == null) {
                    mToast = Toast(context)
                    mToast!!.setGravity(Gravity.CENTER, 0, 0)
                    mToast!!.setDuration(Toast.LENGTH_SHORT)
                }
                val layout = LayoutInflater.from(context).inflate(R.layout.view_custom_toast, null) as TextView
                layout.text = message
                mToast!!.setView(layout)
                mToast!!.show()
            }
        }

        fun cancelToast(){
            if (mToast != null) {
                mToast!!.cancel()
                mToast = null
            }
        }
    }
}
