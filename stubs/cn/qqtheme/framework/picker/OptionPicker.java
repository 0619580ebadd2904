/* Stand-in for AndroidPicker's OptionPicker (not served by a registry): only the members this app calls. */
package cn.qqtheme.framework.picker;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

/**
 * A dialog at the bottom of the screen built from a header, a centre and a footer, which each of the
 * app's pickers makes itself. The content is built on the first getContentView(), getRootView() or show().
 */
public abstract class OptionPicker {

    private final Activity activity;
    private FrameLayout rootView;
    private LinearLayout contentView;
    private Dialog dialog;

    /**
     * The items are ignored and the class is abstract in this stub, so each picker supplies its
     * own views; AndroidPicker's OptionPicker is concrete and shows the items in its own wheel
     * list.
     */
    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
    }

    public Context getContext() {
        return activity;
    }

    /** The selection of the default option list, which none of the app's pickers shows. */
    public void setSelectedIndex(int index) {
    }

    /** The dividers of the default option list, which none of the app's pickers shows. */
    public void setDividerRatio(float ratio) {
    }

    public View getContentView() {
        if (contentView == null) {
            contentView = new LinearLayout(activity);
            contentView.setOrientation(LinearLayout.VERTICAL);
            contentView.setBackgroundColor(Color.WHITE);
            View header = makeHeaderView();
            if (header != null) {
                contentView.addView(header);
            }
            contentView.addView(makeCenterView());
            View footer = makeFooterView();
            if (footer != null) {
                contentView.addView(footer);
            }
            rootView = new FrameLayout(activity);
            rootView.addView(contentView, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
        }
        return contentView;
    }

    /**
     * The view the dialog shows, holding the content view.
     */
    public ViewGroup getRootView() {
        getContentView();
        return rootView;
    }

    public void show() {
        if (dialog == null) {
            dialog = new Dialog(activity);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(getRootView());
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
        showAfter();
    }

    /**
     * Called right after the dialog is shown.
     */
    protected void showAfter() {
    }

    public void dismiss() {
        dismissImmediately();
    }

    public void dismissImmediately() {
        if (dialog != null) {
            dialog.dismiss();
        }
    }

    /** Null for none. */
    protected abstract View makeHeaderView();

    protected abstract View makeCenterView();

    /** Null for none. */
    protected abstract View makeFooterView();
}
