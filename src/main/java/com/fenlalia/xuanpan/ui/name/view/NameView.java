/*
 * View callback through which a presenter delivers the rows of name results for the screen to
 * show.
 */
package com.fenlalia.xuanpan.ui.name.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.name.model.NameModel;

import java.util.List;

/**
 * 姓名视图
 */

public interface NameView extends BaseView {

    void getName(List<NameModel.RowBean> row);

}
