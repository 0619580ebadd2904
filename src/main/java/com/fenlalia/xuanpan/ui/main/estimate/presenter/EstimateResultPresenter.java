/*
 * Drives the wealth result screen. It sends history, order, free past-info, term-explanation and
 * birth-entry requests through RxRequest and forwards each reply to WealthResultView by its tag,
 * after EstimateBaseResultPresenter has seen it. The free past-info reply is parsed from its
 * result JSON into an EstimateResultListModel. Its two lists, from getGreatFortune and
 * getUnGreatFortune, go to separate view calls, and each call happens only when its list is
 * non-empty.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.framework.utils.DialogUtils;
import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultListModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.WealthResultView;

import java.util.HashMap;

/**
 * 铺数据传递
 */
public class EstimateResultPresenter extends EstimateBaseResultPresenter<WealthResultView> {

    private boolean isSelectAuspicious;

    public EstimateResultPresenter(@NonNull WealthResultView mvpView) {
        super(mvpView);
    }

    /**
     * 加载免费的过往信息
     *
     * @param testNo 测算详情
     */
    public void loadFreePass(String testNo) {
        HashMap<String, Object> map = new HashMap<>(6);
        // Only testNo is sent. The reply's result field carries the JSON that the
        // ESTIMATE_FREE_PASS case parses.
        map.put("testNo", testNo);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.ESTIMATE_FREE_PASS, EstimateResultModel.class, this);
    }

    /**
     * 加载历史数据
     */
    public void loadHistory(String testNo,String orderNo) {
        HashMap<String, Object> map = new HashMap<>(2);
        // Each identifier is added only when non-empty, so the request can carry testNo, orderNo,
        // both, or neither.
        if (!TextUtils.isEmpty(testNo)){
            map.put("testNo", testNo);
        }
        if (!TextUtils.isEmpty(orderNo)){
            map.put("orderNo", orderNo);
        }
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.ESTIMATE_HISTORY, EstimateResultModel.class, this);
    }

    /**
     * 加载试算数据，免费的需要增加自由数据详情
     *
     * @param testNo 测算信息
     */
    public void loadHistoryFromOrder(String testNo) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("testNo", testNo);
        // Because of the ESTIMATE_GET_ORDER tag, this reply reaches loadCalculationHistoryData,
        // while loadHistory's reply reaches loadHistoryData.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.ESTIMATE_GET_ORDER, EstimateResultModel.class, this);
    }

    /**
     * 加载术语解释
     *
     * @param word 词
     */
    public void loadNounInterpretation(String word) {
        HashMap<String, Object> map = new HashMap<>(2);
        // Only the word is sent here, with no api_name key.
        map.put("word", word);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.GET_NOUN_INTERPRETATION, NounInterpretationModel.class, this);
    }

    /**
     * 添加生辰
     *
     * @param nickname      名字
     * @param gender        性别
     * @param birthday      出生日期
     * @param birthdayLunar 出生日期(农历)
     * @param relation      关系
     * @param address       地址
     * @param latitude      纬度
     * @param longitude     经度
     * @param type          类型
     */
    public void addBirth(String nickname, int gender, String birthday, String birthdayLunar, String relation, String address, String latitude, String longitude, int type) {
        // The parameters match addBirth in the other presenters. gender and type are boxed as
        // Integer, and null strings are sent as they are.
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "addbirth");
        map.put("nickname", nickname);
        map.put("gender", gender);
        map.put("birthday", birthday);
        map.put("birthdayLunar", birthdayLunar);
        map.put("relation", relation);
        map.put("address", address);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        map.put("type", type);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.ADD_BIRTH_FORM_CACL, BaseApiResponse.class, this);
    }

    /**
     * 数据反馈
     *
     * @param tag      请求标志
     * @param modelRes 基础数据返回体
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse modelRes) {
        // The base class handles the reply first, and the cases below then update the wealth view.
        super.onLoadDataSuccess(tag, modelRes);
        switch (tag) {
            case ESTIMATE_HISTORY://历史数据
                if (isViewAttached(modelRes)) {
                    // The payload is passed to the view as it is, with no null check.
                    EstimateResultModel model = (EstimateResultModel) modelRes.getData();
                    getMvpView().loadHistoryData(model);
                }
                break;
            case ESTIMATE_GET_ORDER://已生成订单
                if (isViewAttached(modelRes)) {
                    EstimateResultModel model = (EstimateResultModel) modelRes.getData();
                    getMvpView().loadCalculationHistoryData(model);
                }
                break;
            case ESTIMATE_FREE_PASS://免费排铺的过往信息
                if (isViewAttached(modelRes)) {
                    EstimateResultModel model = (EstimateResultModel) modelRes.getData();
                    // A null result field skips parsing and reports "过去信息加载失败" through
                    // loadDataFail.
                    if (model.getResult() != null) {
                        EstimateResultListModel listModel = JsonUtil.jsonToObject(model.getResult(), EstimateResultListModel.class);
                        // A list is passed on only when it is non-null and has at least one entry,
                        // so an empty list produces no view call.
                        if (listModel.getGreatFortune() != null && listModel.getGreatFortune().size() > 0) {
                            ((WealthResultView) getMvpView()).loadWealthOldGreatFortune(listModel.getGreatFortune());
                        }
                        if (listModel.getUnGreatFortune() != null && listModel.getUnGreatFortune().size() > 0) {
                            ((WealthResultView) getMvpView()).loadWealthOldunGreatFortune(listModel.getUnGreatFortune());
                        }
                        // The shared progress dialog is dismissed only after a successful parse.
                        // The failure branch does not call DialogUtils.dismiss.
                        DialogUtils.dismiss();
                    } else {
                        getMvpView().loadDataFail("过去信息加载失败");
                    }
                }
                break;
            case GET_NOUN_INTERPRETATION:
                if (isViewAttached(modelRes)) {
                    NounInterpretationModel model = (NounInterpretationModel) modelRes.getData();
                    getMvpView().loadNounInterpretation(model.getWord(), model.getRemark());
                }
                break;
            case ADD_BIRTH_FORM_CACL:
                // A failed attach check only logs a debug line, and addBirth on the view is not
                // called.
                if (isViewAttached(modelRes)) {
                    getMvpView().addBirth();
                } else {
                    SystemOutTools.getInstance().logMessage("tag-n debug 生辰录入重复-----");
                }
                break;
        }
    }


}
