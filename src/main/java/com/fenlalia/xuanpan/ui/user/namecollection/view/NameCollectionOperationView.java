/*
 * Receives the status string of a collection request, or null when the response could not be read.
 */
package com.fenlalia.xuanpan.ui.user.namecollection.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

/**
 * 名字收藏
 */
public interface NameCollectionOperationView extends BaseView {
    void collection(String s);

}
