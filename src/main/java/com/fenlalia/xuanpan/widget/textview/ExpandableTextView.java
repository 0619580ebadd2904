/*
 * Both states come from one flag that applyState turns into a line limit and an ellipsis. The
 * constructor calls applyState after super, so the collapsed limit replaces any maxLines or
 * ellipsize given in XML. setExpanded sets the state directly, without a tap.
 */
package com.fenlalia.xuanpan.widget.textview;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.util.AttributeSet;

/**
 * Text that shows its first lines ending in "…" and opens to its full length on a tap (a second
 * tap closes it again). The toggle runs in performClick, so click listeners set on the view, such
 * as an adapter's child-click forwarding, still get the tap.
 */
public class ExpandableTextView extends AppCompatTextView {

    private static final int COLLAPSED_LINES = 3;
    private boolean expanded;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public ExpandableTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Clickable, so a touch reaches performClick even when no listener is set.
        setClickable(true);
        applyState();
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
        applyState();
    }

    @Override
    public boolean performClick() {
        // The state flips before super runs, so listeners already see the new state.
        setExpanded(!expanded);
        return super.performClick();
    }

    private void applyState() {
        setMaxLines(expanded ? Integer.MAX_VALUE : COLLAPSED_LINES);
        setEllipsize(expanded ? null : TextUtils.TruncateAt.END);
    }
}
