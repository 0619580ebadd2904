/*
 * Binds the four view fields of BaseLoadDataFragment by ID from the view passed in, and nulls them
 * in unbind. BaseFragment gets this binder from ButterKnife.bind in onViewCreated and calls unbind
 * in onDestroyView.
 */
package com.fenlalia.xuanpan.base.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.fenlalia.xuanpan.R;

public class BaseLoadDataFragment_ViewBinding implements Unbinder {
	private BaseLoadDataFragment target;

	@UiThread
	public BaseLoadDataFragment_ViewBinding(BaseLoadDataFragment target, View source) {
		this.target = target;

		// Each lookup throws if the ID is missing or the view is of another type.
		target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.srl, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
		target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv, "field 'mRecyclerView'", RecyclerView.class);
		target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_header, "field 'ivHeader'", ImageView.class);
		target.ivFooter = Utils.findRequiredViewAsType(source, R.id.iv_footer, "field 'ivFooter'", ImageView.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		BaseLoadDataFragment target = this.target;
		// A second unbind throws, since target is cleared after the first call.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.mSmartRefreshLayout = null;
		target.mRecyclerView = null;
		target.ivHeader = null;
		target.ivFooter = null;
	}
}
