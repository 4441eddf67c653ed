/*
 * Converts dp to pixels once, at construction, with the display density, and gives every item the
 * same half gap on all four sides. Two neighbours end up a full gap apart, while the list's outer
 * edges get only half. E.g. 8 dp at density 2.0 gives 16 px, so 8 px per side; the int cast
 * truncates fractions.
 */
package com.ixlerel.dev19481.app749782;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.View;

/**
 * Puts the given spacing between the items of a list or grid: half of it on each side of every
 * item.
 */
public class SpacingItemDecoration extends RecyclerView.ItemDecoration {
    private final int halfSpacing;

    public SpacingItemDecoration(Context context, float spacingDp) {
        halfSpacing = (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, spacingDp, context.getResources().getDisplayMetrics()) / 2);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(halfSpacing, halfSpacing, halfSpacing, halfSpacing);
    }
}
