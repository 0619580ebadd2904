/*
 * Presenter for the boot page: jumpAppMain forwards to the attached view's jumpAppMain, and
 * network success results are ignored.
 */
package com.fenlalia.xuanpan.ui.bootpage.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.ui.bootpage.view.BootPageView;

public class BootPagePresenter extends BasePresenter<BootPageView> {

    public void jumpAppMain(){
        getMvpView().jumpAppMain();
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse response) {

    }
}
