/*
 * A popup menu with two entries, each of which dismisses the window before opening its screen: the
 * home tab of MainActivity, or a web page for answering. The constructor builds and configures the
 * window once. showPopupWindow measures the content itself, because with WRAP_CONTENT its size is
 * not known before the window shows, and then picks a vertical offset from the room left under the
 * anchor.
 */
package com.fenlalia.xuanpan.widget.popup;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.activity.BaseWebViewActivity;
import com.fenlalia.xuanpan.constant.URLConstants;
import com.fenlalia.xuanpan.ui.main.MainActivity;

/**
 * 右上角菜单弹窗（首页、答题），自动选择显示在锚点下方或上方
 */
public class AutoLocatedPopup extends PopupWindow {

    private final Activity mActivity;

    public AutoLocatedPopup(Activity activity) {
        super(activity);
        mActivity = activity;
        // Inflated with no parent, so the layout attributes on the layout's root are not applied;
        // the window's WRAP_CONTENT size governs instead.
        View view = LayoutInflater.from(activity).inflate(R.layout.popup_auto_located, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Focusable with a background, so a tap outside or the back key closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        view.findViewById(R.id.tv_popup_home).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //首页
                MainActivity.launch(mActivity, MainActivity.INDEX_HOME);
            }
        });
        view.findViewById(R.id.tv_popup_answer).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                //答题
                BaseWebViewActivity.launch(mActivity, URLConstants.QUESTION_ANSWER, mActivity.getString(R.string.answer));
            }
        });
    }

    /**
     * 显示在锚点旁边：右边与锚点对齐；锚点下方放不下时显示在上方
     */
    public void showPopupWindow(View anchor) {
        View content = getContentView();
        // UNSPECIFIED in both axes gives the content's natural size, which the placement below
        // needs before the window is shown.
        content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int contentWidth = content.getMeasuredWidth();
        int contentHeight = content.getMeasuredHeight();

        int[] location = new int[2];
        anchor.getLocationOnScreen(location);
        int screenHeight = anchor.getResources().getDisplayMetrics().heightPixels;
        int spaceBelow = screenHeight - location[1] - anchor.getHeight();

        // showAsDropDown measures x from the anchor's left edge, so this offset lines up the right
        // edges; for example, a 48 px anchor and 200 px content give -152.
        int xOff = anchor.getWidth() - contentWidth;
        // Example: a 1920 px screen with the anchor's top at 1700 and its height 100 leaves 120 px
        // below; 300 px content does not fit, so yoff = -(100 + 300) = -400, which puts the
        // popup's bottom at the anchor's top.
        if (spaceBelow < contentHeight) {
            showAsDropDown(anchor, xOff, -(anchor.getHeight() + contentHeight));
        } else {
            showAsDropDown(anchor, xOff, 0);
        }
    }
}
