/*
 * Base for single-content screens whose layout is wrapped in a LoadSir layer with loading, error
 * and timeout pages. onCreateView inflates the layout through BaseFragment, registers it with
 * LoadSir and returns LoadSir's wrapper, so the loading page shows first. Subclasses implement
 * loadData, and failures arrive through loadDataFail. The retry button shows loading again and
 * calls loadData.
 */
package com.fenlalia.xuanpan.base.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;
import com.kingja.loadsir.core.LoadService;
import com.kingja.loadsir.core.LoadSir;
import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.loadsir.callback.ErrorCallback;
import com.fenlalia.xuanpan.loadsir.callback.LoadingCallback;
import com.fenlalia.xuanpan.loadsir.callback.TimeOutCallback;
import com.fenlalia.xuanpan.other.mvp.BaseView;

/**
 * 加载数据错误处理页面
 * （包括请求网络超时处理界面）
 */
public abstract class BaseLoadServiceFragment extends BaseFragment implements BaseView {
    /**
     * Assigned in onCreateView; null before then.
     */
    public LoadService mLoadService;

    /**
     * super.onCreateView still sets mRootView to the inflated layout, but this method returns
     * LoadSir's wrapper, and that wrapper is the view onViewCreated and ButterKnife receive.
     */
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        //! 装载自定义加载View
        mLoadService = new LoadSir.Builder()
                .addCallback(setLoadingView())
                .addCallback(setErrorView())
                .addCallback(setTimeOutView())
                .setDefaultCallback(LoadingCallback.class)//设置默认加载状态页
                .build()
                .register(super.onCreateView(inflater, container, savedInstanceState), new Callback.OnReloadListener() {

                    @Override
                    public void onReload(View v) {
                        //! 重新加载
                        mLoadService.showCallback(LoadingCallback.class);
                        // This class never calls showSuccess, so the subclass must switch to
                        // content itself once data arrives.
                        loadData();
                    }
                });

        // Returns the wrapper rather than the inflated layout so that the status pages can cover
        // the content.
        return mLoadService.getLoadLayout();
    }

    /**
     * 加载数据
     */
    public abstract void loadData();

    /**
     * 设置loading页面
     *
     * @return
     */
    @NonNull
    public LoadingCallback setLoadingView() {
        return new LoadingCallback.Builder()
                .setImg(R.drawable.ic_callback_loading)
                .setTitle(getString(R.string.callback_loading))
                .build();
    }

    /**
     * 设置请求失败页面
     *
     * @return
     */
    @NonNull
    public ErrorCallback setErrorView() {
        return new ErrorCallback.Builder()
                .setImg(R.drawable.ic_callback_error_network)
                .setTitle(getString(R.string.callback_error_network))
                .setButtonText(getString(R.string.callback_button_refresh))
                .build();
    }

    /**
     * 设置请求超时页面
     *
     * @return
     */
    public TimeOutCallback setTimeOutView() {
        // Uses the same image and button as the error page, with a different title.
        return new TimeOutCallback.Builder()
                .setImg(R.drawable.ic_callback_error_network)
                .setTitle(getString(R.string.callback_error_server))
                .setButtonText(getString(R.string.callback_button_refresh))
                .build();
    }

    /**
     * 加载失败
     *
     * @param msg 失败提示
     */
    @Override
    public void loadDataFail(String msg) {
        // Once content is showing, a later failure leaves it visible instead of covering it with
        // the error page; msg is never displayed.
        if (mLoadService.getCurrentCallback() != SuccessCallback.class) {
            //! 显示失败页面
            mLoadService.showCallback(ErrorCallback.class);
        }
    }

}
