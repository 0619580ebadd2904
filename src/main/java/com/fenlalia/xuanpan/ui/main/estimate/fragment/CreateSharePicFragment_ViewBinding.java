/*
 * Connects each view field of CreateSharePicFragment to the view with the matching id under a root
 * view. It also routes clicks on the share button, through a debouncing listener, to the
 * fragment's onViewOnclick. unbind later clears every field and removes that listener, and the
 * instance can only be unbound once.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class CreateSharePicFragment_ViewBinding implements Unbinder {
  /**
   * Held until unbind; being null afterwards is how a second unbind call is detected.
   */
  private CreateSharePicFragment target;

  /**
   * Kept so unbind can take the click listener off the same button instance.
   */
  private View btnSharePicView;

  /**
   * Every lookup is required: a missing id or a view of the wrong type throws, and the quoted text
   * names the field in that error. All fields are set here in one pass, before the fragment uses
   * any of them.
   */
  @UiThread
  public CreateSharePicFragment_ViewBinding(final CreateSharePicFragment target, View source) {
    this.target = target;

    View view;
    target.rvFake = Utils.findRequiredViewAsType(source, R.id.rv_share_fake, "field 'rvFake'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.headView = Utils.findRequiredView(source, R.id.head, "field 'headView'");
    target.show_share_image = Utils.findRequiredViewAsType(source, R.id.show_share_image, "field 'show_share_image'", ImageView.class);
    // The button is looked up once as a plain View and then cast, so the listener and the field
    // refer to the same object.
    view = Utils.findRequiredView(source, R.id.btn_share_pic, "field 'btn_share_pic' and method 'onViewOnclick'");
    target.btn_share_pic = Utils.castView(view, R.id.btn_share_pic, "field 'btn_share_pic'", Button.class);
    btnSharePicView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable
    // post has run; onViewOnclick then applies its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewOnclick(clicked);
      }
    });
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scrollview, "field 'mNestedScrollView'", NestedScrollView.class);
    target.linearlayout_year = Utils.findRequiredViewAsType(source, R.id.linearlayout_year, "field 'linearlayout_year'", LinearLayout.class);
    target.rvFakeMonth = Utils.findRequiredViewAsType(source, R.id.rv_fake_month, "field 'rvFakeMonth'", RecyclerView.class);
    target.tvSui = Utils.findRequiredViewAsType(source, R.id.tv_sui, "field 'tvSui'", TextView.class);
    target.zxing_image = Utils.findRequiredViewAsType(source, R.id.zxing_image, "field 'zxing_image'", ImageView.class);
    target.zxing_relative = Utils.findRequiredViewAsType(source, R.id.zxing_relative, "field 'zxing_relative'", RelativeLayout.class);
    target.tv_mingge = Utils.findRequiredViewAsType(source, R.id.tv_mingge, "field 'tv_mingge'", TextView.class);
    target.view_mingge = Utils.findRequiredView(source, R.id.view_mingge, "field 'view_mingge'");
    target.view_mingge2 = Utils.findRequiredView(source, R.id.view_mingge2, "field 'view_mingge2'");
    target.tvGenderAnimal = Utils.findRequiredViewAsType(source, R.id.tv_gender_animal, "field 'tvGenderAnimal'", TextView.class);
    target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorianCalendar, "field 'tvGregorianCalendar'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'tvSolar'", TextView.class);
    target.lifePlateTablel = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_1, "field 'lifePlateTablel'", LinearLayout.class);
    target.lifePlateTable2 = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_2, "field 'lifePlateTable2'", LinearLayout.class);
    target.llLifePlateTable = Utils.findRequiredViewAsType(source, R.id.ll_lifePlate_table, "field 'llLifePlateTable'", LinearLayout.class);
    target.clBasic = Utils.findRequiredViewAsType(source, R.id.cl_basic, "field 'clBasic'", ConstraintLayout.class);
    target.tv_year = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tv_year'", TextView.class);
    target.relativelayout_image = Utils.findRequiredViewAsType(source, R.id.relativelayout_image, "field 'relativelayout_image'", RelativeLayout.class);
  }

  /**
   * Subclasses that override this must call it. target is cleared before the fields, so calling it
   * again throws at once.
   */
  @Override
  @CallSuper
  public void unbind() {
    CreateSharePicFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set to null so the fragment holds no views after unbinding.
    target.rvFake = null;
    target.recyclerView = null;
    target.headView = null;
    target.show_share_image = null;
    target.btn_share_pic = null;
    target.mNestedScrollView = null;
    target.linearlayout_year = null;
    target.rvFakeMonth = null;
    target.tvSui = null;
    target.zxing_image = null;
    target.zxing_relative = null;
    target.tv_mingge = null;
    target.view_mingge = null;
    target.view_mingge2 = null;
    target.tvGenderAnimal = null;
    target.tvGregorianCalendar = null;
    target.tvLunar = null;
    target.tvAddress = null;
    target.tvSolar = null;
    target.lifePlateTablel = null;
    target.lifePlateTable2 = null;
    target.llLifePlateTable = null;
    target.clBasic = null;
    target.tv_year = null;
    target.relativelayout_image = null;

    // Removing the listener stops the button from keeping a reference to the fragment through the
    // click callback.
    btnSharePicView.setOnClickListener(null);
    btnSharePicView = null;
  }
}
