/* Stand-in for SuperTextView's SuperButton (not served by a registry): only the members this app calls. */
package com.allen.library;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ColorInt;
import android.util.AttributeSet;
import android.widget.Button;

/** A button whose background can be set to a solid-colour shape. */
public class SuperButton extends Button {

    private int shapeSolidColor;

    public SuperButton(Context context) {
        super(context);
    }

    /**
     * XML attributes go only to Button in this stub, while the library's SuperButton reads its own
     * shape attributes from them.
     */
    public SuperButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the fill colour used by the next {@link #setUseShape()}. */
    public SuperButton setShapeSolidColor(@ColorInt int color) {
        this.shapeSolidColor = color;
        return this;
    }

    /** Applies the shape (solid colour) as the background. */
    public void setUseShape() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setColor(shapeSolidColor);
        setBackground(drawable);
    }
}
