/*
 * View callback through which a presenter hands the screen the list of favourited name entries to
 * display.
 */
package com.fenlalia.xuanpan.ui.name.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.name.model.CollectionNameModel;

import java.util.List;

/**
 * 类的功能描述：收藏姓名
 */

public interface CollectionNameView extends BaseView {

    void collectionOrder(List<CollectionNameModel.InforBean> mList);

}
