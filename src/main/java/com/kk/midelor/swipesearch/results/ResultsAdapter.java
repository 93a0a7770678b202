/*
 * Binds ResultItem entries to RecyclerView cells. Each cell's TextView shows the label with the
 * icon above it, carries the item's tag, and sends clicks and long clicks to the listeners given
 * at construction. The adapter owns its ResultsLayoutManager, which the host installs through
 * getLayoutManager, and setSpanCount is forwarded to it.
 */
package com.kk.midelor.swipesearch.results;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.kk.midelor.swipesearch.LayoutIds;

import java.util.ArrayList;
import java.util.List;

public final class ResultsAdapter extends RecyclerView.Adapter
{
    List items;
    private View.OnClickListener clickListener;
    final Context context;
    private ResultsLayoutManager layoutManager;
    private View.OnLongClickListener longClickListener;

    public ResultsAdapter(final Context context, final View.OnClickListener clickListener, final View.OnLongClickListener longClickListener) {
        this.items = new ArrayList();
        this.context = context;
        // The layout manager is built once, holding this adapter, and lives as long as the adapter
        // does.
        this.layoutManager = new ResultsLayoutManager(this);
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
    }

    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup viewGroup, final int viewType) {
        return new ResultViewHolder(this, LayoutInflater.from(this.context).inflate(LayoutIds.resultItemLayout, viewGroup, false));
    }

    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int position) {
        // Positions past the end of the list are skipped and leave the cell as it was.
        if (position < this.items.size()) {
            final ResultItem resultItem = (ResultItem) this.items.get(position);
            final TextView textView = ((ResultViewHolder) holder).textView;
            textView.setText(resultItem.label);
            textView.setCompoundDrawables(null, resultItem.icon, null, null);
            // The tag lets the click listeners recover the item's payload from the view alone.
            textView.setTag(resultItem.tag);
            textView.setOnClickListener(this.clickListener);
            textView.setOnLongClickListener(this.longClickListener);
        }
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    public final void setSpanCount(final int spanCount) {
        this.layoutManager.setSpanCount(spanCount);
    }

    /**
     * Stores the caller's list itself, not a copy, so later changes to it show after the next
     * notify; every cell is rebound.
     */
    public final void setItems(final List items) {
        this.items = items;
        notifyDataSetChanged();
    }

    public final RecyclerView.LayoutManager getLayoutManager() {
        return this.layoutManager;
    }
}
