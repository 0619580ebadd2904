/* Stand-in for NewbieGuide (not served by a registry): only the members this app calls. */
package com.app.hubert.guide.core;

import android.app.Activity;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.app.hubert.guide.model.GuidePage;

/**
 * Shows a guide's pages one at a time over the activity's content: a tap on a page (when it is
 * everywhere-cancelable) shows the next one, and the guide goes away after the last. The label
 * is stored once shown, so a guide without alwaysShow appears only the first time.
 */
public class Controller {

    private static final String PREFS = "NewbieGuide";

    private final Builder builder;
    private final SharedPreferences prefs;
    private FrameLayout parent;
    private View currentView;
    private int current = -1;

    Controller(Builder builder) {
        this.builder = builder;
        this.prefs = builder.activity.getSharedPreferences(PREFS, Activity.MODE_PRIVATE);
    }

    void show() {
        if (builder.guidePages.isEmpty()) {
            return;
        }
        if (!builder.alwaysShow && prefs.getInt(builder.label, 0) > 0) {
            return;
        }
        parent = (FrameLayout) builder.activity.findViewById(android.R.id.content);
        prefs.edit().putInt(builder.label, prefs.getInt(builder.label, 0) + 1).apply();
        showPage(0);
    }

    private void showPage(int position) {
        removeCurrent();
        current = position;
        GuidePage page = builder.guidePages.get(position);
        currentView = page.createView(builder.activity, this);
        if (page.isEverywhereCancelable()) {
            currentView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (current < builder.guidePages.size() - 1) {
                        showPage(current + 1);
                    } else {
                        remove();
                    }
                }
            });
        } else {
            currentView.setClickable(true); // keeps taps from reaching the screen below
        }
        parent.addView(currentView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    private void removeCurrent() {
        if (currentView != null) {
            parent.removeView(currentView);
            currentView = null;
        }
    }

    /** Takes the guide off the screen. */
    public void remove() {
        removeCurrent();
    }
}
