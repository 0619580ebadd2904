/*
 * Fetches the user's saved names with a COLLECTION_LIST request that carries an empty parameter
 * map. It then converts the response's JSON result string into NameCollectionModel objects and
 * passes the list to NameCollectionView.collectionList.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.presenter;

import com.google.gson.reflect.TypeToken;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.namecollection.model.NameCollectionBeanModel;
import com.fenlalia.xuanpan.ui.user.namecollection.model.NameCollectionModel;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * 名字收藏
 */
public class NameCollectionPresenter extends BasePresenter<NameCollectionView> {


    public NameCollectionPresenter(NameCollectionView mvpView) {
        super(mvpView);
    }


    public void collectionList() {

        Map<String, Object> map = new HashMap<>(16);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.COLLECTION_LIST, NameCollectionBeanModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag httpTag, BaseApiResponse response) {
        switch (httpTag) {
            case COLLECTION_LIST:
                if (isViewAttached(response)) {
                    // When the data is null, the view receives no callback at all.
                    if (response.getData() != null) {
                        NameCollectionBeanModel list = (NameCollectionBeanModel) response.getData();
                        // The anonymous TypeToken keeps the ArrayList<NameCollectionModel> type at
                        // runtime, so Gson builds model objects from the JSON array instead of
                        // generic maps.
                        getMvpView().collectionList(JsonUtil.jsonToList(list.getResult(), new TypeToken<ArrayList<NameCollectionModel>>() {
                        }));
                    }
                }
                break;
        }
    }
}
