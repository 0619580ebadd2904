/*
 * Connects BirthRecordFragment to its layout. It finds the unselect text view and the add row,
 * stores the text view in the fragment, and routes clicks on both to onViewClicked, which branches
 * on the view id. The views are kept in fields so unbind can detach their listeners and clear the
 * fragment reference before the base binding unbinds.
 */
package com.fenlalia.xuanpan.ui.user.birthrecord.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment_ViewBinding;

public class BirthRecordFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
  private BirthRecordFragment target;

  /**
   * Both view fields are held only so that unbind can remove their listeners.
   */
  private View view2131231357;

  private View view2131231043;

  @UiThread
  public BirthRecordFragment_ViewBinding(final BirthRecordFragment target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, with the message naming the
    // field and method.
    view = Utils.findRequiredView(source, R.id.tv_birth_record_un_select, "field 'tvBirthRecordUnSelect' and method 'onViewClicked'");
    target.tvBirthRecordUnSelect = Utils.castView(view, R.id.tv_birth_record_un_select, "field 'tvBirthRecordUnSelect'", TextView.class);
    view2131231357 = view;
    // DebouncingOnClickListener drops clicks that come too close together, on top of the
    // fragment's own double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_birth_record_add, "method 'onViewClicked'");
    view2131231043 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    BirthRecordFragment target = this.target;
    // A second unbind fails here because target has already been cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvBirthRecordUnSelect = null;

    view2131231357.setOnClickListener(null);
    view2131231357 = null;
    view2131231043.setOnClickListener(null);
    view2131231043 = null;

    // The subclass's own fields are cleared first, then the base binding unbinds.
    super.unbind();
  }
}
