/* Stand-in for NewbieGuide (not served by a registry): only the members this app calls. */
package com.app.hubert.guide.model;

import android.content.Context;
import android.graphics.RectF;
import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.app.hubert.guide.core.Controller;
import com.app.hubert.guide.listener.OnLayoutInflatedListener;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of a guide: a dimmed full-screen layer holding the page layout and the layouts placed
 * beside its highlighted areas.
 */
public class GuidePage {

    private int layoutResId;
    private boolean everywhereCancelable = true;
    private OnLayoutInflatedListener onLayoutInflatedListener;
    private final List<RectF> highLights = new ArrayList<>();
    private final List<RelativeGuide> relativeGuides = new ArrayList<>();

    public static GuidePage newInstance() {
        return new GuidePage();
    }

    public GuidePage setLayoutRes(@LayoutRes int resId) {
        this.layoutResId = resId;
        return this;
    }

    /** true: a tap anywhere on the page moves on to the next page. */
    public GuidePage setEverywhereCancelable(boolean everywhereCancelable) {
        this.everywhereCancelable = everywhereCancelable;
        return this;
    }

    public boolean isEverywhereCancelable() {
        return everywhereCancelable;
    }

    public GuidePage addHighLight(RectF rectF, RelativeGuide relativeGuide) {
        highLights.add(rectF);
        relativeGuides.add(relativeGuide);
        return this;
    }

    public GuidePage setOnLayoutInflatedListener(OnLayoutInflatedListener listener) {
        this.onLayoutInflatedListener = listener;
        return this;
    }

    /** Builds the page's view and hands it to the inflated listener. */
    public View createView(Context context, Controller controller) {
        FrameLayout page = new FrameLayout(context);
        // The dim layer has no cut-outs: in this stub a highlight only places its relative layout,
        // unlike NewbieGuide, which clears the highlighted area so the view beneath shows through.
        page.setBackgroundColor(0xB2000000);
        LayoutInflater inflater = LayoutInflater.from(context);
        if (layoutResId != 0) {
            inflater.inflate(layoutResId, page, true);
        }
        for (int i = 0; i < highLights.size(); i++) {
            RectF rect = highLights.get(i);
            RelativeGuide guide = relativeGuides.get(i);
            View view = inflater.inflate(guide.layout, page, false);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
            switch (guide.gravity) {
                case Gravity.TOP:
                    params.gravity = Gravity.BOTTOM | Gravity.START;
                    params.leftMargin = (int) rect.left;
                    params.bottomMargin = Math.max(0, context.getResources().getDisplayMetrics().heightPixels - (int) rect.top);
                    break;
                case Gravity.LEFT:
                    params.gravity = Gravity.END | Gravity.TOP;
                    params.topMargin = (int) rect.top;
                    params.rightMargin = Math.max(0, context.getResources().getDisplayMetrics().widthPixels - (int) rect.left);
                    break;
                case Gravity.RIGHT:
                    params.leftMargin = (int) rect.right;
                    params.topMargin = (int) rect.top;
                    break;
                default: // Gravity.BOTTOM
                    params.leftMargin = (int) rect.left;
                    params.topMargin = (int) rect.bottom;
                    break;
            }
            page.addView(view, params);
        }
        if (onLayoutInflatedListener != null) {
            onLayoutInflatedListener.onLayoutInflated(page, controller);
        }
        return page;
    }
}
