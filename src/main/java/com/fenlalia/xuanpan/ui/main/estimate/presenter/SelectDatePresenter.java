/*
 * Presenter for the date-selection step: it places an order, fetches an order's price, asks others
 * for help with an order and fetches share content. Each of these is an RxRequest whose tag
 * selects the matching branch of onLoadDataSuccess. The order reply is split by its code into a
 * success path, a separate 206 path and a generic failure carrying the response message. The price
 * and help replies reach the view only after isViewAttached accepts the response, and a null
 * payload there becomes loadDataFail.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.main.estimate.model.ChooisModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.OrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.PlayOrderModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.SelectDateView;

import java.util.HashMap;

public class SelectDatePresenter extends BasePresenter<SelectDateView> {
    public SelectDatePresenter(@NonNull SelectDateView mvpView) {
        super(mvpView);
    }

    /**
     * 下单；第六个参数不参与请求
     */
    public void playOrder(String address, String sex, String birthday, String lat, String lon, String unused, String years) {
        HashMap<String, Object> params = new HashMap<>(2);
        params.put("address",address);
        params.put("gender",sex);
        // The birthday argument is sent under the key "type", not under a birthday key.
        params.put("type",birthday);
        params.put("latitude",lat);
        params.put("longitude",lon);
        // Every key in this request is put even when its value is null or empty.
        params.put("years",years);
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.CHICHI_PLAY_ORDER, ChooisModel.class, this);
    }


    /**
     * 获取订单价格
     */
    public void getPlayOrderPrice(String order_number) {
        HashMap<String, Object> params = new HashMap<>(2);
        // The api_name "getorder" is sent in the parameters alongside the GET_ORDER_PRICE tag.
        params.put("api_name", "getorder");
        params.put("order_number", order_number);

        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_ORDER_PRICE, OrderModel.class, this);
    }

    /**
     * 请别人帮忙
     * @param gender
     * @param type
     */
    public void helpOrder(String name, String address, String birthday, int gender, int type, String lat, String lon, String itemNumber) {
        HashMap<String, Object> params = new HashMap<>();
        // name is the only optional field: when it is null or empty the key is left out entirely,
        // while the remaining fields are always sent.
        if(!TextUtils.isEmpty(name)){
            params.put("name", name);
        }
        params.put("item_number", itemNumber);
        params.put("address", address);
        // Here the birthday goes under "birthDay", whereas playOrder sends it under "type".
        params.put("birthDay", birthday);
        // gender and type are put as boxed int values rather than strings.
        params.put("gender", gender);
        params.put("type", type);
        params.put("latitude", lat);
        params.put("longitude", lon);
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.HELP_ORDER, PlayOrderModel.class, this);
    }

    /**
     * 获取分享内容
     */
    public void getShareContent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name","gethelpword");
        // The item number is fixed at "100" and sent as a string, so this request does not depend
        // on any caller input.
        params.put("item_number",String.valueOf(100));
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_SHARE_CONTENT, ShareModel.class, this);
    }

    /**
     * 请求成功，具体返回相应view做相应回调
     *
     * @param apiTag
     * @param apiResponseInfo
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag apiTag, BaseApiResponse apiResponseInfo) {
        switch (apiTag){
            case CHICHI_PLAY_ORDER:
                ChooisModel chooisModel = (ChooisModel) apiResponseInfo.getData();
                // A null payload goes to loadDataFail with the response message, and the break
                // leaves the outer switch without inspecting any code.
                if (chooisModel == null) {
                    getMvpView().loadDataFail(apiResponseInfo.getMsg());
                    break;
                }
                // For example, a reply with code 206 calls playOrderFail and code 0 calls
                // playOrderSuccess. Any other code, such as 1, falls to loadDataFail with the
                // response's message rather than anything from the model.
                switch (chooisModel.getCode()){
                    case 206:
                        getMvpView().playOrderFail(chooisModel);
                        break;
                    case 0:
                        getMvpView().playOrderSuccess(chooisModel);
                        break;
                    default:
                        getMvpView().loadDataFail(apiResponseInfo.getMsg());
                        break;
                }

                break;
            case GET_ORDER_PRICE:
                if (isViewAttached(apiResponseInfo)) {
                    OrderModel model = (OrderModel) apiResponseInfo.getData();
                    if (model != null) {
                        getMvpView().getPlayOrder(model);
                    } else {
                        getMvpView().loadDataFail(apiResponseInfo.getMsg());
                    }
                }
                break;
            case HELP_ORDER:
                if (isViewAttached(apiResponseInfo)) {
                    PlayOrderModel orderModel = (PlayOrderModel) apiResponseInfo.getData();
                    if (orderModel != null) {
                        // Only the test number from the help-order reply reaches the view; the
                        // rest of PlayOrderModel is not passed on.
                        getMvpView().helpOrder(orderModel.getTestNo());
                    } else {
                        getMvpView().loadDataFail(apiResponseInfo.getMsg());
                    }
                }
                break;
            case GET_SHARE_CONTENT:
                if (isViewAttached(apiResponseInfo)) {
                    ShareModel shareModel = (ShareModel) apiResponseInfo.getData();
                    // A null share payload yields no callback, whereas the price and help branches
                    // report loadDataFail for it.
                    if(shareModel!=null){
                        getMvpView().getShareContent(shareModel);
                    }
                }
                break;
        }
    }
}
