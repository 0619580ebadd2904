/*
 * Callbacks HomeHelpPresenter uses for the four reply types it handles; it has no list or share
 * callbacks, unlike HelpView.
 */
package com.fenlalia.xuanpan.ui.user.help.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.help.model.CreateHelpModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpItemModel;
import com.fenlalia.xuanpan.ui.user.help.model.HelpModel;

import java.util.List;

public interface HomeHelpView extends BaseView{
    void getHelpItem(List<HelpItemModel> dataList);

    void createHelp(CreateHelpModel model);

    void getHelp(HelpModel model);

    void helpOrder();
}
