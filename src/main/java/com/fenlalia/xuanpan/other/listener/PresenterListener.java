/*
 * Lets a view receive each BasePresenter constructed with it.
 */
package com.fenlalia.xuanpan.other.listener;

import com.fenlalia.xuanpan.other.mvp.Presenter;

/**
 * @describe 控制器监听器
 */

public interface PresenterListener {
    void addPresenter(Presenter presenter);
}
