/*
 * A ScrollView that reports only its new vertical offset to at most one listener after each scroll
 * change.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The search page's scroll view: tells its listener each new vertical scroll position.
 */
public class HomeScrollView extends ScrollView {
    private ScrollListener scrollListener;

    public HomeScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollListener(ScrollListener listener) {
        scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // super runs first so the view's own scroll handling is done before the listener sees the
        // new offset.
        super.onScrollChanged(l, t, oldl, oldt);
        if (scrollListener != null) {
            // Only the new top offset t is passed; the horizontal values and the old offset are
            // dropped.
            scrollListener.onScroll(t);
        }
    }
}
