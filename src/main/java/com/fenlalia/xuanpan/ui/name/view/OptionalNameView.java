/*
 * View callback that receives a whole OptionalNameModel from a presenter rather than a list of
 * rows.
 */
package com.fenlalia.xuanpan.ui.name.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.name.model.OptionalNameModel;

/**
 * 姓名视图
 */

public interface OptionalNameView extends BaseView {

    void getName(OptionalNameModel mModel);

}
