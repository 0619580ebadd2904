/* Stand-in for LoadSir (not served by a registry): only the members this app calls. */
package com.kingja.loadsir.callback;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * One state page (loading, empty, error ...): a layout inflated once, then shown over the
 * registered view. A tap on it calls the reload listener unless {@link #onReloadEvent} takes it.
 */
public abstract class Callback {

    public interface OnReloadListener {
        void onReload(View v);
    }

    private View rootView;

    /** The page's layout id. */
    protected abstract int onCreateView();

    /** Called once, after the page's layout has been inflated. */
    protected void onViewCreate(Context context, View view) {
    }

    /** Return true to keep a tap on the page from reaching the reload listener. */
    protected boolean onReloadEvent(Context context, View view) {
        return false;
    }

    /** Inflates the page into {@code parent}'s context on first use and wires the reload tap. */
    public View getRootView(ViewGroup parent, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            final Context context = parent.getContext();
            // The layout id is always inflated. The library also lets a page build its view in
            // code through onBuildView.
            rootView = LayoutInflater.from(context).inflate(onCreateView(), parent, false);
            rootView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onReloadEvent(context, rootView)) {
                        return;
                    }
                    if (onReloadListener != null) {
                        onReloadListener.onReload(v);
                    }
                }
            });
            onViewCreate(context, rootView);
        }
        return rootView;
    }
}
