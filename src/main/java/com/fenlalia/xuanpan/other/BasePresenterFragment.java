/*
 * Fragment base that ties presenters to the fragment's view rather than to the fragment itself.
 * onDestroyView detaches every registered presenter and clears the list, so presenters added for a
 * rebuilt view start from an empty list.
 */
package com.fenlalia.xuanpan.other;

import com.fenlalia.xuanpan.other.listener.PresenterListener;
import com.fenlalia.xuanpan.other.mvp.Presenter;

import java.util.ArrayList;
import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * 管理控制器的Fragment: presenters built from it (in initData, once per view) register here and are
 * detached when that view is destroyed.
 */
public abstract class BasePresenterFragment extends SupportFragment implements PresenterListener {
    private final List<Presenter> mPresenters = new ArrayList<>();

    @Override
    public void addPresenter(Presenter presenter) {
        mPresenters.add(presenter);
    }

    @Override
    public void onDestroyView() {
        // Presenters are detached in the order they were added, and before super.onDestroyView
        // runs.
        for (Presenter presenter : mPresenters) {
            presenter.detachView();
        }
        mPresenters.clear();
        super.onDestroyView();
    }
}
