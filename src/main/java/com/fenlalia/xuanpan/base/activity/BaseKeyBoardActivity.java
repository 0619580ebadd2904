/*
 * Activity base that hides the soft keyboard when a touch begins outside the focused EditText.
 * Each ACTION_DOWN is checked through isShouldHideKeyboard. On destroy, the keyboard is hidden and
 * input-method leaks are cleared.
 */
package com.fenlalia.xuanpan.base.activity;

import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.util.KeyboardUtils;
import com.fenlalia.xuanpan.other.listener.PresenterListener;

/**
 * 点击输入框以外区域时隐藏软键盘的Activity
 */
public abstract class BaseKeyBoardActivity extends BaseActivity implements PresenterListener {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View current = getCurrentFocus();
            if (isShouldHideKeyboard(current, ev)) {
                InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(current.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                }
            }
        }
        // Always passed on, so the tap still reaches its target after the keyboard hides.
        return super.dispatchTouchEvent(ev);
    }


    private boolean isShouldHideKeyboard(View v, MotionEvent event) {
        if (v != null && v instanceof EditText) {
            int[] l = {0, 0};
            v.getLocationInWindow(l);
            // Bounds are in window coordinates and compared strictly. For example, an EditText at
            // (40, 200) sized 300×80 spans x 40–340 and y 200–280, so a tap at (100, 300) lies
            // outside and hides the keyboard, and a tap exactly on an edge also counts as outside.
            int left = l[0], top = l[1], bottom = top + v.getHeight(), right = left + v.getWidth();
            return !(event.getX() > left && event.getX() < right
                    && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Activity Destroy时隐藏KeyBoard;
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this);
        }
        //内存泄漏需要处理的代码
        KeyboardUtils.fixSoftInputLeaks(this);
    }

}
