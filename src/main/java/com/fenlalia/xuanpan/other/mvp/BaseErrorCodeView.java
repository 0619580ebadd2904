package com.fenlalia.xuanpan.other.mvp;

/**
 * @describe 监听数据加载业务返回错误code,做实际逻辑处理
 */

public interface BaseErrorCodeView extends BaseView {

    /**
     * 加载失败 ，根据返回code做响应处理
     *
     * @param msg
     */
    void loadDataFail(int code, String msg);
}
