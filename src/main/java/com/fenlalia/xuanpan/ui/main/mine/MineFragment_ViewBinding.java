/*
 * Connects MineFragment's fields and click handler to its inflated layout. The constructor looks
 * up each required view in source and casts it into the matching fragment field. Clickable views
 * also get a debouncing listener that calls onViewClicked with the clicked view, and they are kept
 * in this object's fields so unbind can detach them. The message and setting icons get only a
 * listener and no fragment field. unbind reverses all of this once and rejects a second call.
 */
package com.fenlalia.xuanpan.ui.main.mine;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.allen.library.SuperTextView;
import com.fenlalia.xuanpan.R;

/**
 * target is also the flag that shows the binding is still active: it is non-null until unbind
 * runs.
 */
public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * One field per clickable view. Each is held only so unbind can clear its listener and drop the
   * reference.
   */
  private View view2131230977;

  private View view2131231433;

  private View view2131231079;

  private View view2131231072;

  private View view2131231065;

  private View view2131231300;

  private View view2131231288;

  private View view2131231293;

  private View view2131231003;

  private View view2131231007;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    // If the id is absent from source, findRequiredView raises an error, and the description
    // string is used to name the field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    view2131230977 = view;
    // The debouncing listener filters rapid repeat clicks before onViewClicked applies its own
    // per-id check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_nickname, "field 'tvNickname' and method 'onViewClicked'");
    target.tvNickname = Utils.castView(view, R.id.tv_nickname, "field 'tvNickname'", TextView.class);
    view2131231433 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The user id text and the divider get no listener, so apart from the fragment field nothing
    // is kept for them.
    target.tvUserID = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'tvUserID'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'llOrder' and method 'onViewClicked'");
    target.llOrder = Utils.castView(view, R.id.ll_order, "field 'llOrder'", LinearLayout.class);
    view2131231079 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_measure, "field 'llMeasure' and method 'onViewClicked'");
    target.llMeasure = Utils.castView(view, R.id.ll_measure, "field 'llMeasure'", LinearLayout.class);
    view2131231072 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_help, "field 'llHelp' and method 'onViewClicked'");
    target.llHelp = Utils.castView(view, R.id.ll_help, "field 'llHelp'", LinearLayout.class);
    view2131231065 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.ivDecorationDivider = Utils.findRequiredViewAsType(source, R.id.iv_decoration_divider, "field 'ivDecorationDivider'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.stv_vouchers, "field 'stvVouchers' and method 'onViewClicked'");
    target.stvVouchers = Utils.castView(view, R.id.stv_vouchers, "field 'stvVouchers'", SuperTextView.class);
    view2131231300 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_birth_record, "field 'stvBirthRecord' and method 'onViewClicked'");
    target.stvBirthRecord = Utils.castView(view, R.id.stv_birth_record, "field 'stvBirthRecord'", SuperTextView.class);
    view2131231288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_name_collection, "field 'stvNameCollection' and method 'onViewClicked'");
    target.stvNameCollection = Utils.castView(view, R.id.stv_name_collection, "field 'stvNameCollection'", SuperTextView.class);
    view2131231293 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here. The fragment fetches this view itself in initData instead
    // of getting a field set.
    view = Utils.findRequiredView(source, R.id.iv_message, "method 'onViewClicked'");
    view2131231003 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The setting icon likewise has no fragment field, and onViewClicked routes it by its id.
    view = Utils.findRequiredView(source, R.id.iv_setting, "method 'onViewClicked'");
    view2131231007 = view;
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
    MineFragment target = this.target;
    // A null target means unbind has already run, so a second call fails with
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the rest of the work so that any later call counts as released.
    this.target = null;

    // The fragment's view fields are set to null so it keeps no view references after unbind.
    // ivMessage is not among them because this binding never set it.
    target.ivAvatar = null;
    target.tvNickname = null;
    target.tvUserID = null;
    target.llOrder = null;
    target.llMeasure = null;
    target.llHelp = null;
    target.ivDecorationDivider = null;
    target.stvVouchers = null;
    target.stvBirthRecord = null;
    target.stvNameCollection = null;

    // Each listener captures target, so it is detached to keep the view from holding the fragment.
    // Then the view reference itself is dropped.
    view2131230977.setOnClickListener(null);
    view2131230977 = null;
    view2131231433.setOnClickListener(null);
    view2131231433 = null;
    view2131231079.setOnClickListener(null);
    view2131231079 = null;
    view2131231072.setOnClickListener(null);
    view2131231072 = null;
    view2131231065.setOnClickListener(null);
    view2131231065 = null;
    view2131231300.setOnClickListener(null);
    view2131231300 = null;
    view2131231288.setOnClickListener(null);
    view2131231288 = null;
    view2131231293.setOnClickListener(null);
    view2131231293 = null;
    view2131231003.setOnClickListener(null);
    view2131231003 = null;
    view2131231007.setOnClickListener(null);
    view2131231007 = null;
  }
}
