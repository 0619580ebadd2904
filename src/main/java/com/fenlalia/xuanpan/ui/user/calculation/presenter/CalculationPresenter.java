/*
 * Loads and deletes calculation records for the CalculationView. Each public method puts its
 * parameters into a map and sends it through RxRequest, passing this presenter as the callback.
 * onLoadDataSuccess then uses the HttpHelperTag to decide which view method gets the result.
 */
package com.fenlalia.xuanpan.ui.user.calculation.presenter;

import android.support.annotation.NonNull;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig.HttpHelperTag;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.calculation.model.CalculationBeanModel;
import com.fenlalia.xuanpan.ui.user.calculation.view.CalculationView;
import com.fenlalia.xuanpan.ui.user.order.model.OrderModel;

import java.util.HashMap;

public class CalculationPresenter extends BasePresenter<CalculationView> {

    public CalculationPresenter(@NonNull CalculationView baseView) {
        super(baseView);
    }

    /**
     * 获取测算列表
     * @param nowpage 当前页
     * @param pagesize 当前页的数量
     */
    public void getCalculationList(int nowpage, int pagesize) {
        // The map keys are the request parameter names, so they must stay exactly "nowpage" and
        // "pagesize".
        HashMap<String, Object> argMap = new HashMap<>();
        argMap.put("nowpage", nowpage);
        argMap.put("pagesize", pagesize);
        new RxRequest().doRequestData(argMap, HttpHelperTag.GET_CALCULATION_LIST, CalculationBeanModel.class, this);
    }

    public void deleteCalculation(String testNo){
        HashMap<String, Object> argMap = new HashMap<>();
        argMap.put("testNo", testNo);
        // The response is parsed as OrderModel, but on success only the tag is used and its data
        // is never read.
        new RxRequest().doRequestData(argMap, HttpHelperTag.DELETE_CALCULATION, OrderModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(HttpHelperTag requestCode, BaseApiResponse baseApiResponse) {
        switch (requestCode) {
            case GET_CALCULATION_LIST:
                // The view is updated only when isViewAttached accepts this response, and only the
                // rows list of the parsed CalculationBeanModel is passed on.
                if (isViewAttached(baseApiResponse)) {
                    CalculationBeanModel calculationModel = ((CalculationBeanModel)baseApiResponse.getData());
                    getMvpView().getCalculationList(calculationModel.getRows());
                }
                break;
            // Success carries no data to the view; delCalculation only signals that the delete
            // finished.
            case DELETE_CALCULATION:
                if (isViewAttached(baseApiResponse)) {
                    //删除成功
                    getMvpView().delCalculation();
                }
                break;
        }
    }
}
