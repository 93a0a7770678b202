/*
 * Caches a result cell's TextView together with the adapter that made it.
 */
package com.kk.midelor.swipesearch.results;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

/** A result cell: one TextView with the icon above the label. */
final class ResultViewHolder extends RecyclerView.ViewHolder {
    final ResultsAdapter adapter;
    final TextView textView;

    ResultViewHolder(ResultsAdapter adapter, View view) {
        super(view);
        this.adapter = adapter;
        // The row's root view must itself be a TextView, or this cast throws ClassCastException.
        this.textView = (TextView) view;
    }
}
