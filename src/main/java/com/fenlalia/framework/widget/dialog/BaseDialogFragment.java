/*
 * Base for custom dialogs built on the support DialogFragment, where subclasses supply their own
 * layout and a showDialog entry point. Once the view exists, the dialog is asked for no title and
 * made non-cancelable. On each start, the window gets its dim level, gravity, full width,
 * animation and transparent background, and then any platform title divider is hidden. The dim
 * amount and gravity live in fields set by the constructors and are read only in initWindow.
 */
package com.fenlalia.framework.widget.dialog;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.fenlalia.framework.R;

/**
 * 描述 自定义DialogFragment
 *  1）自定义DialogFragment，完全自定义dialog布局，取代原生android的Dialog和AlertDialog
 */
public abstract class BaseDialogFragment extends DialogFragment {
    /**
     * Follows WindowManager.LayoutParams.dimAmount, from 0 for no dimming to 1 for fully dark; the
     * constructors overwrite this initial value.
     */
    private float dimAmount = 0.6f;
    private int gravity = Gravity.CENTER;

    public BaseDialogFragment(float dimAmount, int gravity) {
        this.dimAmount = dimAmount;
        this.gravity = gravity;
    }

    /**
     * Falls back to 60% dimming and centered placement.
     */
    public BaseDialogFragment() {
        this(0.6f, Gravity.CENTER);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs here because getDialog() must already return the dialog.
        initDialog();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the fields are applied again when the fragment comes back to the
        // foreground.
        initWindow();
        removeDiver();//删除分割线
    }

    private void initDialog() {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().setCanceledOnTouchOutside(false);//点击空白区域无效果
        // The fragment-level flag also keeps the back key from closing the dialog, so subclasses
        // must dismiss it themselves.
        setCancelable(false);//弹窗不可取消
    }

    /*** 初始化窗口属性 */
    private void initWindow() {
        Window window = getDialog().getWindow();
        if (window == null) {
            // With no window there is nothing to style, so all attributes are skipped.
            return;
        }
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.dimAmount = dimAmount;//弹窗背景变暗程度
        wl.gravity = gravity;//弹窗位置
        wl.width = WindowManager.LayoutParams.MATCH_PARENT;
        wl.windowAnimations = R.style.DialogAnimationPushCenter;
        window.setAttributes(wl);
        if (getContext() == null) {
            // The background resource is skipped while the fragment has no context.
            return;
        }
        window.setBackgroundDrawableResource(R.drawable.shape_transparent);//背景设置为透明
    }

    /*** 删除分割线 */
    private void removeDiver() {
        try {
            // Looks up the platform title divider id by name at runtime; any exception is caught
            // and printed rather than thrown.
            int topDividerId = getResources().getIdentifier("android:id/titleDivider", null, null);
            View topDivider = getDialog().findViewById(topDividerId);
            if (topDivider != null) {
                topDivider.setBackgroundColor(Color.TRANSPARENT);//设置分割条颜色
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /*** 子类实例化此弹窗或实现显示 */
    public abstract void showDialog();

}
