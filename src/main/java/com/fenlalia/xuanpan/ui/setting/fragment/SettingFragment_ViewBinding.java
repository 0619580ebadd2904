/*
 * Connects the settings screen's views to a SettingFragment. The constructor finds eight required
 * views inside the source view and stores one of them in the fragment's stvBingingReplacePhone
 * field. It sends clicks on all eight views to the fragment's single onViewClicked(View) handler
 * through debouncing listeners. Each view it finds is also kept in its own field so that unbind
 * can remove that view's listener later. Call unbind once, after the constructor: it clears the
 * fragment field and every listener.
 */
package com.fenlalia.xuanpan.ui.setting.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlalia.xuanpan.R;

public class SettingFragment_ViewBinding implements Unbinder {
  /**
   * The fragment that receives the bound field and the click calls. It is set to null by unbind,
   * which is how a second unbind is detected.
   */
  private SettingFragment target;

  private View view2131231287;

  private View view2131231294;

  private View view2131231286;

  private View view2131231289;

  private View view2131231296;

  private View view2131231283;

  private View view2131231281;

  private View view2131231285;

  @UiThread
  public SettingFragment_ViewBinding(final SettingFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not found under source. The description string names
    // the field and method for that error message.
    view = Utils.findRequiredView(source, R.id.stv_binging_replace_phone, "field 'stvBingingReplacePhone' and method 'onViewClicked'");
    // castView checks that the view found is a SuperTextView before it is assigned to the fragment
    // field.
    target.stvBingingReplacePhone = Utils.castView(view, R.id.stv_binging_replace_phone, "field 'stvBingingReplacePhone'", SuperTextView.class);
    view2131231287 = view;
    // The debouncing listener ignores clicks that follow another too quickly, so fast repeated
    // taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The other seven views only get clicks and are not stored on the fragment, so onViewClicked
    // must tell them apart by the view passed to it.
    view = Utils.findRequiredView(source, R.id.stv_personal_data, "method 'onViewClicked'");
    view2131231294 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_binding_social_account, "method 'onViewClicked'");
    view2131231286 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_clear_cache, "method 'onViewClicked'");
    view2131231289 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_question_answer, "method 'onViewClicked'");
    view2131231296 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_advice_feedback, "method 'onViewClicked'");
    view2131231283 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_about_us, "method 'onViewClicked'");
    view2131231281 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_back_login, "method 'onViewClicked'");
    view2131231285 = view;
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
    // Copying target to a local and nulling the field first makes a second call throw below
    // instead of touching views that were already cleared.
    SettingFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stvBingingReplacePhone = null;

    // Removing each listener drops that anonymous listener's reference to the fragment, so a view
    // that lives longer than the fragment does not keep it reachable.
    view2131231287.setOnClickListener(null);
    view2131231287 = null;
    view2131231294.setOnClickListener(null);
    view2131231294 = null;
    view2131231286.setOnClickListener(null);
    view2131231286 = null;
    view2131231289.setOnClickListener(null);
    view2131231289 = null;
    view2131231296.setOnClickListener(null);
    view2131231296 = null;
    view2131231283.setOnClickListener(null);
    view2131231283 = null;
    view2131231281.setOnClickListener(null);
    view2131231281 = null;
    view2131231285.setOnClickListener(null);
    view2131231285 = null;
  }
}
