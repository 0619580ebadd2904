/*
 * Backs the free estimate list screen. It loads the list, sends a help request for one list item
 * and fetches share content, each through RxRequest. onLoadDataSuccess returns the results to
 * FreeMeasureView by tag. Help replies go through the tag-aware isViewAttached overload and then
 * branch on the response code.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.FreeMeasureView;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;

import java.util.HashMap;
import java.util.List;

public class FreeMeasurePresenter extends BasePresenter<FreeMeasureView> {

    public FreeMeasurePresenter(FreeMeasureView mvpView) {
        super(mvpView);
    }

    /**
     * 加载免费试算列表
     */
    public void loadFreeList(){
        HashMap<String,Object> params = new HashMap<>();
        // The value is sent as text: String.valueOf(2) yields "2".
        params.put("type",String.valueOf(2));
        // The reply is read as a raw List in the GET_FREE_MEASURE_LIST case.
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_FREE_MEASURE_LIST, FreeMeasureModel.class, this);
    }

    /**
     * 发送助力
     * @param item_number 列表的标示
     */
    public void sendPower(String item_number){
        HashMap<String,Object> params = new HashMap<>();
        // item_number is the caller's identifier for one list item. The reply is cast to
        // CreateHelpModel in the CREATE_HELP case.
        params.put("item_number", item_number);
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.CREATE_HELP, CreateHelpModel.class, this);
    }

    /**
     * 获取分享的信息
     */
    public void getShareContent() {
        HashMap<String, Object> params = new HashMap<>();
        // item_number is sent as the text "100", produced by String.valueOf.
        params.put("item_number", String.valueOf(100));
        new RxRequest().doRequestData(params, InterfaceConfig.HttpHelperTag.GET_SHARE_CONTENT, ShareModel.class, this);
    }

    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag tag, BaseApiResponse modelRes) {
        switch (tag){
            case GET_FREE_MEASURE_LIST://加载免费测算列表
                if (isViewAttached(modelRes)){
                    // The payload is cast to a raw List, so its element type is not checked here.
                    List list = (List) modelRes.getData();
                    getMvpView().loadFreeList(list);
                }
                break;
            case CREATE_HELP://发送助力
                // isViewAttached(modelRes, tag) is called once for this log line and again for the
                // check below.
                SystemOutTools.getInstance().logMessage("isViewAttached(modelRes,apiTag)---"+isViewAttached(modelRes,tag));
                if (isViewAttached(modelRes,tag)){
                    CreateHelpModel model = (CreateHelpModel) modelRes.getData();
                    SystemOutTools.getInstance().logMessage("modelRes.getCode()---"+modelRes.getCode());
                    // Codes 200 and 0 both pass the created help id to sendPower, and code 1 shows
                    // the server message through loadDataFail. Any other code makes no view call.
                    switch (modelRes.getCode()){

                        case 200://发送成功
                            getMvpView().sendPower(model.getId());
                            break;
                        case 1://加载数据失败
                            getMvpView().loadDataFail(modelRes.getMsg());
                            break;
                        case 0://刷新ui
                            getMvpView().sendPower(model.getId());
                            break;
                    }
                }
                break;
            case GET_SHARE_CONTENT://分享
                if (isViewAttached(modelRes)) {
                    ShareModel model = (ShareModel) modelRes.getData();
                    // A null share payload is skipped without notifying the view.
                    if (model != null) {
                        getMvpView().getShareContent(model);
                    }
                }
                break;
        }
    }
}
