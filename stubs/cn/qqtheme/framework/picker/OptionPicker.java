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
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A dialog at the bottom of the screen: a header with cancel and confirm, a centre listing the
 * options (a tap selects one) and an optional footer. Subclasses may replace any of the three parts.
 * Confirm hands the selected index and option to the OnOptionPickListener. The content is built on
 * the first getContentView(), getRootView() or show().
 */
public class OptionPicker {

    private final Activity activity;
    private final String[] items;
    private int selectedIndex;
    private float dividerRatio = 1f;
    private OnOptionPickListener onOptionPickListener;
    private final List<TextView> itemViews = new ArrayList<>();
    private FrameLayout rootView;
    private LinearLayout contentView;
    private Dialog dialog;

    public OptionPicker(Activity activity, String[] items) {
        this.activity = activity;
        this.items = items;
    }

    public Context getContext() {
        return activity;
    }

    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
        showSelection();
    }

    /**
     * Width of the line under each option as a share of the list's width; 0 draws no lines.
     */
    public void setDividerRatio(float ratio) {
        this.dividerRatio = ratio;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.onOptionPickListener = listener;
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

    protected View makeHeaderView() {
        LinearLayout header = new LinearLayout(activity);
        header.setOrientation(LinearLayout.HORIZONTAL);
        Button cancel = new Button(activity);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(v -> dismiss());
        Button submit = new Button(activity);
        submit.setText(android.R.string.ok);
        submit.setOnClickListener(v -> {
            dismiss();
            if (onOptionPickListener != null && selectedIndex >= 0 && selectedIndex < items.length) {
                onOptionPickListener.onOptionPicked(selectedIndex, items[selectedIndex]);
            }
        });
        header.addView(cancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        header.addView(submit, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        return header;
    }

    protected View makeCenterView() {
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        itemViews.clear();
        for (int i = 0; i < items.length; i++) {
            final int index = i;
            TextView item = new TextView(activity);
            item.setText(items[i]);
            item.setGravity(Gravity.CENTER);
            item.setPadding(0, 24, 0, 24);
            item.setOnClickListener(v -> setSelectedIndex(index));
            itemViews.add(item);
            list.addView(item, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (dividerRatio > 0) {
                View divider = new View(activity);
                divider.setBackgroundColor(Color.LTGRAY);
                divider.setScaleX(dividerRatio);
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
        }
        showSelection();
        return list;
    }

    protected View makeFooterView() {
        return null;
    }

    private void showSelection() {
        for (int i = 0; i < itemViews.size(); i++) {
            itemViews.get(i).setTextColor(i == selectedIndex ? Color.BLACK : Color.GRAY);
        }
    }

    public interface OnOptionPickListener {
        void onOptionPicked(int index, String item);
    }
}
