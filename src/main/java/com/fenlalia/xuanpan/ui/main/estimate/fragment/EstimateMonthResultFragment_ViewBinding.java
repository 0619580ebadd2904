/*
 * Looks up the views of an EstimateMonthResultFragment in a root view, stores them in the
 * fragment's fields and sends taps on two of them to its onViewClick method. unbind undoes this.
 * The constructor must run first, against a root view that contains every id listed. unbind may
 * then run only once, because it clears the stored target and a second call throws.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class EstimateMonthResultFragment_ViewBinding implements Unbinder {
  /**
   * Fragment being filled. It is set to null by unbind, and a null value here is how a repeated
   * unbind is detected.
   */
  private EstimateMonthResultFragment target;

  /**
   * Holds the name view only so unbind can remove its click listener after the fragment's own
   * field is cleared.
   */
  private View view2131231432;

  private View view2131230986;

  /**
   * Each required lookup throws if the id is absent from source or the view has a different class.
   * A layout that drops or retypes one of these views therefore fails here, not later with a null
   * field.
   */
  @UiThread
  public EstimateMonthResultFragment_ViewBinding(final EstimateMonthResultFragment target,
      View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.llFluentYear = Utils.findRequiredViewAsType(source, R.id.ll_fluentYear, "field 'llFluentYear'", LinearLayout.class);
    target.tvFuluentYear = Utils.findRequiredViewAsType(source, R.id.tv_fluentYear, "field 'tvFuluentYear'", TextView.class);
    target.llShensha = Utils.findRequiredViewAsType(source, R.id.ll_shensha, "field 'llShensha'", LinearLayout.class);
    target.tvShensha = Utils.findRequiredViewAsType(source, R.id.tv_shensha, "field 'tvShensha'", TextView.class);
    target.tvYear = Utils.findRequiredViewAsType(source, R.id.tv_year, "field 'tvYear'", TextView.class);
    target.tvSui = Utils.findRequiredViewAsType(source, R.id.tv_sui, "field 'tvSui'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'tv_name' and method 'onViewClick'");
    target.tv_name = Utils.castView(view, R.id.tv_name, "field 'tv_name'", TextView.class);
    view2131231432 = view;
    // The debouncing listener drops a rapid repeat tap. Both clickable views call the same
    // onViewClick, which must tell them apart by the view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_doubt, "field 'iv_doubt' and method 'onViewClick'");
    target.iv_doubt = Utils.castView(view, R.id.iv_doubt, "field 'iv_doubt'", ImageView.class);
    view2131230986 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EstimateMonthResultFragment target = this.target;
    // Clearing target before anything else makes a second call fail at this check instead of
    // redoing the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.llFluentYear = null;
    target.tvFuluentYear = null;
    target.llShensha = null;
    target.tvShensha = null;
    target.tvYear = null;
    target.tvSui = null;
    target.tv_name = null;
    target.iv_doubt = null;

    // Detaching the listeners releases the anonymous listeners' hold on the fragment, so the views
    // no longer keep it reachable.
    view2131231432.setOnClickListener(null);
    view2131231432 = null;
    view2131230986.setOnClickListener(null);
    view2131230986 = null;
  }
}
