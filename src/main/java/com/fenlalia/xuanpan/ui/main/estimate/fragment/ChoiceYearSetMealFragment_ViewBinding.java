/*
 * Connects a ChoiceYearSetMealFragment to its inflated layout. The constructor looks up ten views
 * by resource id in the given source view and stores each in a fragment field. It also sends
 * clicks on the commit_order button to the fragment's onViewOnclick. unbind reverses all of this
 * by clearing those fields and the click listener. It may run only once per binding, and a second
 * call throws IllegalStateException.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.widget.YearGridView;

public class ChoiceYearSetMealFragment_ViewBinding implements Unbinder {
  private ChoiceYearSetMealFragment target;

  /**
   * Kept so that unbind can still detach the click listener after the fragment's commit_order
   * field has been cleared.
   */
  private View commitOrderView;

  @UiThread
  public ChoiceYearSetMealFragment_ViewBinding(final ChoiceYearSetMealFragment target,
      View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws an exception naming the field if the id is missing or the
    // view has another type, so a layout change that drops or retypes one of these views fails
    // here during binding.
    target.ra_last_one = Utils.findRequiredViewAsType(source, R.id.tv_last_one, "field 'ra_last_one'", CheckBox.class);
    target.ra_last_five = Utils.findRequiredViewAsType(source, R.id.tv_last_five, "field 'ra_last_five'", CheckBox.class);
    target.ra_last_three = Utils.findRequiredViewAsType(source, R.id.tv_last_three, "field 'ra_last_three'", CheckBox.class);
    target.ra_last_ten = Utils.findRequiredViewAsType(source, R.id.tv_last_ten, "field 'ra_last_ten'", CheckBox.class);
    target.mGridView = Utils.findRequiredViewAsType(source, R.id.check_year_gridview, "field 'mGridView'", YearGridView.class);
    target.tv_year_meal = Utils.findRequiredViewAsType(source, R.id.tv_year_meal, "field 'tv_year_meal'", EditText.class);
    target.tv_money = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tv_money'", TextView.class);
    target.mLinearLayout_Mark = Utils.findRequiredViewAsType(source, R.id.linearLayout_mark, "field 'mLinearLayout_Mark'", LinearLayout.class);
    target.tv_check_years = Utils.findRequiredViewAsType(source, R.id.tv_check_years, "field 'tv_check_years'", TextView.class);
    // This view is both a field and a click source, so it is looked up once and then cast, and the
    // description names both uses for error messages.
    view = Utils.findRequiredView(source, R.id.commit_order, "field 'commit_order' and method 'onViewOnclick'");
    target.commit_order = Utils.castView(view, R.id.commit_order, "field 'commit_order'", Button.class);
    commitOrderView = view;
    // DebouncingOnClickListener ignores rapid repeat clicks, so a quick double tap calls
    // onViewOnclick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewOnclick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoiceYearSetMealFragment target = this.target;
    // A null target means unbind already ran, so a second call fails loudly instead of touching
    // cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ra_last_one = null;
    target.ra_last_five = null;
    target.ra_last_three = null;
    target.ra_last_ten = null;
    target.mGridView = null;
    target.tv_year_meal = null;
    target.tv_money = null;
    target.mLinearLayout_Mark = null;
    target.tv_check_years = null;
    target.commit_order = null;

    // Removing the listener drops the anonymous listener's reference to the target, so the button
    // no longer holds the fragment.
    commitOrderView.setOnClickListener(null);
    commitOrderView = null;
  }
}
