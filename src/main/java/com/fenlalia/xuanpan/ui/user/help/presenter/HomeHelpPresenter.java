/*
 * Sends the help requests used by HomeHelpView and routes each reply to it, following the same
 * pattern as HelpPresenter: build a map keyed by api_name, send it through a new RxRequest with a
 * tag and model class, then switch on that tag in onLoadDataSuccess. No token is put into any map
 * here. Only four tags have cases; any other tag reaching onLoadDataSuccess is ignored.
 */
package com.fenlalia.xuanpan.ui.user.help.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpItemModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;
import com.fenlalia.xuanpan.ui.user.help.view.HomeHelpView;

import java.util.HashMap;
import java.util.List;

public class HomeHelpPresenter extends BasePresenter<HomeHelpView> {
    public HomeHelpPresenter(HomeHelpView view) {
        super(view);
    }

    /**
     * Sends the same api_name as HelpPresenter.getHelpItem but also the full set of order details,
     * and uses the GET_HELP_ITEM tag rather than ME_GET_HELP_ITEM, so the reply is handled by this
     * class's GET_HELP_ITEM case.
     */
    public void getHelpItem(String name, String address, String time, int gender, int sub_type,
                              String latitude, String longitude) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "gethelpitem");
        map.put("name", name);
        map.put("address", address);
        map.put("time", time);
        map.put("gender", gender);
        map.put("type", sub_type);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.GET_HELP_ITEM, HelpItemModel.class, this);
    }

    public void createHelp(String item_number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "createhelp");
        map.put("item_number", item_number);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.CREATE_HELP, CreateHelpModel.class, this);
    }

    public void getHelp(String item_number) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "gethelp");
        map.put("item_number", item_number);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.GET_HELP, HelpModel.class, this);
    }

    /**
     * Sends exactly the keys getHelpItem sends, with sub_type under type; only api_name, the tag
     * and the reply model class differ.
     */
    public void helpOrder(String name, String address, String time, int gender, int sub_type,
                          String latitude, String longitude) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "helporder");
        map.put("name", name);
        map.put("address", address);
        map.put("time", time);
        map.put("gender", gender);
        map.put("type", sub_type);
        map.put("latitude", latitude);
        map.put("longitude", longitude);
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.HELP_ORDER, BaseApiResponse.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse model) {
        switch (tag) {
            case GET_HELP_ITEM:
                if (isViewAttached(model)) {
                    // The list is forwarded even when null, while CREATE_HELP and GET_HELP below
                    // forward only non-null data.
                    List<HelpItemModel> data = (List<HelpItemModel>) model.getData();
                    getMvpView().getHelpItem(data);
                }
                break;
            case CREATE_HELP:
                if (isViewAttached(model)) {
                    CreateHelpModel data = (CreateHelpModel) model.getData();
                    if (data != null) {
                        getMvpView().createHelp(data);
                    }
                }
                break;
            case GET_HELP:
                if (isViewAttached(model)) {
                    HelpModel data = (HelpModel) model.getData();
                    if (data != null) {
                        getMvpView().getHelp(data);
                    }
                }
                break;
            case HELP_ORDER:
                if (isViewAttached(model)) {
                    getMvpView().helpOrder();
                }
                break;
        }
    }
}
