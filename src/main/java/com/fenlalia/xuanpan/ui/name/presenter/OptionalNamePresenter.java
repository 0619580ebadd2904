/*
 * Fetches a page of candidate characters for OptionalNameView with the same GET_NAME request tag
 * as NamePresenter. It parses the result into OptionalNameModel and passes the whole model on, so
 * the fragment receives the surname list and paging counts along with the rows. An empty result
 * string or a failed parse reaches the view as null.
 */
package com.fenlalia.xuanpan.ui.name.presenter;

import android.text.TextUtils;

import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.name.model.OptionalNameModel;
import com.fenlalia.xuanpan.ui.name.view.OptionalNameView;

import java.util.HashMap;

/**
 * 可选名字 p
 */
public class OptionalNamePresenter extends BasePresenter<OptionalNameView> {

    public OptionalNamePresenter(OptionalNameView view) {
        super(view);
    }

    /**
     * Unlike NamePresenter, code is not checked for emptiness first, so callers must pass a
     * non-null code; OptionalNameFragment passes wordNum 0 and choiceName 2.
     */
    public void getName(String code, int pageSize, int pageNumber, int wordNum, int choiceName) {
        HashMap<String, Object> map = new HashMap<>(16);
        if (code.contains("OD")) {
            //订单号
            map.put("orderNo", code);
        } else {
            //测试码
            map.put("testNo", code);
        }
        map.put("pagesize", pageSize);
        map.put("nowpage", pageNumber);
        map.put("wordNum", wordNum);
        map.put("choiceName", choiceName);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.GET_NAME, EstimateResultModel.class, this);
    }

    /**
     * The response data is cast to EstimateResultModel, whose result field holds the model's JSON
     * text.
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse mResultbase) {
        switch (tag) {
            case GET_NAME:
                // The view is called only when isViewAttached accepts the response.
                if (isViewAttached(mResultbase)) {
                    EstimateResultModel nameResultModel = (EstimateResultModel) mResultbase.getData();
                    if (!TextUtils.isEmpty(nameResultModel.getResult())) {
                        OptionalNameModel optionalNameModel = JsonUtil.jsonToObject(nameResultModel.getResult(),
                                OptionalNameModel.class);
                        if (optionalNameModel != null) {
                            getMvpView().getName(optionalNameModel);
                        }else {
                            getMvpView().getName(null);
                        }
                    } else {
                        getMvpView().getName(null);
                    }
                }
                break;
        }
    }
}
