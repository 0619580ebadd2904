/*
 * Builds the request that sets the chosen years for a test number and sends it through RxRequest
 * under SET_TEST_YEAR; when the response reaches onLoadDataSuccess, the returned
 * EstimateResultOrderModel goes to the view's loadOrderInfo.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig.HttpHelperTag;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoiceYearSetMealView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ChoiceYearSetMealPresenter extends BasePresenter<ChoiceYearSetMealView> {

    public ChoiceYearSetMealPresenter(@NonNull ChoiceYearSetMealView mView) {
        super(mView);
    }

    public void setYearInfo(String testNo,List<String> years,String couponId){
        Map<String, Object> data = new HashMap<>(4);
        data.put("testNo", testNo);
        // Years are sent as one comma-joined string; a null or empty list gives an empty string.
        data.put("years", join(",", years));
        // couponId is added only when non-empty, so a null or blank coupon leaves the key out of
        // the request.
        if(!TextUtils.isEmpty(couponId))
            data.put("couponId", couponId);
        new RxRequest().doRequestData(data, HttpHelperTag.SET_TEST_YEAR, EstimateResultOrderModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(HttpHelperTag httpHelperTag, BaseApiResponse response) {
        switch (httpHelperTag) {
            case SET_TEST_YEAR:
                if (isViewAttached(response))
                    getMvpView().loadOrderInfo((EstimateResultOrderModel) response.getData());
                break;
        }
    }

    public String join( String join, List<String> unique) {
        StringBuilder stringBuilder = new StringBuilder();
        if(unique==null||unique.isEmpty())
            return stringBuilder.toString();

        for (String u : unique) {
            stringBuilder.append(u).append(join);
        }
        // Drops the last character, which is the trailing separator when the separator is one
        // character long: ["a","b"] with "," builds "a,b," and becomes "a,b".
        stringBuilder.replace(stringBuilder.length() - 1, stringBuilder.length(), "");
        return stringBuilder.toString();
    }

}
