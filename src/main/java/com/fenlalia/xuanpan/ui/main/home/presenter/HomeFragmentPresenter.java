/*
 * Runs the home screen's requests and push-alias setup. Each request method builds a parameter map
 * and hands it to a new RxRequest with an HttpHelperTag and a model class, passing itself as the
 * receiver. Replies come back through onLoadDataSuccess, which switches on the same tag to cast
 * the data and pass it to the HomeView, so a new request needs a matching case. setPushAlias
 * installs a listener on the shared TagAliasOperatorHelper before it sends the alias action. The
 * H5 URL reply writes static fields in URLConstants and Constants that the rest of the app shares.
 */
package com.fenlalia.xuanpan.ui.main.home.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import com.fenlalia.xuanpan.constant.Constants;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig;
import com.fenlalia.xuanpan.other.znet.request.RxRequest;
import com.fenlalia.xuanpan.push.TagAliasOperatorHelper;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.home.model.BannerModel;
import com.fenlalia.xuanpan.ui.main.home.model.HomeRedEnvModel;
import com.fenlalia.xuanpan.ui.main.home.model.UrlModel;
import com.fenlalia.xuanpan.ui.main.home.view.HomeView;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.utils.UserAuthUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

public class HomeFragmentPresenter extends BasePresenter<HomeView> {

    public HomeFragmentPresenter(HomeView view) {
        super(view);
    }

    /**
     * 设置推送别名
     */
    public void setPushAlias(Context context) {
        // The listener is installed before the early return for a missing user id, so it is
        // replaced on every call, even when no alias request is sent.
        initAliasCallBack();
        String uuid;
        // A null or empty user id ends the method after a log line. No alias request goes out, and
        // the view gets neither a success nor a fail callback from this path.
        if (TextUtils.isEmpty(UserAuthUtils.getUserID())) {
            SystemOutTools.getInstance().systemOut("UUID 为空 ，无法设置别名");
            return;
        } else {
            uuid = UserAuthUtils.getUserID();
        }
        SystemOutTools.getInstance().systemOut("UserAuthUtils.getUserID()---" + UserAuthUtils.getUserID());
        TagAliasOperatorHelper.TagAliasBean tagAliasBean = new TagAliasOperatorHelper.TagAliasBean();
        tagAliasBean.action = 2;
        // The sequence is a static counter on TagAliasOperatorHelper. It is bumped before use so
        // each alias request passes a new number to handleAction along with the bean.
        TagAliasOperatorHelper.sequence++;
        tagAliasBean.alias = uuid;
        tagAliasBean.isAliasAction = true;
        TagAliasOperatorHelper.getInstance().handleAction(context.getApplicationContext(), TagAliasOperatorHelper.sequence, tagAliasBean);
        SystemOutTools.getInstance().systemOut("action----" + 2);
    }

    /**
     * 初始化推送别名回调
     */
    void initAliasCallBack() {
        // Both methods forward straight to the view. gotResult reports the alias it received as a
        // success whatever the code, and setAliasFail passes the message through unchanged.
        TagAliasOperatorHelper.getInstance().setTagAliasCallbackListener(new TagAliasOperatorHelper.TagAliasCallbackListener() {
            @Override
            public void gotResult(int code, String alias, Set<String> tags) {
                getMvpView().setPushAliasSuccess(alias);
            }

            @Override
            public void setAliasFail(String msg) {
                getMvpView().setPushAliasFail(msg);
            }
        });

        TagAliasCallback mTagAliasCallback = new TagAliasCallback() {

            @Override
            public void gotResult(int i, String alias, Set<String> tags) {
                Log.e(TAG, "responseCode:" + i + ",alias:" + alias + ",tags:" + tags);
                switch (i) {
                    case 0:
                        Log.e("TAG", "Set tag and alias success" + "极光推送别名设置成功" + "---" + alias);
                        getMvpView().setPushAliasSuccess(alias);
                        break;
                    case 6002:
                        Log.e("TAG", "Failed to set alias and tags due to timeout. Try again after 60s." + "极光推送别名设置失败，60秒后重试");
                        getMvpView().setPushAliasFail("极光推送别名设置失败，60秒后重试");

                        break;
                    default:
                        Log.e("TAG", "极光推送设置失败，Failed with errorCode = " + i);
                        getMvpView().setPushAliasFail("极光推送设置失败");
                        break;
                }
            }
        };
    }

