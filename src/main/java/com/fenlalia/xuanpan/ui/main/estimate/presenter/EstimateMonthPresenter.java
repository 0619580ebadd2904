/*
 * Builds request parameters for monthly estimate data and for term explanations, sends each
 * through RxRequest with a tag and an expected reply class, and routes the replies back to the
 * attached EstimateMonthResultView. The presenter passes itself as the callback, so
 * onLoadDataSuccess receives each reply with the tag it was sent under and chooses the parsing
 * step by that tag. Monthly data arrives as an EstimateResultModel whose result text is parsed a
 * second time, into EstimateMonthResultModel, before it reaches the view.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.framework.utils.JsonUtil;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateMonthResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.EstimateMonthResultView;

import java.util.HashMap;

public class EstimateMonthPresenter extends BasePresenter<EstimateMonthResultView> {

    public EstimateMonthPresenter(@NonNull EstimateMonthResultView mvpView) {
        super(mvpView);
    }


    /**
     * 加载流月数据
     * @param testNo 测算编号
     * @param orderNo 订单编号
     * @param monthYear 流年
     * @param birthday 出生日期
     * @param time 出生时辰
     * @param hours  时间
     */
    public void loadMonthData(String testNo,String monthYear,String birthday,String time,String hours,String orderNo){
        // api_name selects the server operation. The capacity of 3 only sizes the table, and the
        // map grows when more keys are added.
        HashMap<String, Object> map = new HashMap<>(3);
        map.put("api_name", "getyeardata");
        // Each identifier is routed by its contents, not by the parameter it came in as. A value
        // containing "OD" goes under orderNo, and any other value goes under testNo.
        if (!TextUtils.isEmpty(orderNo)) {
            if (orderNo.contains("OD")) {
                map.put("orderNo", orderNo);
            } else {
                map.put("testNo", orderNo);
            }
        }
        // testNo is placed after orderNo, so when both route to the same key its value replaces
        // the earlier one. For example, orderNo "A1" and testNo "B2" both go to testNo, and "B2"
        // is sent. Null or empty values are skipped.
        if (!TextUtils.isEmpty(testNo)) {
            if (testNo.contains("OD")) {
                map.put("orderNo", testNo);
            } else {
                map.put("testNo", testNo);
            }
        }
        // monthYear is put in every request, even when it is null.
        map.put("monthYear",monthYear);
        // The birth fields are sent together only when birthday is non-empty. time goes under the
        // key "type", and neither time nor hours is checked on its own.
        if (!TextUtils.isEmpty(birthday)){
            SystemOutTools.getInstance().logMessage("birthDay---" + birthday);
            map.put("birthDay", birthday);
            map.put("type", time);
            map.put("hours", hours);
        }
        // The reply class EstimateResultModel must match the cast in the ESTIMATE_MONTH case
        // below.
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.ESTIMATE_MONTH, EstimateResultModel.class, this);
    }

    /**
     * 加载术语解释
     *
     * @param word 词
     */
    public void loadNounInterpretation(String word){
        SystemOutTools.getInstance().logMessage(" 当前值 ："+word);
        HashMap<String, Object> map = new HashMap<>(2);
        map.put("api_name", "getremark");
        map.put("word", word);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.GET_NOUN_INTERPRETATION, NounInterpretationModel.class, this);
    }

    /**
     * 数据反馈
     *
     * @param tag     请求标志
     * @param modelRes 基础数据返回体
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse modelRes) {
        // Tags without a case here are ignored.
        switch (tag){
            case ESTIMATE_MONTH:
                if (isViewAttached(modelRes)){
                    EstimateResultModel model = (EstimateResultModel) modelRes.getData();
                    // The reply's result field holds JSON text, which JsonUtil turns into the
                    // month model that the view receives.
                    getMvpView().loadMonthData(JsonUtil.jsonToObject(model.getResult(), EstimateMonthResultModel.class));
                }
                break;
            case GET_NOUN_INTERPRETATION:
                if (isViewAttached(modelRes)){
                    NounInterpretationModel model = (NounInterpretationModel) modelRes.getData();
                    // The view receives the word echoed back by the reply, together with its
                    // remark.
                    getMvpView().loadNounInterpretation(model.getWord(),model.getRemark());
                }
                break;
        }
    }
}
