/*
 * Binds FeedbackFragment's annotated fields to views found in the inflated layout and routes
 * clicks on the add and submit views to onViewClicked through debouncing listeners. The
 * constructor fills the fragment's fields, and unbind clears them along with both click listeners;
 * unbind works only once.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlalia.framework.widget.edittext.PasteEditText;
import com.fenlalia.xuanpan.R;

public class FeedbackFragment_ViewBinding implements Unbinder {
  private FeedbackFragment target;

  /**
   * Keeps the add view so unbind can remove its click listener.
   */
  private View view2131230976;

  /**
   * Keeps the submit view for the same reason.
   */
  private View view2131231468;

  @UiThread
  public FeedbackFragment_ViewBinding(final FeedbackFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the view is absent or of another type, naming the quoted
    // field in the message.
    target.rgQuestion = Utils.findRequiredViewAsType(source, R.id.rg_question, "field 'rgQuestion'", RadioGroup.class);
    target.etFeedback = Utils.findRequiredViewAsType(source, R.id.et_feedback, "field 'etFeedback'", PasteEditText.class);
    target.tvRemainingWords = Utils.findRequiredViewAsType(source, R.id.tv_remaining_words, "field 'tvRemainingWords'", TextView.class);
    target.stvImageNumber = Utils.findRequiredViewAsType(source, R.id.stv_image_number, "field 'stvImageNumber'", SuperTextView.class);
    target.llImage = Utils.findRequiredViewAsType(source, R.id.ll_image, "field 'llImage'", LinearLayout.class);
    // The add view is both a field and a click target, so it is found once, cast into ivAdd and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    view2131230976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The submit view gets only a listener; the fragment has no field for it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClicked'");
    view2131231468 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedbackFragment target = this.target;
    // target is set to null on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rgQuestion = null;
    target.etFeedback = null;
    target.tvRemainingWords = null;
    target.stvImageNumber = null;
    target.llImage = null;
    target.ivAdd = null;

    view2131230976.setOnClickListener(null);
    view2131230976 = null;
    view2131231468.setOnClickListener(null);
    view2131231468 = null;
  }
}
