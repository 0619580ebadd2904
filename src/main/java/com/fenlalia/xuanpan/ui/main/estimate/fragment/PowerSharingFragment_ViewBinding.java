/*
 * Butter Knife binding for the power-sharing fragment. It fills the fragment's view fields from
 * the inflated layout and sends clicks on btn_share, relativelayout_create_pic and btn_done to
 * onViewOnclick through debouncing listeners. unbind nulls every field and detaches those three
 * listeners. unbind may run only once.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.iwgang.countdownview.CountdownView;

import com.fenlalia.xuanpan.R;

public class PowerSharingFragment_ViewBinding implements Unbinder {
  private PowerSharingFragment target;

  /**
   * The raw views with click handlers are kept so unbind can remove their listeners.
   */
  private View view2131230802;

  private View view2131231175;

  private View view2131230794;

  @UiThread
  public PowerSharingFragment_ViewBinding(final PowerSharingFragment target, View source) {
    this.target = target;

    View view;
    // The clickable views are first looked up untyped, then cast, so the same view serves both as
    // the typed field and as the click source kept above.
    view = Utils.findRequiredView(source, R.id.btn_share, "field 'btn_share' and method 'onViewOnclick'");
    target.btn_share = Utils.castView(view, R.id.btn_share, "field 'btn_share'", Button.class);
    view2131230802 = view;
    // The debouncing listener ignores repeat clicks fired in quick succession before passing the
    // click to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    target.tv_content_title = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tv_content_title'", TextView.class);
    target.tv_times = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tv_times'", TextView.class);
    // Several field names differ from their layout ids, for example nested_scrollview binds
    // mNestedScrollView and help_number binds tv_help_number. Renaming an id means editing the id
    // here, not the field name.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.tv_help_number = Utils.findRequiredViewAsType(source, R.id.help_number, "field 'tv_help_number'", TextView.class);
    target.image_invitation_1 = Utils.findRequiredViewAsType(source, R.id.image_invitation_1, "field 'image_invitation_1'", ImageView.class);
    target.image_invitation_2 = Utils.findRequiredViewAsType(source, R.id.image_invitation_2, "field 'image_invitation_2'", ImageView.class);
    target.image_invitation_3 = Utils.findRequiredViewAsType(source, R.id.image_invitation_3, "field 'image_invitation_3'", ImageView.class);
    target.image_invitation_4 = Utils.findRequiredViewAsType(source, R.id.image_invitation_4, "field 'image_invitation_4'", ImageView.class);
    target.image_invitation_5 = Utils.findRequiredViewAsType(source, R.id.image_invitation_5, "field 'image_invitation_5'", ImageView.class);
    // Bound with the CountdownView class from the countdownview library; the layout's view at
    // cv_countdown must be of that type or the cast fails.
    target.mCountdownView = Utils.findRequiredViewAsType(source, R.id.cv_countdown, "field 'mCountdownView'", CountdownView.class);
    view = Utils.findRequiredView(source, R.id.relativelayout_create_pic, "field 'relativelayout_create_pic' and method 'onViewOnclick'");
    target.relativelayout_create_pic = Utils.castView(view, R.id.relativelayout_create_pic, "field 'relativelayout_create_pic'", RelativeLayout.class);
    view2131231175 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
    // Two more mismatched names: image_share binds imageView, and the bare id image binds
    // im_power_icon.
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_share, "field 'imageView'", ImageView.class);
    target.tv_old_price = Utils.findRequiredViewAsType(source, R.id.tv_old_price, "field 'tv_old_price'", TextView.class);
    target.tv_countdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tv_countdown'", TextView.class);
    target.tv_text = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'tv_text'", TextView.class);
    target.tv_text2 = Utils.findRequiredViewAsType(source, R.id.tv_text2, "field 'tv_text2'", TextView.class);
    target.im_power_icon = Utils.findRequiredViewAsType(source, R.id.image, "field 'im_power_icon'", ImageView.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.tv_head_title = Utils.findRequiredViewAsType(source, R.id.tv_head_title, "field 'tv_head_title'", TextView.class);
    target.ll_bottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'll_bottom'", LinearLayout.class);
    target.image_shu_1 = Utils.findRequiredViewAsType(source, R.id.image_shu_1, "field 'image_shu_1'", ImageView.class);
    target.image_shu_2 = Utils.findRequiredViewAsType(source, R.id.image_shu_2, "field 'image_shu_2'", ImageView.class);
    target.linearLayout_bt = Utils.findRequiredViewAsType(source, R.id.linearLayout_bt, "field 'linearLayout_bt'", LinearLayout.class);
    // Same pattern as btn_share; all three clickable views call the one onViewOnclick, which tells
    // them apart by view.
    view = Utils.findRequiredView(source, R.id.btn_done, "field 'btn_done' and method 'onViewOnclick'");
    target.btn_done = Utils.castView(view, R.id.btn_done, "field 'btn_done'", Button.class);
    view2131230794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewOnclick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PowerSharingFragment target = this.target;
    // A second unbind fails fast instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields keeps the fragment from holding views after unbinding.
    target.btn_share = null;
    target.tv_content_title = null;
    target.tv_times = null;
    target.mNestedScrollView = null;
    target.tv_help_number = null;
    target.image_invitation_1 = null;
    target.image_invitation_2 = null;
    target.image_invitation_3 = null;
    target.image_invitation_4 = null;
    target.image_invitation_5 = null;
    target.mCountdownView = null;
    target.relativelayout_create_pic = null;
    target.imageView = null;
    target.tv_old_price = null;
    target.tv_countdown = null;
    target.tv_text = null;
    target.tv_text2 = null;
    target.im_power_icon = null;
    target.tv_title = null;
    target.tv_head_title = null;
    target.ll_bottom = null;
    target.image_shu_1 = null;
    target.image_shu_2 = null;
    target.linearLayout_bt = null;
    target.btn_done = null;

    // Removing the listeners drops their reference to the fragment as well.
    view2131230802.setOnClickListener(null);
    view2131230802 = null;
    view2131231175.setOnClickListener(null);
    view2131231175 = null;
    view2131230794.setOnClickListener(null);
    view2131230794 = null;
  }
}
