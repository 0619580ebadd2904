/* Stand-in for LoadSir (not served by a registry): only the members this app calls. */
package com.kingja.loadsir.core;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.kingja.loadsir.callback.Callback;
import com.kingja.loadsir.callback.SuccessCallback;

import java.util.List;

/**
 * Switches a registered view between its content (SuccessCallback) and the state pages. The view
 * stays inside the wrapping frame at all times (hidden while a page shows), so lookups by id in
 * the frame still find its children.
 */
public class LoadService {

    private final FrameLayout loadLayout;
    private final View target;
    private final List<Callback> callbacks;
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;
    private View currentPage;

    LoadService(View target, List<Callback> callbacks, Callback.OnReloadListener onReloadListener) {
        this.target = target;
        this.callbacks = callbacks;
        this.onReloadListener = onReloadListener;
        loadLayout = new FrameLayout(target.getContext());
        ViewGroup.LayoutParams params = target.getLayoutParams();
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            // Take the view's place (same index, same layout params) in its parent.
            int index = parent.indexOfChild(target);
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        } else if (params != null) {
            loadLayout.setLayoutParams(params);
        }
        loadLayout.addView(target, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /** Shows the page of the given class over the hidden content; SuccessCallback shows the content. */
    public void showCallback(Class<? extends Callback> callback) {
        // Runs on the calling thread. LoadSir's own LoadLayout posts the switch to the main thread
        // when it is called from another thread, but here a call from a worker thread changes the
        // views directly.
        if (callback == SuccessCallback.class) {
            showSuccess();
            return;
        }
        for (Callback c : callbacks) {
            if (c.getClass() == callback) {
                removePage();
                currentPage = c.getRootView(loadLayout, onReloadListener);
                loadLayout.addView(currentPage);
                target.setVisibility(View.INVISIBLE);
                currentCallback = callback;
                return;
            }
        }
        throw new IllegalArgumentException("The Callback (" + callback.getName() + ") is nonexistent.");
    }

    public void showSuccess() {
        removePage();
        target.setVisibility(View.VISIBLE);
        currentCallback = SuccessCallback.class;
    }

    private void removePage() {
        if (currentPage != null) {
            loadLayout.removeView(currentPage);
            currentPage = null;
        }
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /** The frame that now holds the registered view; a fragment returns it as its view. */
    public FrameLayout getLoadLayout() {
        return loadLayout;
    }
}
