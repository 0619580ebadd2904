/* Stand-in for TakePhoto (not served by a registry): only the members this app calls.
 * The camera and the gallery are devices: "taking" a picture writes a small solid-colour image (the crop
 * size, else 64x64) to the crop output file or the app's cache dir, compresses it when asked, and hands it
 * to the listener's takeSuccess later on the main thread (takeFail when the file cannot be written). */
package com.jph.takephoto.app;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.jph.takephoto.compress.CompressConfig;
import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TImage;
import com.jph.takephoto.model.TResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class TakePhotoImpl implements TakePhoto {
    private static final int DEFAULT_SIZE = 64;
    private static int sCount;

    private final Fragment fragment;
    private final TakeResultListener listener;
    private CompressConfig compressConfig;

    public TakePhotoImpl(Fragment fragment, TakeResultListener listener) {
        this.fragment = fragment;
        this.listener = listener;
    }

    @Override
    public void onEnableCompress(CompressConfig config, boolean showCompressDialog) {
        // showCompressDialog is ignored, so no dialog ever appears. The library shows a progress
        // dialog while compressing when it is true.
        compressConfig = config;
    }

    @Override
    public void onPickFromGallery() {
        take(null, DEFAULT_SIZE, DEFAULT_SIZE, Color.rgb(0x3F, 0x8F, 0xD2));
    }

    @Override
    public void onPickFromGalleryWithCrop(Uri outPutUri, CropOptions options) {
        take(outPutUri, width(options), height(options), Color.rgb(0x3F, 0x8F, 0xD2));
    }

    @Override
    public void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options) {
        take(outPutUri, width(options), height(options), Color.rgb(0xD2, 0x6A, 0x3F));
    }

    /**
     * Only the crop output size is used here. The aspect ratio and the own-crop choice set in
     * CropOptions are ignored, whereas the library crops to them.
     */
    private static int width(CropOptions o) {
        return o != null && o.getOutputX() > 0 ? o.getOutputX() : DEFAULT_SIZE;
    }

    private static int height(CropOptions o) {
        return o != null && o.getOutputY() > 0 ? o.getOutputY() : DEFAULT_SIZE;
    }

    private void take(Uri outPutUri, int width, int height, int colour) {
        Context context = fragment.getContext();
        TResult result;
        String error = null;
        if (context == null) {
            result = new TResult(null);
            error = "no host";
        } else {
            File cache = context.getCacheDir();
            File out = outPutUri != null && outPutUri.getPath() != null
                    ? new File(outPutUri.getPath())
                    : new File(cache, "takephoto_" + (++sCount) + ".png");
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.eraseColor(colour);
            try {
                write(bitmap, out, format(out), 100);
                String compressPath = compressConfig == null ? null : compress(bitmap, new File(cache, "compress_" + out.getName())).getPath();
                result = new TResult(new TImage(out.getPath(), compressPath));
            } catch (IOException e) {
                result = new TResult(new TImage(out.getPath(), null));
                error = "cannot write " + out + ": " + e.getMessage();
            }
        }
        final TResult r = result;
        final String msg = error;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (msg == null) {
                listener.takeSuccess(r);
            } else {
                listener.takeFail(r, msg);
            }
        });
    }

    /** Scales to maxPixel on the longer side, then lowers the JPEG quality until it fits maxSize. */
    private File compress(Bitmap bitmap, File out) throws IOException {
        int longer = Math.max(bitmap.getWidth(), bitmap.getHeight());
        int maxPixel = compressConfig.getMaxPixel();
        if (maxPixel > 0 && longer > maxPixel) {
            float scale = (float) maxPixel / longer;
            bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
        }
        int quality = 90;
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        while (bytes.size() > compressConfig.getMaxSize() && quality > 10) {
            quality -= 10;
            bytes.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, bytes);
        }
        File name = new File(out.getPath().replaceAll("\\.[^./]*$", "") + ".jpg");
        try (FileOutputStream fos = new FileOutputStream(name)) {
            bytes.writeTo(fos);
        }
        return name;
    }

    private static Bitmap.CompressFormat format(File f) {
        String n = f.getName().toLowerCase();
        return n.endsWith(".jpg") || n.endsWith(".jpeg") ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG;
    }

    private static void write(Bitmap bitmap, File out, Bitmap.CompressFormat format, int quality) throws IOException {
        File dir = out.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            throw new IOException("cannot make " + dir);
        }
        try (FileOutputStream fos = new FileOutputStream(out)) {
            if (!bitmap.compress(format, quality, fos)) {
                throw new IOException("encode failed");
            }
        }
    }
}
