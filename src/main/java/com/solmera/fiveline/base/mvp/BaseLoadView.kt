/*
 * Adds calls to the base view for showing and dismissing a loading dialog.
 */
package com.solmera.fiveline.base.mvp

import com.fenlalia.xuanpan.other.mvp.BaseView

interface BaseLoadView :BaseView{
    /**
     * 显示正在加载的对话框
     */
    fun showLoadingDialog(msg: String)

    /**
     * 关闭正在加载的对话框
     */
    fun dismissLoadingDialog()
}
