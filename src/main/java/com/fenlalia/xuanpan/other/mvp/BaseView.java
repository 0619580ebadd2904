package com.fenlalia.xuanpan.other.mvp;

/**
 * @describe 普通View基类
 */

public interface BaseView {

    /**
     * 加载失败
     * @param msg
     */
    void loadDataFail(String msg);

    /**
     * 超时失败
     */
    void loadRequestTimeOut();
}
