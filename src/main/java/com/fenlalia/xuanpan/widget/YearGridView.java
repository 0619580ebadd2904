/*
 * A GridView that measures itself tall enough to show all of its rows. The two shorter
 * constructors chain to the three-argument one, passing null attributes and a zero default style.
 */
package com.fenlalia.xuanpan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class YearGridView extends GridView {


    public YearGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public YearGridView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YearGridView(Context context) {
        this(context, null);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Let the grid take the full height of all its rows instead of scrolling
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,  MeasureSpec.AT_MOST);
        // Integer.MAX_VALUE >> 2 is the largest size that fits in the 30 bits a MeasureSpec keeps
        // for size, since the top two bits hold the mode. With AT_MOST, the grid sizes to its
        // content up to that bound.
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
