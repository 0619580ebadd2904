/*
 * Connects a BindingSocialAccountFragment to its inflated layout with ButterKnife. The constructor
 * finds the WeChat, QQ and Weibo rows by id, stores them in the fragment's fields, and sends
 * clicks on each row to the fragment's single onViewClicked, which switches on the view id. unbind
 * clears the fields and the listeners and may run only once.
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

public class BindingSocialAccountFragment_ViewBinding implements Unbinder {
  private BindingSocialAccountFragment target;

  /**
   * These three fields keep the row views so their listeners can still be removed after the
   * fragment's fields are nulled in unbind.
   */
  private View wechatView;

  private View qqView;

  private View weiboView;

  @UiThread
  public BindingSocialAccountFragment_ViewBinding(final BindingSocialAccountFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.stv_wechat, "field 'stv_wechat' and method 'onViewClicked'");
    target.stv_wechat = Utils.castView(view, R.id.stv_wechat, "field 'stv_wechat'", SuperTextView.class);
    wechatView = view;
    // A debouncing listener drops rapid repeat clicks before the fragment's own per-row
    // double-click check runs.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_qq, "field 'stv_qq' and method 'onViewClicked'");
    target.stv_qq = Utils.castView(view, R.id.stv_qq, "field 'stv_qq'", SuperTextView.class);
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.stv_weibo, "field 'stv_weibo' and method 'onViewClicked'");
    target.stv_weibo = Utils.castView(view, R.id.stv_weibo, "field 'stv_weibo'", SuperTextView.class);
    weiboView = view;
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
    BindingSocialAccountFragment target = this.target;
    // A second unbind fails here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.stv_wechat = null;
    target.stv_qq = null;
    target.stv_weibo = null;

    // Detaching each listener stops it from holding the fragment through the captured target.
    wechatView.setOnClickListener(null);
    wechatView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    weiboView.setOnClickListener(null);
    weiboView = null;
  }
}
