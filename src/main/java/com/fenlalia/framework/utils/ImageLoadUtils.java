/*
 * Wraps Glide so callers can load images from URLs, resource ids, bitmaps and GIFs into ImageViews
 * or caller-supplied targets, with placeholders, cross-fades and circle, rounded-corner or blur
 * transformations. Each instance holds one RequestManager, which the constructor gets from an
 * Activity, Fragment, Context or View. Most display methods build a request on it, add the shared
 * options from getRequestOptions, and let Glide load asynchronously. getImagePath and loadBitmap
 * instead wait for the result: the first on the caller's thread, the second on a new worker thread
 * that reports through OnLoadBitmapCallback. Static helpers clear Glide's memory cache and pause
 * requests without an instance.
 */
package com.fenlalia.framework.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.annotation.RawRes;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executors;

import jp.wasabeef.glide.transformations.BlurTransformation;
import jp.wasabeef.glide.transformations.RoundedCornersTransformation;

/**
 * Glide 图片加载封装类
 *
 */
public class ImageLoadUtils {

    /**
     * 设置渐显动画时间
     */
    private final int withCrossFadeTime = 500;


    /**
     * Set once by a constructor and used by every request this instance makes, so all of them
     * follow the lifecycle that manager belongs to.
     */
    private RequestManager requestManager;

    /**
     * Shared across getImagePath calls; reset to null when a download fails.
     */
    private String path = null;

    //context 可以是 Activity 或 Fragment
    public ImageLoadUtils(Activity context) {
        // Glide.with(Activity) ties these requests to the activity's lifecycle, so they pause when
        // it stops and are cleared when it is destroyed.
        requestManager = Glide.with(context);
    }

    /**
     * Requests follow this fragment's lifecycle rather than its activity's.
     */
    public ImageLoadUtils(Fragment context) {
        requestManager = Glide.with(context);
    }

    /**
     * Glide picks the manager from the kind of context; an application context gives requests that
     * follow the whole app instead of one screen.
     */
    public ImageLoadUtils(Context context) {
        requestManager = Glide.with(context);
    }

    /**
     * Glide.with(View) finds the Fragment or Activity that holds the view and uses its lifecycle.
     */
    public ImageLoadUtils(View view) { requestManager = Glide.with(view);}

    /**
     * 网络加载 之 带渐显动画
     * @param imgUrl 图片地址
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void commonDisplayImage(@NonNull String imgUrl, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // The placeholder shows while loading and the same drawable is shown on error; the loaded
        // image fades in over withCrossFadeTime, 500 ms.
        if (requestManager != null) {
            requestManager
                    .load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg))
                    .into(iv);
        }
    }


    /**
     * 网络加载 之 不带动画
     * @param imgUrl 图片地址
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void commonDisplayImageDontAnimate(@NonNull String imgUrl, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // The cross-fade is kept, but dontAnimate tells Glide to decode a static image, so an
        // animated GIF at this URL shows as a single frame.
        if (requestManager != null) {
            requestManager
                    .load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg).dontAnimate())
                    .into(iv);
        }
    }

    /**
     * 加载本地资源图 之 带渐显动画
     * @param resourceId 图片 id
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void commonDisplayResImage(@DrawableRes int resourceId, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // A resource id goes through the same pipeline as a URL, so the placeholder, the error
        // image and memory caching behave the same way.
        if (requestManager != null) {
            requestManager
                    .load(resourceId)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg))
                    .into(iv);
        }
    }

    /**
     * 加载 Bitmap 图 带渐显动画
     * @param imgUrl 图片地址
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void asBitmap(@NonNull String imgUrl, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // asBitmap decodes into a Bitmap, so a GIF source shows only its first frame; this is why
        // bitmap cross-fade options are used here instead of drawable ones.
        if (requestManager != null) {
            requestManager
                    .asBitmap()
                    .transition(new BitmapTransitionOptions().crossFade(withCrossFadeTime))
                    .load(imgUrl)
                    .apply(getRequestOptions(defaultImg))
                    .into(iv);
        }
    }

    /**
     * 加载 Gif 图 之 带渐显动画
     * @param gifId gif 图 id
     * @param iv 要加载的 View
     */
    public void commonDisplayGif(@DrawableRes int gifId, @NonNull ImageView iv) {
        // No RequestOptions are applied, so this overload has no placeholder or error drawable.
        if (requestManager != null) {
            requestManager
                    .asGif()
                    .load(gifId)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .into(iv);
        }
    }

