/*
 * Activity base that collects presenters through addPresenter. In onDestroy it detaches each one
 * and then empties the list, so no presenter is detached twice.
 */
package com.fenlalia.xuanpan.other;

import com.fenlalia.xuanpan.base.activity.BaseToolbarActivity;
import com.fenlalia.xuanpan.other.listener.PresenterListener;
import com.fenlalia.xuanpan.other.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

/**
 * 管理控制器的Activity: presenters built from it register here and are detached on destroy.
 */
public abstract class BasePresenterActivity extends BaseToolbarActivity implements PresenterListener {
    private final List<Presenter> mPresenters = new ArrayList<>();

    @Override
    public void addPresenter(Presenter presenter) {
        mPresenters.add(presenter);
    }

    @Override
    protected void onDestroy() {
        // Presenters are detached in the order they were added, before super.onDestroy runs. A
        // presenter added twice is detached twice.
        for (Presenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
        super.onDestroy();
    }
}
