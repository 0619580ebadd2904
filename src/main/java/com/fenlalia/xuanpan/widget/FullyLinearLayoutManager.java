/*
 * A LinearLayoutManager built from a context alone, with the default vertical orientation and no
 * behaviour of its own added.
 */
package com.fenlalia.xuanpan.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;

/**
 * Vertical LinearLayoutManager for lists placed inside a scroll view: with wrap_content height the
 * list measures all of its rows (LinearLayoutManager auto-measures), so the outer view scrolls.
 */
public class FullyLinearLayoutManager extends LinearLayoutManager {

    public FullyLinearLayoutManager(Context context) {
        super(context);
    }
}
