/*
 * Handles the order side of the estimate flow: fetching an order's price, placing a paid order,
 * checking whether a red envelope was sent, sending one, fetching share text, and reloading an
 * estimate by order or test number. Each method fills a map and starts an RxRequest with its
 * HttpHelperTag and model class. onLoadDataSuccess then switches on that tag to cast the data and
 * call the ChoosingView. The presenter holds no fields of its own, so every call stands alone and
 * results are told apart only by their tag.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig.HttpHelperTag;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.EstimateResultModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.NounInterpretationModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.ChoosingView;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;

import java.util.HashMap;

public class ChoosingPresenter extends BasePresenter<ChoosingView> {
    public ChoosingPresenter(@NonNull ChoosingView mView) {
        super(mView);
    }

    /**
     * 获取订单金额
     */
    public void getPlayOrderPrice(String serialNumber) {
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("api_name", "getorder");
        param.put("order_number", serialNumber);
        new RxRequest().doRequestData(param, HttpHelperTag.GET_ORDER_PRICE, OrderModel.class, this);

    }

    public void isSendRedEnv(String orderNo) {
        // Numbers containing "CS" return at once without any request, so no GET_IS_SEND_RED_ENV
        // answer follows. orderNo must be non-null for contains.
        if (orderNo.contains("CS"))
            return;
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("orderNo", orderNo);
        new RxRequest().doRequestData(param, HttpHelperTag.GET_IS_SEND_RED_ENV, NounInterpretationModel.class, this);
    }

    public void sendRedEnv(String orderNo) {
        // Same "CS" rule as isSendRedEnv: such numbers never start a SEND_RED_ENV request.
        if (orderNo.contains("CS"))
            return;
        HashMap<String, Object> param = new HashMap<>(2);
        param.put("orderNo", orderNo);
        new RxRequest().doRequestData(param, HttpHelperTag.SEND_RED_ENV, CreateHelpModel.class, this);
    }

    public void getShareContent(String orderNumber){
        HashMap<String, Object> data = new HashMap<>();
        // The api_name key selects the coupon wording lookup for the given item number.
        data.put("api_name", "getcouponword");
        data.put("item_number", orderNumber);

        new RxRequest().doRequestData(data, HttpHelperTag.GET_RED_SHARE_CONTENT, ShareModel.class, this);

    }


    public void playOrder(String address,String gender,String type,String latitude,String longitude,String time,String years){
        HashMap<String, Object> param = new HashMap<>(2);

        param.put("address", address);
        param.put("gender", gender);
        param.put("type", type);
        param.put("latitude", latitude);
        param.put("longitude", longitude);
        param.put("years", years);

        // The answer carries its own code inside ChooisModel, which onLoadDataSuccess reads to
        // choose between the success and fail callbacks.
        new RxRequest().doRequestData(param, HttpHelperTag.CHICHI_PLAY_ORDER, ChooisModel.class, this);

    }

    public void loadHistoryFromOrder(String userOrderNmber,String birthDay,String hours){

        HashMap<String, Object> data = new HashMap<>(2);
        // A value containing "OD" is sent as orderNo and anything else as testNo; birthDay and
        // hours follow only when birthDay is non-empty.
        if(userOrderNmber.contains("OD"))
            data.put("orderNo",userOrderNmber);
        else data.put("testNo",userOrderNmber);
        if(!TextUtils.isEmpty(birthDay)){
            data.put("birthDay",birthDay);
            data.put("hours",hours);
        }
        new RxRequest().doRequestData(data,HttpHelperTag.ESTIMATE_GET_ORDER, EstimateResultModel.class,this);
    }

    @Override
    public void onLoadDataSuccess(HttpHelperTag httpHelperTag, BaseApiResponse response) {
        switch (httpHelperTag) {
            case GET_ORDER_PRICE:
                if (isViewAttached(response)) {
                    OrderModel orderModel = (OrderModel) response.getData();
                    // A missing OrderModel sends the server's message to loadDataFail rather than
                    // a fixed text.
                    if (orderModel != null)
                        getMvpView().getPlayOrder(orderModel);
                    else getMvpView().loadDataFail(response.getMsg());
                }
                break;
            case CHICHI_PLAY_ORDER:
                // A data object must be present before the code is read.
                ChooisModel model = (ChooisModel) response.getData();
                if (model == null) {
                    getMvpView().loadDataFail(response.getMsg());
                    break;
                }
                // The model's code, not the response code, picks the callback: 0 goes to
                // playOrderSuccess, 206 goes to playOrderFail with the same model, and any other
                // value goes to loadDataFail with the response message.
                switch (model.getCode()) {
                    case 0:
                        getMvpView().playOrderSuccess(model);
                        break;
                    case 206:
                        getMvpView().playOrderFail(model);
                        break;
                    default:
                        getMvpView().loadDataFail(response.getMsg());
                        break;
                }
                break;
            case GET_IS_SEND_RED_ENV:
                // Response codes other than 0 and 1 produce no callback. This tag reaches here
                // even when the view is gone, so attachment is checked first.
                if (!isViewAttached())
                    break;
                // The code is read from the response itself, so this branch uses no data model.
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
                    // Only the id of the created help record reaches the view.
                    getMvpView().sendRedEnv(createHelpModel.getId());
                }
                break;
            case GET_RED_SHARE_CONTENT:
                if (isViewAttached(response)) {
                    ShareModel shareModel = (ShareModel) response.getData();
                    // A null share model gives no callback at all, neither content nor failure.
                    if (shareModel != null) {
                        getMvpView().getShareContent(shareModel);
                    }
                }

                break;
            case ESTIMATE_GET_ORDER:
                if(isViewAttached(response)) {
                    EstimateResultModel estimateResultModel = (EstimateResultModel) response.getData();
                }
                break;
        }
    }
}
