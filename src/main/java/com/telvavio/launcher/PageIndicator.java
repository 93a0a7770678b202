/*
 * Keeps one dot child per desktop page, adding or removing dots at the end until the count
 * matches, and marks only the current page's dot as selected. Alpha dims or lights the whole row.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * A dot for each desktop page; the dot of the page on screen is lit.
 */
public class PageIndicator extends LinearLayout {
    public PageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * A page outside 0..pageCount-1 selects no dot; Workspace passes page == pageCount for the
     * list drawer's page, so no dot is lit there.
     */
    public void setCurrentPage(int page, int pageCount) {
        while (getChildCount() < pageCount) {
            View dot = new View(getContext());
            int size = getResources().getDimensionPixelSize(R.dimen.page_indicator_dot);
            LayoutParams lp = new LayoutParams(size, size);
            // Half a dot's size on each side, so neighbouring dots are one dot width apart.
            lp.setMargins(size / 2, 0, size / 2, 0);
            dot.setBackgroundResource(R.drawable.page_indicator_dot);
            addView(dot, lp);
        }
        while (getChildCount() > pageCount) {
            removeViewAt(getChildCount() - 1);
        }
        for (int i = 0; i < getChildCount(); i++) {
            // The selected state is what the dot background drawable can show as lit.
            getChildAt(i).setSelected(i == page);
        }
    }

    /** Lit or dimmed dots. */
    public void setActive(boolean active) {
        setAlpha(active ? 1f : 0.5f);
    }

    /** Mode 1 (the first page, while an app of the drawer is dragged) dims the dots; mode 0 lights them. */
    public void setMode(int mode) {
        setActive(mode != 1);
    }
}
