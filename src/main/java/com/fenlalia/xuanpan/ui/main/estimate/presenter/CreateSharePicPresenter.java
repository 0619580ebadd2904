/*
 * Saves a view's rendering as a picture through ShareBitmapTools and reports the resulting path to
 * the CreateSharePicView. It starts no network requests, so onLoadDataSuccess does nothing.
 */
package com.fenlalia.xuanpan.ui.main.estimate.presenter;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.widget.NestedScrollView;
import android.text.TextUtils;
import android.view.View;

import com.fenlalia.xuanpan.other.model.BaseApiResponse;
import com.fenlalia.xuanpan.other.mvp.BasePresenter;
import com.fenlalia.xuanpan.other.znet.InterfaceConfig.HttpHelperTag;
import com.fenlalia.xuanpan.tools.ShareBitmapTools;
import com.fenlalia.xuanpan.tools.SystemOutTools;
import com.fenlalia.xuanpan.ui.main.estimate.view.CreateSharePicView;

public class CreateSharePicPresenter extends BasePresenter<CreateSharePicView> {

    public CreateSharePicPresenter(@NonNull CreateSharePicView mView) {
        super(mView);
    }


    /**
     * Used for a plain View. A NestedScrollView argument selects the other overload at compile
     * time because it is the more specific type.
     */
    public void onSavePicToLoca(Context context, View backGroundView) {

        String bitmap = ShareBitmapTools.getInstance().onSavePicToLoca(context, backGroundView);
        SystemOutTools.getInstance().logMessage("path::" + bitmap);
        if (getMvpView() != null) {
            // A null or empty path counts as failure; if the view is already gone, the path is
            // only logged.
            if (TextUtils.isEmpty(bitmap))
                getMvpView().onSavePicFail();
            else getMvpView().onSavePicSuccess(bitmap);
        }

    }

    /**
     * Reports the same way as the View overload, passing the scroll view to the matching
     * ShareBitmapTools method.
     */
    public void onSavePicToLoca(Context context, NestedScrollView backGroundView) {

        String bitmap = ShareBitmapTools.getInstance().onSavePicToLoca(context, backGroundView);
        SystemOutTools.getInstance().logMessage("path::" + bitmap);
        if (getMvpView() != null) {
            if (TextUtils.isEmpty(bitmap))
                getMvpView().onSavePicFail();
            else getMvpView().onSavePicSuccess(bitmap);
        }

    }


    @Override
    public void onLoadDataSuccess(HttpHelperTag httpHelperTag, BaseApiResponse response) {

    }
}
