/*
 * Wires DownLoadShareFragment's gridView and image_zxing to views in its layout, and unbind sets
 * both fields back to null.
 */
package com.fenlalia.xuanpan.ui.main.estimate.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;

public class DownLoadShareFragment_ViewBinding implements Unbinder {
  private DownLoadShareFragment target;

  @UiThread
  public DownLoadShareFragment_ViewBinding(DownLoadShareFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks the id or the view has another type; the quoted text names the
    // field in that error.
    target.gridView = Utils.findRequiredViewAsType(source, R.id.share_gridview, "field 'gridView'", GridView.class);
    target.image_zxing = Utils.findRequiredViewAsType(source, R.id.image_zxing, "field 'image_zxing'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DownLoadShareFragment target = this.target;
    // Unbinding is allowed once: after the first call target is null, and a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.gridView = null;
    target.image_zxing = null;
  }
}
