/*
 * Click handler for one news row: it records the "search_homepage_news" analytics event, then
 * reports the row's position at click time to the adapter's callback.
 */
package com.example.search.adapter;

import android.view.View;

import com.analytics.agent.ActivityAnalytics;

final class NewsClickHandler implements View.OnClickListener
{
    final NewsAdapter adapter;
    private final NewsViewHolder holder;
    
    NewsClickHandler(NewsAdapter adapter, NewsViewHolder holder)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view)
    {
        ActivityAnalytics.trackEvent(adapter.context, "search_homepage_news");
        int pos = holder.getAdapterPosition();
        adapter.clickListener.onItemClick(pos);
    }
}
