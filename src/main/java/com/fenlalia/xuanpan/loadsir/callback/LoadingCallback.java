/*
 * Supplies a LoadSir loading state. The Builder gathers an image resource and texts, and the
 * constructor copies them. When LoadSir shows the state it inflates callback_loading, and
 * onViewCreate hands the image to ImageLoadUtils for GIF display and sets the title. Taps while
 * loading are consumed, so no reload starts.
 */
package com.fenlalia.xuanpan.loadsir.callback;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.fenlalia.framework.utils.ImageLoadUtils;
import com.fenlalia.xuanpan.R;

/**
 * @describe 加载回调
 *
 */

public class LoadingCallback extends Callback {

    private int imgResId;
    private String title;
    private String subTitle;

    public LoadingCallback(Builder builder) {
        this.imgResId = builder.imgResId;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        //初始化
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // A new ImageLoadUtils is built from the callback's context every time the view is
        // created, and the image resource goes through commonDisplayGif instead of
        // setImageResource.
        ImageLoadUtils imageLoadUtils = new ImageLoadUtils(context);
        imageLoadUtils.commonDisplayGif(imgResId, iv);
        tvTitle.setText(title);
    }

    @Override
    protected int onCreateView() {
        return R.layout.callback_loading;
    }

    @Override
    protected boolean onReloadEvent(Context context, View view) {
        // Returning true makes LoadSir skip the reload listener, so tapping the loading view
        // cannot fire a second request.
        return true;
    }

    public static class Builder {
        /**
         * Stays -1 until setImg is called, and that value is passed on to commonDisplayGif.
         */
        private int imgResId = -1;
        private String title;
        private String subTitle;

        /**
         * 提示图片
         *
         * @param imgResId 图片资源ID
         */
        public Builder setImg(@DrawableRes int imgResId) {
            this.imgResId = imgResId;
            return this;
        }

        /**
         * 提示文案
         *
         * @param title 标题
         */
        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * 提示文案
         *
         * @param subTitle 子标题
         */
        public Builder setSubTitle(String subTitle) {
            this.subTitle = subTitle;
            return this;
        }


        public LoadingCallback build() {
            return new LoadingCallback(this);
        }
    }
}
