/*
 * Loads the data for the estimate screen. Each public method fills a parameter map and starts an
 * RxRequest with its own HttpHelperTag and model class, passing itself as the callback. Answers
 * arrive in onLoadDataSuccess, where the tag picks the branch that casts the data, checks it, and
 * calls the matching ChoosingItemView method or loadDataFail with a fixed message. Several loaders
 * share one rule for the identifier: a value containing "OD" is sent as orderNo, and anything else
 * as testNo. No state is kept between calls, so requests can be issued in any order and each
 * answer is handled on its own.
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
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultListModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoosingItemView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChoosingItemPresenter extends BasePresenter<ChoosingItemView> {

    public ChoosingItemPresenter(@NonNull ChoosingItemView mView) {
        super(mView);
    }

    /**
     * 获取基本信息
     */
    public void loadFreeBasic(String userOrderNmber, String gender, String time) {
        HashMap<String, Object> data = new HashMap<>(6);

        // The identifier must be non-null because contains is called on it. For example, "OD1"
        // goes out as orderNo and "T1" as testNo.
        if(userOrderNmber.contains("OD"))
            data.put("orderNo",userOrderNmber);
        else data.put("testNo",userOrderNmber);
        // The second argument is sent under the birthDay key and the third under hours, the same
        // layout used by loadFreeTest and loadFutureJourney.
        data.put("birthDay", gender);
        data.put("hours", time);


        new RxRequest().doRequestData(data, HttpHelperTag.GET_BASE_DATA, EstimateResultModel.class, this);
    }

    /**
     * 获取命格
     */
    public void loadFreeTest(String userOrderNmber, String gender, String time) {

        HashMap<String, Object> data = new HashMap<>(6);
        if(userOrderNmber.contains("OD"))
            data.put("orderNo",userOrderNmber);
        else data.put("testNo",userOrderNmber);
        data.put("birthDay", gender);
        data.put("hours", time);

        // Same parameters as loadFreeBasic but under GET_LIFELIKE, so onLoadDataSuccess parses the
        // answer into a list instead of passing it whole.
        new RxRequest().doRequestData(data, HttpHelperTag.GET_LIFELIKE, EstimateResultModel.class, this);
    }

    public void loadFutureJourney(String userOrderNmber, String gender, String time) {

        HashMap<String, Object> data = new HashMap<>(6);
        if(userOrderNmber.contains("OD"))
            data.put("orderNo",userOrderNmber);
        else data.put("testNo",userOrderNmber);
        data.put("birthDay", gender);
        data.put("hours", time);

        // Under GET_FUTURE_JOURNEY the result string is decoded into an EstimateResultListModel
        // holding two fortune lists.
        new RxRequest().doRequestData(data, HttpHelperTag.GET_FUTURE_JOURNEY, EstimateResultModel.class, this);
    }

    public void loadNounInterpretation(String value) {
        SystemOutTools.getInstance().logMessage(" 当前值 ："+value);
        HashMap<String, Object> param = new HashMap<>(2);
        // The api_name key selects the remark lookup; the view later receives both the word
        // returned by the server and its remark.
        param.put("api_name", "getremark");
        param.put("word", value);

        new RxRequest().doRequestData(param, HttpHelperTag.GET_NOUN_INTERPRETATION, NounInterpretationModel.class, ChoosingItemPresenter.this);
    }

    public void addBirth(String nickname, int gender, String birthday, String birthdayLunar, String relation, String address, String latitude, String longitude, int type) {
        HashMap<String, Object> data = new HashMap<>();

        data.put("api_name", "addbirth");
        data.put("nickname", nickname);
        data.put("gender", gender);
        data.put("birthday", birthday);
        data.put("birthdayLunar", birthdayLunar);
        data.put("relation", relation);
        data.put("address", address);
        data.put("latitude", latitude);
        data.put("longitude", longitude);
        data.put("type", type);


        // BaseApiResponse is given as the data class because only the outcome is used; the view's
        // addBirth takes no arguments.
        new RxRequest().doRequestData(data, HttpHelperTag.ADD_BIRTH_FORM_CACL, BaseApiResponse.class, this);
    }

    public void loadHistoryFromOrder(String userOrderNmber,String birthDay,String hours){

        HashMap<String, Object> data = new HashMap<>(2);
        if(userOrderNmber.contains("OD"))
        data.put("orderNo",userOrderNmber);
        else data.put("testNo",userOrderNmber);
        // birthDay and hours are sent together, and only when birthDay is non-empty; otherwise
        // only the identifier goes out.
        if(!TextUtils.isEmpty(birthDay)){
            data.put("birthDay",birthDay);
            data.put("hours",hours);
        }
        new RxRequest().doRequestData(data,HttpHelperTag.ESTIMATE_GET_ORDER,EstimateResultModel.class,this);
    }

    @Override
    public void onLoadDataSuccess(HttpHelperTag httpHelperTag, BaseApiResponse response) {
        switch (httpHelperTag) {
            case GET_BASE_DATA:
                if (isViewAttached(response)) {
                    EstimateResultModel resultModel = (EstimateResultModel) response.getData();
                    // An empty or null result string counts as failure here and gives the fixed
                    // message instead of loadBasicData.
                    if (!TextUtils.isEmpty(resultModel.getResult()))
                        getMvpView().loadBasicData(resultModel);
                    else getMvpView().loadDataFail("基本信息加载失败");
                }
                break;
            case GET_LIFELIKE:
                if (isViewAttached(response)) {
                    EstimateResultModel resultModel2 = (EstimateResultModel) response.getData();
                    if (!TextUtils.isEmpty(resultModel2.getResult()))
                        getMvpView().loadFreeTest(resultModel2.getTestNo(), JsonUtil.jsonToList(resultModel2.getResult(), new TypeToken<ArrayList<EstimateResultFakeModel>>() {
                        }));
                    else getMvpView().loadDataFail("命格加载失败");
                }
                break;
            case GET_FUTURE_JOURNEY:
                if (isViewAttached(response)) {
                    EstimateResultModel resultModel3 = (EstimateResultModel) response.getData();

                    // A null model or an empty result ends handling silently, with no failure
                    // callback.
                    if (resultModel3 == null || TextUtils.isEmpty(resultModel3.getResult()))
                        return;
                    EstimateResultListModel estimateResultListModel = (EstimateResultListModel) JsonUtil.jsonToObject(resultModel3.getResult(), EstimateResultListModel.class);
                    // If the JSON cannot be decoded into the list model, the view gets both a
                    // failure message and the timeout callback.
                    if (estimateResultListModel == null) {
                        getMvpView().loadDataFail("未来信息加载失败");
                        getMvpView().loadRequestTimeOut();
                        return;
                    }

                    // Each list is forwarded only when it has at least one item, so one response
                    // may fire both callbacks, one of them or neither.
                    if (estimateResultListModel.getGreatFortune() != null && estimateResultListModel.getGreatFortune().size() > 0) {
                        getMvpView().loadFutureJourney(estimateResultListModel.getGreatFortune());
                    }

                    if (estimateResultListModel.getUnGreatFortune() != null && estimateResultListModel.getUnGreatFortune().size() > 0)
                        getMvpView().loadUnGreatFortune(estimateResultListModel.getUnGreatFortune());


                }
                break;

            case GET_NOUN_INTERPRETATION:
                if(isViewAttached(response)){
                    NounInterpretationModel nounInterpretationModel = (NounInterpretationModel) response.getData();
                    getMvpView().loadNounInterpretation(nounInterpretationModel.getWord(),nounInterpretationModel.getRemark());
                }
                break;
            case ADD_BIRTH_FORM_CACL:
                // When isViewAttached(response) is false, nothing reaches the view and only a
                // debug line is logged.
                if(isViewAttached(response))
                    getMvpView().addBirth();
                else SystemOutTools.getInstance().logMessage("tag-n debug 生辰录录入重复-----");
                break;
            case ESTIMATE_GET_ORDER:
                if(isViewAttached(response)){
                    EstimateResultModel estimateResultModel = (EstimateResultModel) response.getData();
                }
                break;
        }
    }
}
