/*
 * Shared presenter for estimate result screens, generic over any EstimateResultView so that
 * subclasses keep their own view type. Its methods load the free test and the basic data, check
 * whether a red envelope was sent, send one, and fetch share text. Each does so by filling a map
 * and starting an RxRequest with a tag and a model class. onLoadDataSuccess switches on that tag;
 * because several methods reuse the same tag, their answers are handled identically whichever
 * method sent them. Tags not listed fall to the default case and are ignored.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig.HttpHelperTag;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultFakeModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateResultView;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;

import java.util.ArrayList;
import java.util.HashMap;

public class EstimateBaseResultPresenter<T extends EstimateResultView> extends BasePresenter<T> {
    public EstimateBaseResultPresenter(@NonNull T mView) {
        super(mView);
    }

    /**
     * Sends the full birth and location details with api_name freeorder. The eight-argument
     * overload also sends shortUrl under the name key, and the one-argument form sends only a test
     * number.
     */
    public void loadFreeTest(String address, String time, String gender, String type, String latitude, String longitude, int itemNumber) {
        HashMap<String, Object> data = new HashMap<>(6);
        data.put("api_name", "freeorder");
        data.put("address", address);
        data.put("time", time);
        data.put("gender", gender);
        data.put("type", type);
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("item_number", itemNumber);
        new RxRequest().doRequestData(data, HttpHelperTag.ESTIMATE_FREE_TEST, EstimateResultModel.class, this);
    }

    public void loadFreeTest(String orderTestNo) {
        HashMap<String, Object> data = new HashMap<>(6);

        data.put("testNo", orderTestNo);

        // Shares the ESTIMATE_FREE_TEST tag, so its response is parsed exactly like the detailed
        // requests.
        new RxRequest().doRequestData(data, HttpHelperTag.ESTIMATE_FREE_TEST, EstimateResultModel.class, this);
    }

    public void loadFreeTest(String address, String time, String gender, String type, String latitude, String longitude, int itemNumber, String shortUrl) {
        HashMap<String, Object> data = new HashMap<>(6);
        data.put("api_name", "freeorder");
        data.put("address", address);
        data.put("time", time);
        data.put("gender", gender);
        data.put("type", type);
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("item_number", itemNumber);
        data.put("name", shortUrl);

        new RxRequest().doRequestData(data, HttpHelperTag.ESTIMATE_FREE_TEST, EstimateResultModel.class, this);
    }


    /**
     * 获取基本信息
     */
    public void loadFreeBasic(String type, String gender, String birthDay, String longitude, String latitude, String address, String name, String itemNumber) {
        HashMap<String, Object> data = new HashMap<>(16);
        data.put("type", type);
        data.put("gender", gender);
        data.put("birthDay", birthDay);
        data.put("longitude", longitude);
        data.put("latitude", latitude);
        data.put("address", address);
        // name is left out when null or empty, so the server sees it only when one is given.
        if (!TextUtils.isEmpty(name))
            data.put("name", name);
        data.put("itemNumber", itemNumber);
        new RxRequest().doRequestData(data, HttpHelperTag.ESTIMATE_FREE_BASIC, EstimateResultModel.class, this);
    }


    /**
     * Fetches basic data by test number alone, reusing ESTIMATE_FREE_BASIC so the result reaches
     * loadBasicData just as loadFreeBasic's does.
     */
    public void loadHelpFreeBasic(String testNo) {
        HashMap<String, Object> data = new HashMap<>(16);

        data.put("testNo", testNo);


        new RxRequest().doRequestData(data, HttpHelperTag.ESTIMATE_FREE_BASIC, EstimateResultModel.class, this);

    }

    public void isSendRedEnv(String orderNo) {
        HashMap<String, Object> param = new HashMap<>(2);
        // orderNo is added only when it contains "OD"; otherwise the request goes out with an
        // empty map. orderNo must be non-null.
        if (orderNo.contains("OD"))
            param.put("orderNo", orderNo);
        new RxRequest().doRequestData(param, HttpHelperTag.GET_IS_SEND_RED_ENV, NounInterpretationModel.class, this);
    }

    public void sendRedEnv(String orderNo) {

        HashMap<String, Object> param = new HashMap<>(2);
        param.put("orderNo", orderNo);
        new RxRequest().doRequestData(param, HttpHelperTag.SEND_RED_ENV, CreateHelpModel.class, this);
    }

    public void getShareContent(String orderNumber) {
        HashMap<String, Object> data = new HashMap<>();
        // Unlike the ChoosingPresenter version, no api_name is sent here, only item_number.
        data.put("item_number", orderNumber);
        new RxRequest().doRequestData(data, HttpHelperTag.GET_RED_SHARE_CONTENT, ShareModel.class, this);

    }


    @Override
    public void onLoadDataSuccess(HttpHelperTag httpHelperTag, BaseApiResponse response) {
        switch (httpHelperTag) {
            case ESTIMATE_FREE_TEST:
                if (isViewAttached(response)) {
                    EstimateResultModel resultModel = (EstimateResultModel) response.getData();
                    // Only a null result fails here; an empty string still goes to the JSON list
                    // parse. The result is decoded into EstimateResultFakeModel items through a
                    // TypeToken and passed with the test number.
                    if (resultModel.getResult() != null)
                        getMvpView().loadFreeTest(resultModel.getTestNo(), JsonUtil.jsonToList(resultModel.getResult(), new TypeToken<ArrayList<EstimateResultFakeModel>>() {
                        }));
                    else getMvpView().loadDataFail("命格加载失败");
                }
                break;
            case ESTIMATE_FREE_BASIC:
                if (isViewAttached(response)) {
                    EstimateResultModel resultModel2 = (EstimateResultModel) response.getData();
                    // As above, only a null result string leads to the fixed failure message.
                    if (resultModel2.getResult() != null)
                        getMvpView().loadBasicData(resultModel2);
                    else getMvpView().loadDataFail("基本信息加载失败");
                }
                break;

            case GET_IS_SEND_RED_ENV:
                // The response's own code decides: 0 reports true, 1 reports false, and any other
                // code gives no callback.
                switch (response.getCode()) {
                    case 0:
                        getMvpView().isSendRedEnv(true);
                        break;
                    case 1:
                        getMvpView().isSendRedEnv(false);
                        break;
                }
                break;
            case SEND_RED_ENV:
                if (isViewAttached(response)) {
                    CreateHelpModel createHelpModel = (CreateHelpModel) response.getData();
                    // Only the created help record's id is forwarded to the view.
                    getMvpView().sendRedEnv(createHelpModel.getId());
                }
                break;
            case GET_RED_SHARE_CONTENT:
                SystemOutTools.getInstance().logMessage("----------------测算");
                if (isViewAttached(response)) {
                    ShareModel shareModel = (ShareModel) response.getData();
                    // A null share model produces no callback.
                    if (shareModel != null) {
                        getMvpView().getShareContent(shareModel);
                    }
                }
                break;
            default:
                break;

        }
    }
}