    /**
     * 加载 Gif 图 之 带渐显动画
     * @param imgUrl 图片地址
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void commonDisplayGif(@NonNull String imgUrl, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // DiskCacheStrategy.AUTOMATIC lets Glide choose whether to cache the remote source data or
        // the decoded result.
        if (requestManager != null) {
            requestManager
                    .asGif()
                    .load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC))
                    .into(iv);
        }
    }

    /**
     * 网络加载 之 带渐显动画
     * @param imgUrl 图片地址
     * @param defaultImg 默认圖片
     * @param target
     */
    public void commonDisplayImage(@NonNull String imgUrl, @DrawableRes int defaultImg, Target<Drawable> target) {
        // Uses the same options as the ImageView overload, but the caller's Target gets the
        // Drawable and the placeholder and error callbacks, and decides what to do with them.
        if (requestManager != null) {
            requestManager
                    .load(imgUrl)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg))
                    .into(target);
        }
    }

    /**
     * 网络加载 之 圆
     * @param imgUrl 图片地址
     * @param iv 要加载的 View
     * @param defaultImg 默认圖片
     */
    public void commonCircleImage( @NonNull String imgUrl, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        // CircleCrop center-crops the image to a circle whose diameter is the smaller of the
        // target's width and height.
        if (requestManager != null) {
            Target target = requestManager
                    .load(imgUrl)
                    .apply(getRequestOptions(defaultImg).transform(new CircleCrop()))
                    .into(iv);

            target.getRequest();
        }
    }

    /**
     * 网络加载 之 圆
     * @param imgUrl 图片地址
     * @param defaultImg 默认圖片
     */
    public void commonCircleImage(@NonNull String imgUrl, @DrawableRes int defaultImg, Target<Drawable> target) {
        if (requestManager != null) {
            requestManager
                    .load(imgUrl)
                    .apply(getRequestOptions(defaultImg).transform(new CircleCrop()))
                    .into(target);
        }
    }

    /**
     * 本地或网络加载 模糊图
     *
     * @param imgUrl
     * @param radius    模糊半径
     * @param sampling  缩小采样倍数
     * @param defaultImg 默认圖片
     * @param target
     */
    public void commonBlurImage(@NonNull String imgUrl, int radius, int sampling, @DrawableRes int defaultImg, Target<Drawable> target) {
        // sampling shrinks the image before blurring. With sampling 4, a quarter-width,
        // quarter-height copy is blurred with the given radius, which costs less and looks
        // blurrier.
        requestManager
                .load(imgUrl)
                .apply(getRequestOptions(defaultImg).transform(new BlurTransformation(radius, sampling)))
                .into(target);
    }

    /**
     * 本地或网络加载 模糊图
     * @param res
     * @param iv
     * @param radius 模糊半径
     * @param sampling 缩小采样倍数
     */
    public void commonBlurImage(@DrawableRes @Nullable @RawRes Integer res, @NonNull ImageView iv, int radius, int sampling) {
        // This option set has no placeholder or error image, so nothing is shown while loading or
        // when the load fails.
        requestManager
                .load(res)
                .apply(getRequestOptions().transform(new BlurTransformation(radius, sampling)))
                .into(iv);
    }

    /**
     * 显示圆形图片
     *
     * @param res
     * @param iv
     */
    public void commonCircleImage(@DrawableRes @Nullable @RawRes Integer res, @NonNull ImageView iv, @DrawableRes int defaultImg) {
        if (requestManager != null) {
            requestManager
                    .load(res)
                    .apply(getRequestOptions(defaultImg).transform(new CircleCrop()))
                    .into(iv);
        }
    }

    /**
     * 显示圆角图片
     *
     * @param url
     * @param iv
     * @param roundingRadius 圆角半径
     */
    public void commonRoundImage(@NonNull String url, @NonNull ImageView iv, @NonNull int roundingRadius, @DrawableRes int defaultImg) {
        // CenterCrop runs first, so the rounding applies to the already-cropped bitmap, and margin
        // 0 puts the rounded edge at the bitmap border; with roundingRadius 16 each corner becomes
        // a 16-pixel arc.
        if (requestManager != null) {
            MultiTransformation multi = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(roundingRadius, 0));

            // asBitmap reduces a GIF to a still first frame. commonRoundImageHasGif loads a
            // Drawable instead, so it can keep the animation.
            requestManager
                    .asBitmap()
                    .load(url)
                    .transition(new BitmapTransitionOptions().crossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg).transform(multi))
                    .into(iv);
        }
    }

    /**
     * 显示圆角图片有GIF
     *
     * @param url
     * @param iv
     * @param roundingRadius 圆角半径
     */
    public void commonRoundImageHasGif(@NonNull String url, @NonNull ImageView iv, @NonNull int roundingRadius, @DrawableRes int defaultImg) {
        if (requestManager != null) {
            MultiTransformation multi = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(roundingRadius, 0));

            requestManager
                    .load(url)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg).transform(multi))
                    .into(iv);
        }
    }

    /**
     * 显示圆角图片
     *
     * @param url
     * @param iv
     * @param roundingRadius 圆角半径
     */
    public void commonRoundImageNoAnimate(@NonNull String url, @NonNull ImageView iv, @NonNull int roundingRadius, @DrawableRes int defaultImg) {
        if (requestManager != null) {
            MultiTransformation multi = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(roundingRadius, 0));

            // With dontAnimate the result is static, and since no transition is set the image
            // replaces the placeholder at once.
            requestManager
                    .load(url)
                    .apply(getRequestOptions(defaultImg).dontAnimate().transform(multi))
                    .into(iv);
        }
    }

    /**
     * 显示圆角图片
     *
     * @param bitmap
     * @param iv
     * @param roundingRadius 圆角半径
     */
    public void commonRoundImage(@NonNull Bitmap bitmap, @NonNull ImageView iv, @NonNull int roundingRadius, @DrawableRes int defaultImg) {
        if (requestManager != null) {
            MultiTransformation multi = new MultiTransformation(
                    new CenterCrop(),
                    new RoundedCornersTransformation(roundingRadius, 0));

            // The bitmap is treated as a source like a URL, so it still passes through the crop,
            // the rounding and the cross-fade.
            requestManager
                    .load(bitmap)
                    .transition(DrawableTransitionOptions.withCrossFade(withCrossFadeTime))
                    .apply(getRequestOptions(defaultImg).transform(multi))
                    .into(iv);
        }
    }


    /**
     * 使用 SimpleTarget 回调
     *
     * @param url
     * @param defaultImg
     * @param target
     */
    public void getBitmapByListener(String url, @DrawableRes int defaultImg, SimpleTarget<Bitmap> target) {
        // The SimpleTarget gets the decoded Bitmap when the load is ready, or the defaultImg
        // drawable through its failure callback.
        if (requestManager != null) {
            requestManager
                    .asBitmap()
                    .load(url)
                    .apply(getRequestOptions(defaultImg))
                    .into(target);
        }
    }

    /**
     * 使用 RequestListener 回调获取 Gif
     *
     * @param url
     * @param requestListener
     */
    @SuppressLint("CheckResult")
    public void getGifByListener(String url, RequestListener<GifDrawable> requestListener) {
        // submit() starts a load with no view. The returned future is ignored, so the result
        // reaches the caller only through the listener's ready or failed callback; that ignored
        // return value is why the lint check above is suppressed.
        if (requestManager != null) {
            requestManager
                    .asGif()
                    .load(url)
                    .listener(requestListener)
                    .submit();

        }
    }

    /**
     * Base options for most display methods: memory cache on, and one drawable used as both
     * placeholder and error image, so a failed load looks like one still loading.
     */
    private RequestOptions getRequestOptions(@DrawableRes int defaultImg) {
        return new RequestOptions()
                .skipMemoryCache(false) //使用内存缓存
                .placeholder(defaultImg) //占位图
                .error(defaultImg); //错误图
    }

    /**
     * Version without a placeholder or error image, for the blur overload that takes no default
     * drawable.
     */
    private RequestOptions getRequestOptions() {
        return new RequestOptions()
                .skipMemoryCache(false);//使用内存缓存
    }


    /**
     * 只能在子线程使用，会阻塞当前线程
     * 获取原始图 磁盘路径
     *
     * @param url
     */
    public String getImagePath(String url) {

        // The result is kept in a field, so a failed call returns null.
        if (requestManager != null) {
            // downloadOnly with SIZE_ORIGINAL fetches the unresized source into Glide's disk cache
            // and returns a handle to that cache file.
            FutureTarget<File> target = requestManager
                    .load(url)
                    .downloadOnly(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);

            try {
                // get() blocks until the download finishes or fails; Glide refuses this blocking
                // wait on the main thread.
                File file = target.get();
                path = file.getAbsolutePath();
            } catch (InterruptedException | ExecutionException e) {
                e.printStackTrace();
                path = null;
            }
        }
        // The value comes from the field, so when requestManager is null it is whatever an earlier
        // call left there.
        return path;


    }


    /**
     * 获取 bitmap
     * @param imgUrl
     */
    public void loadBitmap(String imgUrl, OnLoadBitmapCallback<Bitmap> loadBitmapCallback) {
        if (requestManager == null) {
            return;
        }
        // Each call gets a new single-thread executor, so the blocking get() never runs on the
        // caller's thread; every callback then runs on that worker thread, not the main thread.
        Executors.newSingleThreadExecutor().submit(new Runnable() {
            @Override
            public void run() {
                FutureTarget<Bitmap> futureBitmap = requestManager
                        .asBitmap()
                        .load(imgUrl)
                        .submit();

                Bitmap bitmap = null;
                try {
                    // InterruptedException and ExecutionException report failure here once and
                    // end the task.
                    try {
                        // Blocks the worker thread until Glide delivers the bitmap or reports
                        // failure.
                        bitmap = futureBitmap.get();
                    } catch (InterruptedException | ExecutionException e) {
                        loadBitmapCallback.loadBitmapFail(e.getMessage());
                        return;
                    }
                } catch (Throwable t) {
                    //其他异常先回调失败再抛出
                    loadBitmapCallback.loadBitmapFail("");
                    // Any other error from the wait is first reported with an empty message and
                    // then rethrown, which ends the task.
                    throw t;
                }

                // A null result counts as failure, so loadBitmapSuccess only ever receives a
                // non-null bitmap.
                if (bitmap != null) {
                    loadBitmapCallback.loadBitmapSuccess(bitmap);
                } else {
                    loadBitmapCallback.loadBitmapFail("");
                }
            }
        });
    }



    /**
     * 清除缓存 LRU
     */
    public static boolean clearCacheMemory(Context context) {
        try {
            // Glide's clearMemory must run on the main thread. Off it, this returns false without
            // clearing; an exception from Glide also gives false.
            if (Looper.myLooper() == Looper.getMainLooper()) {
                Glide.get(context).clearMemory();
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 暂停所有请求
     */
    public static void stop(Context context) {
        try {
            // onStop pauses the requests of the manager Glide.with picks for this context; calling
            // its onStart resumes them.
            Glide.with(context).onStop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 接口回调 获取 bitmap
     * @param <T>
     */
    public interface OnLoadBitmapCallback<T> {

        //获取图片成功
        void loadBitmapSuccess(T t);

        //获取图片失败
        void loadBitmapFail(String msg);
    }




}
