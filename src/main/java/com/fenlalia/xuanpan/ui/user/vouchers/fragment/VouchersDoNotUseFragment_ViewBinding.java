/*
 * Binds VouchersDoNotUseFragment's do-not-use button on top of the bindings set up by
 * BaseLoadDataFragment_ViewBinding. The super constructor runs first. This class then finds the
 * TextView, stores it in the fragment, and forwards its clicks to onViewClicked through a
 * debouncing listener.
 */
package com.fenlalia.xuanpan.ui.user.vouchers.fragment;

import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment_ViewBinding;

public class VouchersDoNotUseFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
  private VouchersDoNotUseFragment target;

  private View tvDoNotUseTheVouchersView;

  @UiThread
  public VouchersDoNotUseFragment_ViewBinding(final VouchersDoNotUseFragment target,
      View source) {
    super(target, source);
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_do_not_use_the_vouchers, "field 'tvDoNotUseTheVouchers' and method 'onViewClicked'");
    target.tvDoNotUseTheVouchers = Utils.castView(view, R.id.tv_do_not_use_the_vouchers, "field 'tvDoNotUseTheVouchers'", TextView.class);
    tvDoNotUseTheVouchersView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    VouchersDoNotUseFragment target = this.target;
    // Calling unbind a second time throws here before anything is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDoNotUseTheVouchers = null;

    tvDoNotUseTheVouchersView.setOnClickListener(null);
    tvDoNotUseTheVouchersView = null;

    // The base bindings are released last, after this class has cleared its own field and
    // listener.
    super.unbind();
  }
}
