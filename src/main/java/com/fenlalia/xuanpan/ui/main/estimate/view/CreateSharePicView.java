/*
 * Callbacks that report whether a share image was saved, with its file path on success.
 */
package com.fenlalia.xuanpan.ui.main.estimate.view;

import com.fenlalia.xuanpan.other.mvp.BaseView;

public interface CreateSharePicView extends BaseView {
    void onSavePicSuccess(String path);

    void onSavePicFail();

}
