/* Stand-in for NewbieGuide (not served by a registry): only the members this app calls. */
package com.app.hubert.guide.model;

import android.support.annotation.LayoutRes;

/** A layout placed beside a highlighted area, on the side given by a Gravity constant. */
public class RelativeGuide {
    final int layout;
    final int gravity;

    public RelativeGuide(@LayoutRes int layout, int gravity) {
        this.layout = layout;
        this.gravity = gravity;
    }
}
