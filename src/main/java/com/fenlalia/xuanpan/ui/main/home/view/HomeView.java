/*
 * Callbacks the home presenter uses to give results to its screen: one per reply type, each taking
 * the parsed model or list, plus separate success and failure calls for the push alias, where the
 * failure carries a readable message.
 */
package com.fenlalia.xuanpan.ui.main.home.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.FreeMeasureModel;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.main.home.model.BannerModel;
import com.fenlalia.xuanpan.ui.main.home.model.HomeRedEnvModel;

import java.util.List;

public interface HomeView extends BaseView {
    void loadFreeList(List<FreeMeasureModel> freeMeasureModelList);

    void sendPower(String helpId);

    void getRedEnv(HomeRedEnvModel homeRedEnvModel);

    void getBanner(List<BannerModel> bannerModelList);

    void getShareContent(ShareModel shareModel);

    void setPushAliasSuccess(String alias);

    void setPushAliasFail(String msg);

}
