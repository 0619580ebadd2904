/*
 * Shows a custom avatar layout as a bottom picker that fades in while sliding up, and fades out
 * while sliding down. It passes OptionPicker an empty option array and returns null for the header
 * and footer, so only the inflated center view appears. dismiss is redirected into an exit
 * animation, and the real close comes from dismissImmediately once that animation ends.
 */
package com.fenlalia.xuanpan.widget.picker;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateInterpolator;

import cn.qqtheme.framework.picker.OptionPicker;

import com.fenlalia.xuanpan.R;

public class AvatarPicker extends OptionPicker{
    public AvatarPicker(Activity activity) {
        super(activity, new String[]{

        });
        setSelectedIndex(1);
        setDividerRatio(0);

    }

    @Override
    protected void showAfter() {
        // Every show starts the entrance animation on the root view.
        showAnimation();
    }

    @Override
    public void dismiss() {
        // This only starts the exit animation; the picker actually closes 200 ms later in
        // onAnimationEnd.
        hideAnimation();
    }

    @NonNull
    @Override
    protected View makeCenterView() {

        // Inflated with a null parent, so the root tag's layout params are not resolved against a
        // parent here.
        return LayoutInflater.from(getContext()).inflate(R.layout.view_custom_avatar, null);

    }

    @Nullable
    @Override
    protected View makeHeaderView() {
        return null;
    }

    @Nullable
    @Override
    protected View makeFooterView() {
        return null;
    }

    /**
     * Over 200 ms, alpha goes from 0 to 1 while translationY goes from 300 px below rest to 0.
     */
    private void showAnimation() {//显示动画
        ViewGroup rootView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .playTogether(ObjectAnimator.ofFloat(rootView, "alpha", 0f, 1f),
                        ObjectAnimator.ofFloat(rootView, "translationY", 300f,0f));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
    }

    /**
     * The exact reverse of showAnimation: alpha 1 to 0 and translationY 0 to 300 px, over 200 ms.
     */
    private void hideAnimation() {//隐藏动画
        ViewGroup rootView = getRootView();
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet
                .playTogether(ObjectAnimator.ofFloat(rootView, "alpha", 1f, 0f),
                        ObjectAnimator.ofFloat(rootView, "translationY", 0f, 300f));
        animatorSet.setDuration(200);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Animator calls onAnimationEnd after a cancel as well, so the picker still closes
                // if the exit animation is cancelled.
                dismissImmediately();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animatorSet.start();
    }
}
