/*
 * Callbacks through which HelpPresenter delivers each parsed reply to the screen, one for each
 * request tag it handles.
 */
package com.fenlalia.xuanpan.ui.user.help.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.main.estimate.model.ShareModel;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpDetailedModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpItemModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;

import java.util.List;

public interface HelpView extends BaseView {
    /**
     * dataList is passed on without a null check and may be null.
     */
    void getHelpItem(List<HelpItemModel> dataList);

    void createHelp(CreateHelpModel model);

    void getHelp(HelpModel model);

    /**
     * Signals only that the order request succeeded; no reply data comes with it.
     */
    void helpOrder();

    void getHelpList(List<HelpDetailedModel> dataList);

    void getShareContent(ShareModel model);
}
