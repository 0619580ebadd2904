/* Stand-in for BGABadgeView (not served by a registry): only the members this app calls. */
package cn.bingoogolapple.badgeview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.ImageView;

/** An ImageView that can draw a red badge with a text at its top-right corner. */
public class BGABadgeImageView extends ImageView {

    private final Paint badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean showBadge;
    private String badgeText;

    public BGABadgeImageView(Context context) {
        this(context, null);
    }

    /**
     * BGABadgeView reads the badge's colours, text size and margins from these XML attributes;
     * this stub only passes attrs to ImageView, so every badge is red with white text.
     */
    public BGABadgeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        badgePaint.setColor(Color.RED);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(10 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void showTextBadge(String badgeText) {
        this.badgeText = badgeText;
        this.showBadge = true;
        invalidate();
    }

    public void hiddenBadge() {
        this.showBadge = false;
        invalidate();
    }

    public boolean isShowBadge() {
        return showBadge;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showBadge) {
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        float textWidth = badgeText == null ? 0 : textPaint.measureText(badgeText);
        float radius = Math.max(4 * density, textWidth / 2 + 3 * density);
        float cx = getWidth() - radius;
        float cy = radius;
        canvas.drawCircle(cx, cy, radius, badgePaint);
        if (badgeText != null && !badgeText.trim().isEmpty()) {
            canvas.drawText(badgeText, cx, cy - (textPaint.ascent() + textPaint.descent()) / 2, textPaint);
        }
    }
}
