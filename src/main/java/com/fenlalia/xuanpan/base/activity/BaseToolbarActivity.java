/*
 * Activity base that wraps each content view in a shared toolbar layout. onCreate installs
 * include_toolbar, and each later setContentView call adds the given view into its ll_toolbar
 * container, then looks up the toolbar, title, right-hand views, share icon and divider. Setters
 * and getters then change the title, colour, back icon and visibility of these header pieces.
 * Because the header fields are assigned only in initToolbar, they stay null until a content view
 * has been added.
 */
package com.fenlalia.xuanpan.base.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.ColorRes;
import android.support.annotation.DrawableRes;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fenlalia.xuanpan.R;

import java.lang.reflect.Field;

/**
 * 包含统一Toolbar样式的Activity
 */
public abstract class BaseToolbarActivity extends BaseSupportActivity {

     private Toolbar             toolbar         ;
     private View                toolbarDivider  ;
     //标题
     private TextView            tvHeadTitle     ;
     private TextView            tvHeadRight     ;
     private LinearLayout        llHeadRight     ;
     private ImageView           ivHeadRight     ;
     //根布局
     private LinearLayout        llRootView      ;

     //右边分享
     private ImageView           ivHeadShare     ;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
         super.onCreate(savedInstanceState) ;
         // Goes to the parent directly: this class's int override routes through
         // setContentView(View), which needs ll_toolbar to already be in the window.
         super.setContentView(R.layout.include_toolbar);
    }

    /**
     * 获取父Layout
     *
     * @return
     *
     */
    @Nullable
    public LinearLayout getParentViewGroup() {
        return llRootView;
    }

    /**
     * 获取标题TextView
     *
     * @return
     */
    public TextView getToolbarTitle() {
        try {
            // Reads the Toolbar's private title view by reflection, returning null if the field is
            // missing or unreadable. This is a different view from tvHeadTitle, which the
            // setHeadTitle methods write to.
            Field f = toolbar.getClass().getDeclaredField("mTitleTextView");
            f.setAccessible(true);
            TextView tv = (TextView) f.get(toolbar);
            return tv;
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        return null;
    }
    /**
     * 显示head
     *
     * @param isShowHead    显示toolbar
     * @param isShowDivider 显示toolbar分割线
     */
    public void showHead(boolean isShowHead, boolean isShowDivider) {
        // Both views come from initToolbar, so this fails on null if called before a content view
        // is added.
        toolbar.setVisibility(isShowHead ? View.VISIBLE : View.GONE);
        toolbarDivider.setVisibility(isShowDivider ? View.VISIBLE : View.GONE);
    }

    public Toolbar getToolbar() {
        return toolbar;
    }


    /**
     * 获取右边文字TextView
     *
     * @return
     */
    public TextView getTvHeadRight() {
        // Unlike getIvHeadRight, the getters for the right text, the right layout and the share
        // icon also make their view visible.
        tvHeadRight.setVisibility(View.VISIBLE);
        return tvHeadRight;
    }

    /**
     * 获取右边iv
     *
     * @return
     */
    public ImageView getIvHeadRight() {
        // Leaves visibility unchanged, so callers can test whether the layout shows this icon.
        return ivHeadRight;
    }

    /**
     * 获取toolbar 右侧布局
     *
     * @return
     */
    public LinearLayout getLayoutRight() {
        llHeadRight.setVisibility(View.VISIBLE);
        return llHeadRight;

    }

    /**
     * 获取右边分享iv
     *
     * @return
     */
    public ImageView getIvHeadShare() {
        ivHeadShare.setVisibility(View.VISIBLE);
        return ivHeadShare;
    }

    public String getHeadTitle() {
        // Returns an empty string rather than null before the title view exists.
        return tvHeadTitle != null && tvHeadTitle.getText() != null ? tvHeadTitle.getText().toString() : "";
    }

    /**
     * 设置headTitle
     *
     * @param resId
     */
    public void setHeadTitle(@StringRes int resId) {
        setHeadTitle(0, getString(resId));
    }

    /**
     * 设置headTitle
     *
     * @param colorId
     * @param headTitle
     */
    public void setHeadTitle(@ColorRes int colorId, String headTitle) {
        // A colorId of 0 keeps the current background; the string-resource overload passes 0, so
        // it sets the text only.
        if (colorId > 0 && toolbar != null) {
            toolbar.setBackgroundColor(ContextCompat.getColor(this, colorId));
        }

        if (tvHeadTitle != null) {
            tvHeadTitle.setText(headTitle);
        }
    }

    public void setHeadTitle(String headTitle) {
        setHeadTitle(0, headTitle);
    }

    /**
     * 状态栏的高度
     *
     * @return
     */
    public int getStatusBarHeight() {
        int result = 0;
        // getIdentifier returns 0 when the system has no such dimen, and the result then stays 0.
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflated with a null parent so that setContentView(View) can place it inside the toolbar
        // layout.
        setContentView(View.inflate(this, layoutResID, null));
    }

    private void initToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);

        tvHeadTitle = (TextView) toolbar.findViewById(R.id.tv_head_title);
        tvHeadRight = (TextView) toolbar.findViewById(R.id.tv_head_right);
        llHeadRight = (LinearLayout) toolbar.findViewById(R.id.ll_head_right_layout);
        ivHeadShare = (ImageView) toolbar.findViewById(R.id.iv_head_share);
        ivHeadRight = (ImageView) toolbar.findViewById(R.id.iv_head_right);

        toolbarDivider = findViewById(R.id.toolbar_divider);

        /*
          *  默认没有标题文字
          */
        toolbar.setTitle("");


        // 默认箭头图标
        setBackIcon(R.drawable.ic_back);
    }


    /**
     * 设置返回的图标
     *
     * @param resId drawable资源id
     */
    public void setBackIcon(@DrawableRes int resId) {

        if (toolbar != null) {
            // Registers the toolbar as the action bar again on each call, so the icon can be
            // changed later.
            setSupportActionBar(toolbar);

            toolbar.setNavigationIcon(resId);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Navigation taps take the same back path as the system back key in this
                    // framework.
                    onBackPressedSupport();
                }
            });

            if (getSupportActionBar() != null) {
                Drawable drawable = ContextCompat.getDrawable(this, resId);
                if (drawable != null) {
                    // resId must resolve to a bitmap drawable, since the cast fails otherwise. The
                    // bitmap is scaled to a px_56 square and set as the up indicator, replacing
                    // the unscaled navigation icon set above.
                    BitmapDrawable bd = (BitmapDrawable) drawable;
                    Bitmap bitmap = bd.getBitmap();// 获得图片，这里一定要类型转换
                    BitmapDrawable bd_new = new BitmapDrawable(this.getResources(), Bitmap.createScaledBitmap(bitmap, this.getResources().getDimensionPixelSize(R.dimen.px_56),
                            this.getResources().getDimensionPixelSize(R.dimen.px_56), true));// 设置缩放比例
                    getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                    getSupportActionBar().setHomeAsUpIndicator(bd_new);// 设置成缩放后的图标内容
                }

            }
        }
    }

    @Override
    public void setContentView(View v) {
        // When include_toolbar is not yet in the window, ll_toolbar is null and the view is
        // dropped without initialising the toolbar.
        llRootView = (LinearLayout) findViewById(R.id.ll_toolbar);
        if (llRootView == null) {
            return;
        }
        // Added at match-parent size. initToolbar then runs on every such call, fetching the
        // header views again and resetting the title and back icon.
        llRootView.addView(v, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        initToolbar();

    }


}
