/* Stand-in for TakePhoto (not served by a registry): only the members this app calls. */
package com.jph.takephoto.app;

import android.net.Uri;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

/** Takes a picture from the gallery or the camera and hands it to the TakeResultListener. */
public interface TakePhoto {
    void onPickFromGallery();

    /** @param outPutUri file the cropped picture is written to */
    void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options);

    /** @param outPutUri file the cropped picture is written to */
    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /** Compresses every following picture within config's limits. */
    void onEnableCompress(CompressConfig config, boolean showCompressDialog);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();
    }
}
