/*
 * Binds a ChoosingItemFragment's layout views to its fields using the Butter Knife library. It
 * looks up twenty views by id and routes clicks on image_interpretation and tv_word to the
 * fragment's onViewClick. Every lookup is required, so the layout passed as source must contain
 * every id used here, or the constructor throws before the fragment can use any field. After
 * unbind, the fields are null, the two listeners are gone, and a further unbind throws.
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
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class ChoosingItemFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null value is how unbind detects a repeated call.
   */
  private ChoosingItemFragment target;

  /**
   * Only these two views get listeners, so only they are kept for detaching in unbind.
   */
  private View imageInterpretationView;
  private View tvWordView;

  @UiThread
  public ChoosingItemFragment_ViewBinding(final ChoosingItemFragment target, View source) {
    this.target = target;

    // Lookups run in order, so the first missing or wrongly typed view throws and leaves later
    // fields unset. Deleting a view from the layout therefore needs its line removed here too.
    target.nsWealth = Utils.findRequiredViewAsType(source, R.id.ns_wealth, "field 'nsWealth'", NestedScrollView.class);
    target.tvGenderAnimal = Utils.findRequiredViewAsType(source, R.id.tv_gender_animal, "field 'tvGenderAnimal'", TextView.class);
    target.tvGregorianCalendar = Utils.findRequiredViewAsType(source, R.id.tv_gregorianCalendar, "field 'tvGregorianCalendar'", TextView.class);
    target.tvLunar = Utils.findRequiredViewAsType(source, R.id.tv_lunar, "field 'tvLunar'", TextView.class);
    target.tvAddress = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'tvAddress'", TextView.class);
    target.tvSolar = Utils.findRequiredViewAsType(source, R.id.tv_solar, "field 'tvSolar'", TextView.class);
    target.btnCancel = Utils.findRequiredViewAsType(source, R.id.btn_cancel, "field 'btnCancel'", Button.class);
    target.btnSure = Utils.findRequiredViewAsType(source, R.id.btn_sure, "field 'btnSure'", Button.class);
    target.llWealthDialog = Utils.findRequiredViewAsType(source, R.id.ll_wealth_dialog, "field 'llWealthDialog'", LinearLayout.class);
    target.llWealthHint = Utils.findRequiredViewAsType(source, R.id.ll_wealth_hint, "field 'llWealthHint'", LinearLayout.class);
    View view;
    // The description names both the field and the method, because this one view serves both
    // purposes.
    view = Utils.findRequiredView(source, R.id.image_interpretation, "field 'image_interpretation' and method 'onViewClick'");
    target.image_interpretation = Utils.castView(view, R.id.image_interpretation, "field 'image_interpretation'", ImageView.class);
    imageInterpretationView = view;
    // Both listeners forward to one handler, so onViewClick has to branch on the clicked view's id
    // to handle image_interpretation and tv_word differently.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_word, "field 'tv_word' and method 'onViewClick'");
    target.tv_word = Utils.castView(view, R.id.tv_word, "field 'tv_word'", TextView.class);
    tvWordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rvFake = Utils.findRequiredViewAsType(source, R.id.rv_fake, "field 'rvFake'", RecyclerView.class);
    // The field lifePlateTablel is paired with the id lifePlate_table_1, so renaming either one
    // means editing this line.
    target.lifePlateTablel = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_1, "field 'lifePlateTablel'", LinearLayout.class);
    target.lifePlateTable2 = Utils.findRequiredViewAsType(source, R.id.lifePlate_table_2, "field 'lifePlateTable2'", LinearLayout.class);
    target.clFake = Utils.findRequiredViewAsType(source, R.id.cl_fake, "field 'clFake'", ConstraintLayout.class);
    target.llLifePlateTable = Utils.findRequiredViewAsType(source, R.id.ll_lifePlate_table, "field 'llLifePlateTable'", LinearLayout.class);
    target.llFuture = Utils.findRequiredViewAsType(source, R.id.ll_future, "field 'llFuture'", LinearLayout.class);
    target.clBasic = Utils.findRequiredViewAsType(source, R.id.cl_basic, "field 'clBasic'", ConstraintLayout.class);
    // No listener is attached to these remaining views; the fragment sets up any other behaviour
    // they have.
    target.llPass = Utils.findRequiredViewAsType(source, R.id.ll_pass, "field 'llPass'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoosingItemFragment target = this.target;
    // Guards against a double unbind, which would otherwise call setOnClickListener on views
    // already nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released even if a later step fails.
    this.target = null;

    // Nulling every field drops the fragment's hold on the view hierarchy, so code running after
    // unbind must check these fields for null.
    target.nsWealth = null;
    target.tvGenderAnimal = null;
    target.tvGregorianCalendar = null;
    target.tvLunar = null;
    target.tvAddress = null;
    target.tvSolar = null;
    target.btnCancel = null;
    target.btnSure = null;
    target.llWealthDialog = null;
    target.llWealthHint = null;
    target.image_interpretation = null;
    target.tv_word = null;
    target.rvFake = null;
    target.lifePlateTablel = null;
    target.lifePlateTable2 = null;
    target.clFake = null;
    target.llLifePlateTable = null;
    target.llFuture = null;
    target.clBasic = null;
    target.llPass = null;

    // The listener must be detached before the field is nulled, because the listener captures the
    // fragment and would keep it reachable from the view.
    imageInterpretationView.setOnClickListener(null);
    imageInterpretationView = null;
    tvWordView.setOnClickListener(null);
    tvWordView = null;
  }
}
