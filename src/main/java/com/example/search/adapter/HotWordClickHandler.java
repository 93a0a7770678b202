/*
 * Click handler for one hot-word row: it logs the "search_homepage_hotwords" analytics event, then
 * passes the row's current adapter position to the adapter's callback.
 */
package com.example.search.adapter;

import android.view.View;

import com.analytics.agent.ActivityAnalytics;

final class HotWordClickHandler implements View.OnClickListener
{
    final HotWordAdapter adapter;
    private final HotWordViewHolder holder;
    
    HotWordClickHandler(HotWordAdapter adapter, HotWordViewHolder holder)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view)
    {
        ActivityAnalytics.trackEvent(adapter.context, "search_homepage_hotwords");
        // The position is read at click time rather than bind time, so it stays correct after rows
        // move.
        int pos = holder.getAdapterPosition();
        adapter.clickListener.onItemClick(pos);
    }
}
