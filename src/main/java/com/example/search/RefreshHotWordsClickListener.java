/*
 * Holds the SearchActivity it was made with and calls its showHotWords on every click, whichever
 * view was clicked.
 */
package com.example.search;

import android.view.View;

// A tap on the date card shows the next batch of hot words.
final class RefreshHotWordsClickListener implements View.OnClickListener {
    final SearchActivity activity;

    RefreshHotWordsClickListener(SearchActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.showHotWords();
    }
}
