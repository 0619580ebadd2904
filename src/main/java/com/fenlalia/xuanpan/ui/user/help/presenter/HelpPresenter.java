/*
 * Sends the help-feature requests and routes each reply to a HelpView. Every request method builds
 * a fresh parameter map keyed by api_name and passes it to a new RxRequest, together with a tag,
 * the model class the reply is read into, and this presenter as the callback. When a reply
 * arrives, onLoadDataSuccess switches on that same tag, checks isViewAttached with the reply,
 * casts its data to the type requested for that tag and calls the matching view method. A tag with
 * no case here is dropped without a view call.
 */
package com.fenlalia.xuanpan.ui.user.help.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpItemModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;
import com.fenlalia.xuanpan.ui.user.help.view.HelpView;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.HashMap;
import java.util.List;

public class HelpPresenter extends BasePresenter<HelpView> {
    public HelpPresenter(HelpView view) {
        super(view);
    }

    /**
     * Uses the ME_GET_HELP_ITEM tag, so the reply is handled by the case of that name, not by
     * GET_HELP_ITEM; the reply is read as HelpItemModel and its data is later cast to a list.
     */
    public void getHelpItem() {
        HashMap<String, Object> map = new HashMap<>();
        map.put("api_name", "gethelpitem");
        RxRequest request = new RxRequest();
        request.doRequestData(map, InterfaceConfig.HttpHelperTag.ME_GET_HELP_ITEM, HelpItemModel.class, this);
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
     * sub_type is sent under the key type. The reply is read as a bare BaseApiResponse, and the
     * view's helpOrder callback receives no data from it.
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

    /**
     * The only request in this class that puts the user token from UserAuthUtils into its map; its
     * reply data is a list of HelpDetailedModel.
     */
    public void getHelpList(){
        HashMap<String,Object> map = new HashMap<>();
        map.put("api_name","myhelporder");
        map.put("token", UserAuthUtils.getUserToken());
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.GET_HELP_LIST,HelpDetailedModel.class,this);
    }

    public void getShareContent(String item_number){
        HashMap<String,Object> map = new HashMap<>();
        map.put("api_name","gethelpword");
        map.put("item_number", item_number);
        new RxRequest().doRequestData(map, InterfaceConfig.HttpHelperTag.GET_SHARE_CONTENT, ShareModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse model) {
        SystemOutTools.getInstance().logMessage("apiTag:"+"-------------" +tag);
        switch (tag) {
            case ME_GET_HELP_ITEM:
                // Unlike the single-object cases below, the list is forwarded without a null
                // check, so the view receives whatever getData returns, null included.
                if (isViewAttached(model)) {
                    List<HelpItemModel> data = (List<HelpItemModel>) model.getData();
                    getMvpView().getHelpItem(data);
                }
                break;
            case CREATE_HELP:
                if (isViewAttached(model)) {
                    CreateHelpModel data = (CreateHelpModel) model.getData();
                    // Single-object replies reach the view only when data is non-null; a reply
                    // without data produces no view call at all.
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
            case GET_HELP_LIST:
                SystemOutTools.getInstance().logMessage("apiTag--->GET_HELP_LIST");
                if(isViewAttached(model)){
                    // This unchecked cast holds only because getHelpList requested
                    // HelpDetailedModel with this tag; changing the model class there requires
                    // changing this cast too.
                    List<HelpDetailedModel> data = (List<HelpDetailedModel>)model.getData();
                    getMvpView().getHelpList(data);
                }
                break;
            case GET_SHARE_CONTENT:
                if(isViewAttached(model)){
                    ShareModel data = (ShareModel)model.getData();
                    if(data!=null){
                        getMvpView().getShareContent(data);
                    }
                }
                break;
        }
    }
}
