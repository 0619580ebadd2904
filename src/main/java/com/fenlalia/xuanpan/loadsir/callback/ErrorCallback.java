/*
 * Supplies a LoadSir error page state whose layout depends on a type flag: TYPE_PAGE_LOSS selects
 * callback_error_page_loss, and any other value selects the plain callback_error layout. The
 * Builder gathers the type, image, title and button text, and build() hands them to the
 * constructor once. LoadSir then calls onCreateView to get the layout and onViewCreate to fill it.
 * The reload button is made non-clickable, so taps fall through to the surrounding page view that
 * LoadSir listens on.
 */
package com.fenlalia.xuanpan.loadsir.callback;

import android.content.Context;
import android.support.annotation.DrawableRes;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.allen.library.SuperButton;
import com.kingja.loadsir.callback.Callback;
import com.fenlalia.xuanpan.R;

/**
 * @describe 错误回调
 *
 */

public class ErrorCallback extends Callback {

    /**
     * 页面丢失
     */
    public static final int TYPE_PAGE_LOSS = 0x1;

    /**
     * The builder leaves this at 0, which is not TYPE_PAGE_LOSS and so selects callback_error.
     */
    private int type;
    private int imgResId;
    private String title;
    private String subTitle;
    private String btnText;
    /**
     * Assigned in onViewCreate only when the type is TYPE_PAGE_LOSS; for every other type it stays
     * null.
     */
    private TextView tv_reload;

    public ErrorCallback(Builder builder) {
        this.imgResId = builder.imgResId;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.btnText = builder.btnText;
        this.type = builder.type;
    }

    @Override
    protected int onCreateView() {
        // Example: setType(1) yields callback_error_page_loss, while setType(0) or no setType call
        // yields callback_error.
        return type == TYPE_PAGE_LOSS ?
                R.layout.callback_error_page_loss : R.layout.callback_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        //初始化
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // Both possible layouts must hold iv, tv_title and a SuperButton with id sb_reload,
        // because these casts assume all three exist.
        SuperButton sbReload = (SuperButton) view.findViewById(R.id.sb_reload);
        iv.setImageResource(imgResId);
        tvTitle.setText(title);
        sbReload.setText(btnText);
        if(type == TYPE_PAGE_LOSS)
            tv_reload = view.findViewById(R.id.tv_reload);

        //按钮本身不响应点击
        sbReload.setClickable(false);
    }

    public static class Builder {
        private int type;
        private int imgResId = -1;
        private String title;
        private String subTitle;
        private String btnText;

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
         * 按钮文案
         *
         * @param btnText 按钮文字
         */
        public Builder setButtonText(String btnText) {
            this.btnText =btnText;
            return this;
        }

        /**
         * Only TYPE_PAGE_LOSS changes the behaviour; any other int falls back to callback_error.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public ErrorCallback build() {
            return new ErrorCallback(this);
        }
    }
}
