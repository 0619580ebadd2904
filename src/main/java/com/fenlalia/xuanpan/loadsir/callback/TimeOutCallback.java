/*
 * Supplies a LoadSir timeout page state. It is built the same way as the error state and drawn
 * with the same two layouts: TYPE_PAGE_LOSS picks callback_error_page_loss, and any other type
 * picks callback_error. The constructor copies the Builder's values once, then LoadSir calls
 * onCreateView to choose the layout and onViewCreate to set the image, title and button text.
 * Because the button is non-clickable and onReloadEvent is not overridden, a tap falls through to
 * the page container that LoadSir watches for reloads.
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
 * @describe 超时回调
 */

public class TimeOutCallback extends Callback {
    /**
     * 页面丢失
     */
    public static final int TYPE_PAGE_LOSS = 0x1;

    /**
     * Stays 0 unless setType is called, and 0 selects callback_error.
     */
    private int type;
    private int imgResId;
    private String title;
    private String subTitle;
    private String btnText;
    /**
     * Assigned only when the type is TYPE_PAGE_LOSS; otherwise it stays null after onViewCreate.
     */
    private TextView tv_reload;

    public TimeOutCallback(Builder builder) {
        this.imgResId = builder.imgResId;
        this.title = builder.title;
        this.subTitle = builder.subTitle;
        this.btnText = builder.btnText;
        this.type = builder.type;
    }

    @Override
    protected int onCreateView() {
        // This constant has the same value as ErrorCallback.TYPE_PAGE_LOSS and the layout ids are
        // the same, so a timeout and an error look alike for a given type.
        return type == TYPE_PAGE_LOSS ? R.layout.callback_error_page_loss : R.layout.callback_error;
    }

    @Override
    protected void onViewCreate(Context context, View view) {
        super.onViewCreate(context, view);
        //初始化
        ImageView iv = (ImageView) view.findViewById(R.id.iv);
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        // The cast assumes a SuperButton with id sb_reload in whichever of the two layouts was
        // chosen.
        SuperButton sbReload = (SuperButton) view.findViewById(R.id.sb_reload);
        iv.setImageResource(imgResId);
        tvTitle.setText(title);
        sbReload.setText(btnText);
        if (type == TYPE_PAGE_LOSS)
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
            this.btnText = btnText;
            return this;
        }

        /**
         * Values other than TYPE_PAGE_LOSS are accepted, and all of them behave like the default.
         */
        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public TimeOutCallback build() {
            return new TimeOutCallback(this);
        }
    }
}