    /**
     * Asks for the free-measure list with type fixed at "2", sent as a string. The reply arrives
     * under GET_FREE_MEASURE_LIST and is cast to a list of FreeMeasureModel, not to a single
     * model.
     */
    public void loadFreeList() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("type", String.valueOf(2));
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_FREE_MEASURE_LIST, FreeMeasureModel.class, this);
    }

    /**
     * 赠送助力接口
     */
    public void sendPower(String itemNumber) {
        HashMap<String, Object> params = new HashMap<>();

        params.put("api_name", "createhelp");
        params.put("item_number", itemNumber);

        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.CREATE_HELP, CreateHelpModel.class, this);
    }

    /**
     * 请求红包
     */
    public void getRedEnvel() {

        HashMap<String, Object> params = new HashMap<>();

        params.put("api_name", "getnewcoupon");

        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_RED_ENV, HomeRedEnvModel.class, this);

    }

    /**
     * 获取轮播图
     */
    public void getAppBanner() {
        HashMap<String, Object> params = new HashMap<>();
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_APP_BANNER, BannerModel.class, this);
    }

    /**
     * 获取h5链接
     */
    public void getAllH5Url() {
        HashMap<String, Object> params = new HashMap<>();
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_APP_H5_URL, UrlModel.class, this);
    }

    /**
     * 获取赠送助力分享文字
     */
    public void getShareContent() {
        HashMap<String, Object> params = new HashMap<>();
        params.put("api_name", "gethelpword");
        params.put("item_number", String.valueOf(100));
        RxRequest rxRequest = new RxRequest();
        rxRequest.doRequestData(params, InterfaceConfig.HttpHelperTag.GET_SHARE_CONTENT, ShareModel.class, this);
    }

    /**
     * Each case checks isViewAttached before it touches the view, and tags without a case are
     * ignored. The casts are unchecked: the data is assumed to be the type requested under the
     * same tag, and a List for the list endpoints.
     */
    @Override
    public void onLoadDataSuccess(InterfaceConfig.HttpHelperTag apiTag, BaseApiResponse modelRes) {
        switch (apiTag) {
            case GET_FREE_MEASURE_LIST:
                if (isViewAttached(modelRes)) {
                    List<FreeMeasureModel> freeMeasureModelList = (List<FreeMeasureModel>) modelRes.getData();
                    getMvpView().loadFreeList(freeMeasureModelList);
                }
                break;
            case CREATE_HELP:
                SystemOutTools.getInstance().logMessage("isViewAttached(modelRes,apiTag)---" + isViewAttached(modelRes, apiTag));
                if (isViewAttached(modelRes, apiTag)) {
                    CreateHelpModel createHelpModel = (CreateHelpModel) modelRes.getData();
                    SystemOutTools.getInstance().logMessage("modelRes.getCode()---" + modelRes.getCode());
                    // Codes 200 and 0 both count as success and pass the new help record's id to
                    // the view. Code 1 shows the reply's message through loadDataFail, and any
                    // other code is ignored.
                    switch (modelRes.getCode()) {
                        case 200:
                            getMvpView().sendPower(createHelpModel.getId());
                            break;
                        case 0:
                            getMvpView().sendPower(createHelpModel.getId());
                            break;
                        case 1:
                            getMvpView().loadDataFail(modelRes.getMsg());
                            break;
                        default:
                            break;
                    }

                }
                break;
            case GET_RED_ENV:
                if (isViewAttached(modelRes)) {
                    HomeRedEnvModel homeRedEnvModel = (HomeRedEnvModel) modelRes.getData();
                    getMvpView().getRedEnv(homeRedEnvModel);

                }
                break;
            case GET_APP_BANNER:
                if (isViewAttached(modelRes)) {
                    List<BannerModel> bannerModelList = (List<BannerModel>) modelRes.getData();
                    getMvpView().getBanner(bannerModelList);
                }
                break;
            case GET_SHARE_CONTENT:
                if (isViewAttached(modelRes)) {
                    ShareModel shareModel = (ShareModel) modelRes.getData();
                    if (shareModel != null) {
                        getMvpView().getShareContent(shareModel);
                    }
                }
                break;
            case GET_APP_H5_URL:
                if (isViewAttached(modelRes)) {
                    List<UrlModel> urlModels = (List<UrlModel>) modelRes.getData();
                    // Each entry's type picks one static to overwrite. Types other than "1" to "4"
                    // are skipped, and if two entries share a type, the later one wins.
                    for (UrlModel urlModel : urlModels) {
                        switch (urlModel.getType()) {
                            case "1":
                                URLConstants.USER_AGREEMENT = urlModel.getUrl();
                                break;
                            case "2":
                                URLConstants.QUESTION_ANSWER = urlModel.getUrl();
                                break;
                            case "3":
                                // The stored value ends with the query key and waits for a value:
                                // a url u is stored as u?help_id=, so appending a help id 42 gives
                                // u?help_id=42.
                                Constants.POWER_URL = urlModel.getUrl() + "?help_id=";
                                break;
                            case "4":
                                // Same pattern with the id key: a url u is stored as u?id=.
                                Constants.RED_ENV_URL = urlModel.getUrl() + "?id=";
                                break;
                        }
                    }
                }
                break;
        }
    }

}
