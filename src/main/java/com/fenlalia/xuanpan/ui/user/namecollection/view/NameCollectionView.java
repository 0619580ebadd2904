/*
 * Receives the parsed list of saved names from NameCollectionPresenter, which calls it only when
 * the response carried data.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;
import com.fenlalia.xuanpan.ui.user.namecollection.model.NameCollectionModel;

import java.util.List;

/**
 * 名字收藏
 */
public interface NameCollectionView extends BaseView {
    void collectionList(List<NameCollectionModel> modelList);

}
