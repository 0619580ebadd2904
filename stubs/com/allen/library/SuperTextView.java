/* Stand-in for SuperTextView (not served by a registry): only the members this app calls. */
package com.allen.library;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * A settings-style row: a text on the left, a text on the right and an optional icon at the right
 * end.
 */
public class SuperTextView extends RelativeLayout {

    private final TextView leftTextView;
    private final TextView rightTextView;
    private final ImageView rightImageView;

    public SuperTextView(Context context) {
        this(context, null);
    }

    /**
     * The AttributeSet only reaches RelativeLayout here, so texts, colours and icons set in XML
     * are not read, unlike SuperTextView, which applies its own row attributes from the layout.
     */
    public SuperTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 15,
                getResources().getDisplayMetrics());

        leftTextView = new TextView(context);
        leftTextView.setTextColor(Color.parseColor("#373737"));
        LayoutParams leftParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        leftParams.addRule(ALIGN_PARENT_LEFT);
        leftParams.addRule(CENTER_VERTICAL);
        leftParams.leftMargin = padding;
        addView(leftTextView, leftParams);

        rightImageView = new ImageView(context);
        rightImageView.setId(generateViewId());
        rightImageView.setVisibility(GONE);
        LayoutParams iconParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        iconParams.addRule(ALIGN_PARENT_RIGHT);
        iconParams.addRule(CENTER_VERTICAL);
        iconParams.rightMargin = padding;
        addView(rightImageView, iconParams);

        rightTextView = new TextView(context);
        rightTextView.setTextColor(Color.parseColor("#373737"));
        rightTextView.setGravity(Gravity.END | Gravity.CENTER_VERTICAL);
        LayoutParams rightParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        rightParams.addRule(LEFT_OF, rightImageView.getId());
        rightParams.addRule(CENTER_VERTICAL);
        rightParams.rightMargin = padding;
        addView(rightTextView, rightParams);
    }

    public SuperTextView setLeftString(CharSequence string) {
        leftTextView.setText(string);
        return this;
    }

    public SuperTextView setRightString(CharSequence string) {
        rightTextView.setText(string);
        return this;
    }

    public String getRightString() {
        return rightTextView.getText().toString();
    }

    public SuperTextView setRightTextColor(@ColorInt int color) {
        rightTextView.setTextColor(color);
        return this;
    }

    /** Shows the icon at the right end of the row. */
    public SuperTextView setRightIcon(@DrawableRes int resId) {
        rightImageView.setImageResource(resId);
        rightImageView.setVisibility(VISIBLE);
        return this;
    }

    /** Puts a drawable to the right of the right text. */
    public SuperTextView setRightTvDrawableRight(Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        rightTextView.setCompoundDrawables(null, null, drawable, null);
        return this;
    }
}
