package com.telvavio.launcher;

import android.widget.ScrollView;

final class ScrollToRowRunnable implements Runnable {
    final Launcher launcher;
    private final ScrollView scrollView;
    private final int rowIndex;

    ScrollToRowRunnable(Launcher launcher, ScrollView scrollView, int rowIndex) {
        this.launcher = launcher;
        this.scrollView = scrollView;
        this.rowIndex = rowIndex;
    }

    public final void run() {
        // The row's bottom edge is aligned with the view's bottom. Example: cell height 100, row 4
        // and view height 300 give 100*5-300 = 200.
        int offset = ((CellLayout) scrollView.getChildAt(0)).getCellHeight() * (rowIndex + 1) - scrollView.getMeasuredHeight();
        // A row that already fits gives a negative offset, which clamps to the top.
        if (offset < 0) {
            scrollView.smoothScrollTo(0, 0);
        } else {
            scrollView.smoothScrollTo(0, offset);
        }
    }
}
