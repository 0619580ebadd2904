package com.fenlalia.xuanpan.other.mvp;

/**
 * @describe Presenter 基类
 */

public interface Presenter<V extends BaseView> {

    /**
     * 引用UI Interface
     *
     * @param mvpView
     */
    void attachView(V mvpView);

    /**
     * 取消UI Interface引用
     */
    void detachView();

}
