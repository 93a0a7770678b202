/*
 * A RecyclerView decoration that gives every item the same margin on all four sides.
 */
package com.example.search.util;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Leaves a margin of the given number of dp around each item of a list.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    private final int spaceDp;

    public SpacingDecoration(int spaceDp) {
        this.spaceDp = spaceDp;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The dp value is scaled by screen density and rounded: 4 dp at density 2.0 gives 8 px per
        // side, so neighbouring items end up 16 px apart.
        int space = Math.round(spaceDp * view.getResources().getDisplayMetrics().density);
        outRect.set(space, space, space, space);
    }
}
