/*
 * Click handler for one top-site tile: it logs the "search_homepage_websites" analytics event,
 * then passes the row's click-time adapter position to the adapter's callback.
 */
package com.example.search.adapter;

import android.view.View;

import com.analytics.agent.ActivityAnalytics;

final class WebsiteClickHandler implements View.OnClickListener
{
    final WebsiteAdapter adapter;
    private final WebsiteViewHolder holder;
    
    WebsiteClickHandler(WebsiteAdapter adapter, WebsiteViewHolder holder)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view)
    {
        ActivityAnalytics.trackEvent(adapter.context, "search_homepage_websites");
        int pos = holder.getAdapterPosition();
        adapter.clickListener.onItemClick(pos);
    }
}
