/*
 * Presenter for the measure view that receives network results through onLoadDataSuccess. For the
 * GET_BIRTH_LIST tag it only checks whether the view is attached, and it passes no data on to the
 * view.
 */
package com.fenlalia.xuanpan.ui.user.measure.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.ui.user.measure.view.MeasureView;

/**
 * 测名额册
 */
public class MeasurePresenter extends BasePresenter<MeasureView> {


    public MeasurePresenter(MeasureView mvpView) {
        super(mvpView);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag httpTag, BaseApiResponse response) {
        // Tags other than GET_BIRTH_LIST match no case and are ignored.
        switch (httpTag) {
            case GET_BIRTH_LIST:
                isViewAttached(response);
                break;
        }
    }
}
