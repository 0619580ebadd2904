package com.fenlalia.xuanpan.utils.listener

/**
 * 输入框内容变化监听
 */
interface IEditTextChangeListener {

    /**
     * @param isHasContent 输入框中是否存在文字
     */
    fun textChange(isHasContent: Boolean)
}
