/*
 * Sends a COLLECTION request for a name and reports the server's status string back to the view.
 * collection builds the request map and fires it, and onLoadDataSuccess later unwraps the
 * EstimateResultModel. It parses the model's result field as JSON and passes its status value to
 * NameCollectionOperationView.collection, or null when anything in that step fails.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.user.namecollection.view.NameCollectionOperationView;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

/**
 * 名字收藏
 */
public class NameCollectionOperationPresenter extends BasePresenter<NameCollectionOperationView> {


    public NameCollectionOperationPresenter(NameCollectionOperationView mvpView) {
        super(mvpView);
    }


    public void collection(String numsModelId,String nameId,String firstName,String lastName) {

        // Arguments map to server keys by position: numsModelId to orderNo, nameId to nameId,
        // firstName to wordNum and lastName to choiceName.
        Map<String, Object> map = new HashMap<>(16);
        map.put("orderNo", numsModelId);
        map.put("nameId", nameId);
        map.put("wordNum", firstName);
        map.put("choiceName", lastName);

        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.COLLECTION, EstimateResultModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag httpTag, BaseApiResponse response) {
        switch (httpTag) {
            case COLLECTION:
                if (isViewAttached(response)) {
                    EstimateResultModel model = (EstimateResultModel) response.getData();
                    // For example, a result of {"status":"1"} sends "1" to the view. A null model
                    // or result, invalid JSON or a missing status key throws, and the catch
                    // reports null instead.
                    try {
                        JSONObject object = new JSONObject(model.getResult());
                        String succeed = object.getString("status");
                        getMvpView().collection(succeed);
                    } catch (Exception e) {
                        SystemOutTools.getInstance().logMessage("try catch----" + e.getMessage());
                        getMvpView().collection(null);
                    }
                }
                break;
        }
    }
}
