/*
 * Connects AboutUSFragment to its inflated layout. The constructor looks up the avatar and version
 * views into the fragment's fields and puts debounced click listeners on the three rows, all
 * forwarding to onViewClicked. unbind reverses this exactly once, detaching the listeners and
 * dropping every reference so the fragment and views are no longer held by this object.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class AboutUSFragment_ViewBinding implements Unbinder {
  /**
   * The fragment being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private AboutUSFragment target;

  /**
   * Row views are kept only so unbind can remove the listeners set on them.
   */
  private View viewGoScore;

  private View viewReleaseNotes;

  private View viewUserAgreement;

  @UiThread
  public AboutUSFragment_ViewBinding(final AboutUSFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is missing from the layout
    // or the view has another type.
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    viewGoScore = Utils.findRequiredView(source, R.id.stv_go_score, "method 'onViewClicked'");
    // ButterKnife's debouncing listener ignores a click that arrives while an earlier one is still
    // being debounced, then passes the tapped view on so onViewClicked can switch on its id.
    viewGoScore.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewReleaseNotes = Utils.findRequiredView(source, R.id.stv_release_notes, "method 'onViewClicked'");
    viewReleaseNotes.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    viewUserAgreement = Utils.findRequiredView(source, R.id.stv_user_agreement, "method 'onViewClicked'");
    viewUserAgreement.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * The CallSuper annotation marks that an overriding unbind must call this one, or these fields
   * and listeners stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    AboutUSFragment target = this.target;
    // Calling unbind twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAvatar = null;
    target.tvVersionName = null;

    viewGoScore.setOnClickListener(null);
    viewGoScore = null;
    viewReleaseNotes.setOnClickListener(null);
    viewReleaseNotes = null;
    viewUserAgreement.setOnClickListener(null);
    viewUserAgreement = null;
  }
}
