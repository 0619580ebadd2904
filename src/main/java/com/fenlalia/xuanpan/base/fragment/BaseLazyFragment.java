/*
 * Adds a lazy setup hook: once the base fragment's own lazy view setup runs, subclasses get
 * initLazyEnv for their first data load.
 */
package com.fenlalia.xuanpan.base.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

/**
 * 基础懒加载  Fragment
 */
public abstract class BaseLazyFragment extends BaseFragment {

    @Override
    public void onLazyInitView(@Nullable Bundle savedInstanceState) {
        super.onLazyInitView(savedInstanceState);

        //! 初始化懒加载视图数据
        initLazyEnv();
    }

    /**
     * 初始化懒加载数据视图信息
     */
    public abstract void initLazyEnv();

}
