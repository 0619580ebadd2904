/*
 * Draws a radar chart from parallel title and value lists. updateData copies the pairs up to the
 * shorter list's length, sets the content description and invalidates the view. onDraw then draws
 * evenly spaced rings, one spoke and label per title, and a filled shape for the values. The
 * helper polygon builds both the rings and the value shape, and all drawing reads the lists that
 * updateData last filled.
 */
package com.fenlalia.xuanpan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Radar chart of the five elements: one axis per title, the given values drawn as a filled shape,
 * scaled so the largest value reaches the outer ring. The content description reads the pairs,
 * e.g. "金 20.5, 木 30.0, ...".
 */
public class MyRadarChart extends View {

    /**
     * Number of evenly spaced rings in the web; ring k sits at k/RINGS of the radius, so ring 1 is
     * at a quarter of it.
     */
    private static final int RINGS = 4;

    private final List<String> titles = new ArrayList<>();
    private final List<Double> values = new ArrayList<>();
    private final Paint webPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint valuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MyRadarChart(Context context) {
        this(context, null);
    }

    public MyRadarChart(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyRadarChart(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        webPaint.setStyle(Paint.Style.STROKE);
        webPaint.setStrokeWidth(density);
        webPaint.setColor(Color.parseColor("#DCD4C8"));
        valuePaint.setColor(Color.parseColor("#8019B37B"));
        textPaint.setColor(Color.parseColor("#210706"));
        textPaint.setTextSize(13 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Shows new data; a value without a title (or a title without a value) is left out.
     */
    public void updateData(List<String> titles, List<Double> values) {
        this.titles.clear();
        this.values.clear();
        // Only pairs present in both lists are kept, so five titles with four values give four
        // axes; a null list throws on size().
        int count = Math.min(titles.size(), values.size());
        StringBuilder description = new StringBuilder();
        for (int i = 0; i < count; i++) {
            this.titles.add(titles.get(i));
            this.values.add(values.get(i));
            if (i > 0) description.append(", ");
            description.append(titles.get(i)).append(' ').append(values.get(i));
        }
        setContentDescription(description.toString());
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = titles.size();
        // Fewer than three axes cannot form a polygon, so nothing at all is drawn.
        if (count < 3) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Two text heights are kept free on each side for the labels; if the view is too small for
        // that, the radius comes out at 0 or less and drawing stops.
        float radius = Math.min(getWidth(), getHeight()) / 2f - textPaint.getTextSize() * 2;
        if (radius <= 0) {
            return;
        }
        // Angle between neighbouring axes, for example 2π/5, or 72 degrees, for five titles.
        double angle = 2 * Math.PI / count;

        for (int ring = 1; ring <= RINGS; ring++) {
            canvas.drawPath(polygon(cx, cy, radius * ring / RINGS, angle, null, 0), webPaint);
        }
        for (int i = 0; i < count; i++) {
            float x = (float) (cx + radius * Math.sin(i * angle));
            float y = (float) (cy - radius * Math.cos(i * angle));
            canvas.drawLine(cx, cy, x, y, webPaint);
            float tx = (float) (cx + (radius + textPaint.getTextSize()) * Math.sin(i * angle));
            // Labels sit one text height beyond the outer ring, and adding a third of the text
            // size lowers the baseline so the text sits roughly centred on that point.
            float ty = (float) (cy - (radius + textPaint.getTextSize()) * Math.cos(i * angle)) + textPaint.getTextSize() / 3;
            canvas.drawText(titles.get(i), tx, ty, textPaint);
        }

        // max starts at 0, so values that are all zero or negative leave it at 0 and the value
        // shape is skipped, which also keeps polygon from dividing by zero.
        double max = 0;
        for (Double v : values) {
            max = Math.max(max, v);
        }
        if (max > 0) {
            canvas.drawPath(polygon(cx, cy, radius, angle, values, max), valuePaint);
        }
    }

    /**
     * The shape through one point per axis, starting at the top and going clockwise; with values,
     * each point lies at value / max of the radius.
     */
    private Path polygon(float cx, float cy, float radius, double angle, List<Double> values, double max) {
        Path path = new Path();
        for (int i = 0; i < titles.size(); i++) {
            // Negative values are drawn at the centre; values 20 and 40 with a max of 40 put their
            // points at half and full radius.
            float r = values == null ? radius : (float) (radius * Math.max(0, values.get(i)) / max);
            float x = (float) (cx + r * Math.sin(i * angle));
            float y = (float) (cy - r * Math.cos(i * angle));
            // Axis 0 points straight up, since sin 0 is 0 and cos 0 is 1, and later axes go
            // clockwise because screen y grows downwards.
            if (i == 0) path.moveTo(x, y);
            else path.lineTo(x, y);
        }
        path.close();
        return path;
    }
}
