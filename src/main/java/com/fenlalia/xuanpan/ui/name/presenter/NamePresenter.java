/*
 * Requests candidate names for an order or test code and passes the parsed rows to NameView.
 * getName sends the request tagged GET_NAME, and onLoadDataSuccess turns the JSON string in the
 * EstimateResultModel result into a NameModel and hands its row list to the view. The view
 * receives null instead when the string is empty or does not parse.
 */
package com.fenlalia.xuanpan.ui.name.presenter;

import android.text.TextUtils;

import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.name.model.NameModel;
import com.fenlalia.xuanpan.ui.name.view.NameView;

import java.util.HashMap;

/**
 * 取名
 */
public class NamePresenter extends BasePresenter<NameView> {

    public NamePresenter(NameView view) {
        super(view);
    }

    public void getName(String orderNo, int pageSize, int pageNumber, int wordNum, int choiceName) {
        HashMap<String, Object> map = new HashMap<>(16);
        // An empty or null orderNo sends neither orderNo nor testNo, so only the paging, wordNum
        // and choiceName values go out.
        if (!TextUtils.isEmpty(orderNo)) {
            // Example: a code containing OD goes out as orderNo, and any other non-empty code as
            // testNo.
            if (orderNo.contains("OD")) {
                map.put("orderNo", orderNo);
            } else {
                map.put("testNo", orderNo);
            }
        }
        map.put("pagesize", pageSize);
        map.put("nowpage", pageNumber);
        map.put("wordNum", wordNum);
        map.put("choiceName", choiceName);

        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.GET_NAME, EstimateResultModel.class, this);
    }

    /**
     * Only GET_NAME is handled, and the view is called only when isViewAttached accepts the
     * response.
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse mResultbase) {
        switch (tag) {
            case GET_NAME:
                if (isViewAttached(mResultbase)) {
                    EstimateResultModel nameResultModel = (EstimateResultModel) mResultbase.getData();
                    if (!TextUtils.isEmpty(nameResultModel.getResult())) {
                        NameModel nameModel = JsonUtil.jsonToObject(nameResultModel.getResult(), NameModel.class);
                        if (nameModel != null) {
                            getMvpView().getName(nameModel.getRow());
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
