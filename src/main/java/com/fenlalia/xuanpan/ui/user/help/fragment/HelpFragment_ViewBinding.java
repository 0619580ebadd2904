/*
 * Connects HelpFragment's rv field to the layout and clears it again. The constructor looks the
 * view up in the source view after the base class binds its own fields. unbind clears this class's
 * field first, then calls the base unbind, and allows only one unbind.
 */
package com.fenlalia.xuanpan.ui.user.help.fragment;

import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.internal.Utils;

import com.fenlalia.xuanpan.R;
import com.fenlalia.xuanpan.base.fragment.BaseLoadDataFragment_ViewBinding;

public class HelpFragment_ViewBinding extends BaseLoadDataFragment_ViewBinding {
    private HelpFragment target;

    @UiThread
    public HelpFragment_ViewBinding(HelpFragment target, View source) {
        super(target, source);
        this.target = target;
        // findRequiredViewAsType throws if the layout has no R.id.rv view or the view is not a
        // RecyclerView.
        target.rv = Utils.findRequiredViewAsType(source, R.id.rv, "field 'rv'", RecyclerView.class);
    }

    @Override
    public void unbind() {
        HelpFragment target = this.target;
        // A second unbind fails here, because target was set to null by the first one.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.rv = null;

        // The base bindings are cleared after this class's own field.
        super.unbind();
    }
}
