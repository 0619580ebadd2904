/*
 * Fragment base that creates one TakePhoto on demand, with this fragment as both its host and its
 * result listener. The default result callbacks only log.
 */
package com.fenlalia.xuanpan.base.fragment;

import android.util.Log;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.app.TakePhotoImpl;
import com.jph.takephoto.model.TResult;

/**
 * Base for fragments that take a picture from the gallery or the camera: getTakePhoto() gives the
 * TakePhoto bound to this fragment, and its results come back to takeSuccess / takeFail / takeCancel,
 * which subclasses override.
 */
public abstract class BaseTakePhotoFragment extends BaseFragment implements TakePhoto.TakeResultListener {
    private static final String TAG = "BaseTakePhotoFragment";

    /**
     * Created on the first getTakePhoto call and reused after that, so every request from this
     * fragment shares one instance.
     */
    private TakePhoto mTakePhoto;

    public TakePhoto getTakePhoto() {
        if (mTakePhoto == null) {
            mTakePhoto = new TakePhotoImpl(this, this);
        }
        return mTakePhoto;
    }

    @Override
    public void takeSuccess(TResult result) {
        // A result with no image logs null instead of throwing.
        Log.i(TAG, "takeSuccess: " + (result.getImage() == null ? null : result.getImage().getOriginalPath()));
    }

    @Override
    public void takeFail(TResult result, String msg) {
        Log.i(TAG, "takeFail: " + msg);
    }

    @Override
    public void takeCancel() {
        Log.i(TAG, "takeCancel");
    }
}
