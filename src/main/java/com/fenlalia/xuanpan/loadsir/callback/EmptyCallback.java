/*
 * Supplies a LoadSir page state for empty results. The nested Builder collects an image resource
 * and texts, and build() passes the builder to the constructor, which copies those values once.
 * LoadSir later inflates callback_empty and calls onViewCreate to fill in the image and the title.
 * Taps on this state are consumed, so they never start a reload.
 */
package com.fenlalia.xuanpan.loadsir.callback;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.kingja.loadsir.callback.Callback;
import com.fenlalia.xuanpan.R;

/**
 * @describe 空
 */

public class EmptyCallback extends Callback {


    /**
     * Fixed at construction; it is -1 when the builder's setImg was never called.
     */
    private int imgResId;
    private String title;
    private String subTitle;

    public EmptyCallback(Builder builder) {
        this.imgResId = builder.imgResId;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        //初始化
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        // Both views come from the callback_empty layout returned by onCreateView, which must
        // contain an ImageView with id iv and a TextView with id tv_title for these casts to hold.
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        iv.setImageResource(imgResId);
        tvTitle.setText(title);
    }

    @Override
    protected int onCreateView() {
        return R.layout.callback_empty;
    }

    /**
     * Returning true tells LoadSir the tap is handled here, so the page's reload listener is not
     * called while the empty state is shown.
     */
    @Override
    protected boolean onReloadEvent(Context context, View view) {
        return true;
    }

    public static class Builder {
        /**
         * Stays -1 until setImg is called; the value goes straight to setImageResource.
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


        /**
         * Each call makes a new callback from the builder's current values, so one builder can
         * produce several callbacks.
         */
        public EmptyCallback build() {
            return new EmptyCallback(this);
        }
    }
}
