/*
 * Presenter for the power-sharing screen. It renders a view into a saved image through
 * ShareBitmapTools and reports the resulting path. It also sends two requests keyed by item
 * number: one for friend-help data and one for share content. Each request passes this presenter
 * and a tag to RxRequest, and onLoadDataSuccess switches on the same tag to cast the response data
 * to HelpModel or ShareModel before handing it to the view. Image saving returns its path directly
 * on the caller's thread, while request results arrive later through the success callback.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.tools.ShareBitmapTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.estimate.view.PowerSharingView;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;

import java.util.HashMap;

public class PowerSharingPresenter extends BasePresenter<PowerSharingView> {
    public PowerSharingPresenter(@NonNull PowerSharingView mvpView) {
        super(mvpView);
    }

    /**
     * 保存指定View为图片
     * @param context
     * @param v
     */
    public void onSavePicToLoca(Context context, View v){
        //------------------------------生成分享长图 开始--------------------------------------//
        String path = ShareBitmapTools.getInstance().onSavePicToLoca(context,v);
        // If getMvpView returns null by the time the image is written, the result is dropped
        // rather than reported.
        if (getMvpView() != null) {
            // TextUtils.isEmpty is true for both null and "", so a missing path and an empty one
            // are both reported as a failure.
            if(TextUtils.isEmpty(path)){
                getMvpView().onSavePicFail();
            }else {
                getMvpView().onSavePicSuccess(path);
            }
        }
        //------------------------------生成分享长图 结束--------------------------------------//
    }

    /**
     * 保存指定宽和高NestedScrollView
     * @param context
     * @param v
     */
    public void onSavePicToLoca(Context context, NestedScrollView v){
        //------------------------------生成分享长图 开始--------------------------------------//
        String path = ShareBitmapTools.getInstance().onSavePicToLoca(context,v);
        // Java picks the overload by static type, so a NestedScrollView reaches this variant only
        // when the argument is declared as NestedScrollView; declared as View, it goes to the
        // other overload.
        SystemOutTools.getInstance().logMessage("path::"+path);
        if (getMvpView() != null) {
            if(TextUtils.isEmpty(path)){
                getMvpView().onSavePicFail();
            }else {
                getMvpView().onSavePicSuccess(path);
            }
        }
        //------------------------------生成分享长图 结束--------------------------------------//
    }


    /**
     * 获取好友助力信息
     * @param item_number
     */
    public void getHelp(String item_number) {
        HashMap<String, Object> params = new HashMap<>();
        // item_number is put exactly as given, so a null or empty value is still sent under this
        // key.
        params.put("item_number",item_number );
        RxRequest rxRequest = new RxRequest();
        // The GET_HELP tag routes the response back to the GET_HELP branch of onLoadDataSuccess,
        // where the data is cast to HelpModel.
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_HELP, HelpModel.class, this);

    }

    /**
     * 获取分享内容
     * @param item_number
     */
    public void getShareContent(String item_number) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("item_number",item_number );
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
        SystemOutTools.getInstance().logMessage("apiTag:-------------" + apiTag);
        // Tags other than GET_HELP and GET_SHARE_CONTENT fall through the switch without any
        // callback.
        switch (apiTag) {
            case GET_HELP:
                if (isViewAttached(apiResponseInfo)) {
                    HelpModel helpModel = (HelpModel) apiResponseInfo.getData();
                    // A response whose data is null produces no callback at all, so the view hears
                    // neither success nor failure for it.
                    if (helpModel != null) {
                        getMvpView().getHelp(helpModel);
                    }
                }
                break;
            case GET_SHARE_CONTENT:
                if (isViewAttached(apiResponseInfo)) {
                    ShareModel shareModel = (ShareModel) apiResponseInfo.getData();
                    if(shareModel!=null){
                        getMvpView().getShareContent(shareModel);
                    }
                }
                break;
        }
    }
}
