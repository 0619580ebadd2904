/*
 * Sets each grid cell's offsets from its adapter position and the grid's span count. Every
 * horizontal gap is split between the two cells beside it, and rows are spaced through top or
 * bottom offsets.
 */
package com.fenlalia.xuanpan.widget;

import android.graphics.Rect;
import android.support.annotation.NonNull;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Equal gaps between the cells of a GridLayoutManager list; with includeEdge the outer edges get
 * the same gap as the inner ones.
 */
public class GridSpacingItemDecorationV2 extends RecyclerView.ItemDecoration {

    private final int spacing;
    private final boolean includeEdge;

    public GridSpacingItemDecorationV2(int spacing, boolean includeEdge) {
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any layout manager other than a GridLayoutManager is treated as one column, so every
        // cell gets column 0.
        int spanCount = manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
        int column = position % spanCount;
        // Each cell gives up the share of the gaps that falls on its side, so all cells keep the
        // same width.
        if (includeEdge) {
            // With spacing 30 and 3 columns, the left and right offsets are 30/10, 20/20 and
            // 10/30. Each cell gives up 40 in total, and every gap, outer edges included, is 30.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
            if (position < spanCount) {
                outRect.top = spacing;
            }
            outRect.bottom = spacing;
        } else {
            // Without edges, spacing 30 and 3 columns give 0/20, 10/10 and 20/0: inner gaps are
            // 30, outer edges are 0, and only rows after the first get a top gap.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
            if (position >= spanCount) {
                outRect.top = spacing;
            }
        }
    }
}
