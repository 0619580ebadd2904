/*
 * A RelativeLayout whose constructors and onDraw only forward to the superclass, so it lays out
 * and draws exactly like RelativeLayout. drawC has an empty body and is not called here.
 */
package com.fenlalia.xuanpan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class PowerView extends RelativeLayout {

    public PowerView(Context context) {
        super(context);
    }

    public PowerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PowerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }


    void drawC(Canvas canvas) {

    }

}
