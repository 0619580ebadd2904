/*
 * Requests a page of collected names for an order or test code and parses the reply for
 * CollectionNameView. The request is tagged COLLECTION_ORDER; onLoadDataSuccess matches that tag,
 * reads the JSON string held in the EstimateResultModel result, parses it into CollectionNameModel
 * and hands its infor to the view. The view receives null instead when the string is empty or does
 * not parse.
 */
package com.fenlalia.xuanpan.ui.name.presenter;

import android.text.TextUtils;

import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.name.model.CollectionNameModel;
import com.fenlalia.xuanpan.ui.name.view.CollectionNameView;

import java.util.HashMap;

/**
 * 收藏名字 p
 */
public class CollectionNamePresenter extends BasePresenter<CollectionNameView> {

    public CollectionNamePresenter(CollectionNameView view) {
        super(view);
    }

    /**
     * A code containing OD is sent as orderNo and any other code as testNo; code must be non-null,
     * since contains is called on it.
     */
    public void collectionOrder(String code, int pageSize, int pageNumber, int wordNum) {
        HashMap<String, Object> map = new HashMap<>(16);
        if (code.contains("OD")) {
            //订单号
            map.put("orderNo", code);
        } else {
            //测试码
            map.put("testNo", code);
        }
        // Page size, page number and word count go under the key names the request map is sent
        // with.
        map.put("pagesize", pageSize);
        map.put("nowpage", pageNumber);
        map.put("wordNum", wordNum);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.COLLECTION_ORDER, EstimateResultModel.class, this);
    }


    /**
     * Only the COLLECTION_ORDER tag is handled; any other tag leaves the switch with no effect.
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse mResultbase) {
        switch (tag) {
            case COLLECTION_ORDER:
                // Nothing reaches the view unless isViewAttached accepts the response.
                if (isViewAttached(mResultbase)) {
                    EstimateResultModel nameResultModel = (EstimateResultModel) mResultbase.getData();
                    if (!TextUtils.isEmpty(nameResultModel.getResult())) {
                        CollectionNameModel collectionNameModel = JsonUtil.jsonToObject(nameResultModel.getResult(), CollectionNameModel.class);
                        if (collectionNameModel != null) {
                            getMvpView().collectionOrder(collectionNameModel.getInfor());
                        } else {
                            getMvpView().collectionOrder(null);
                        }
                    } else {
                        getMvpView().collectionOrder(null);
                    }
                }
                break;
        }
    }
}
