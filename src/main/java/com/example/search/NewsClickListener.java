/*
 * Opens the URL of the news item at the tapped position in the activity's newsList through
 * FileStorage.openUrl.
 */
package com.example.search;

import com.example.search.adapter.NewsClickCallback;
import com.example.search.model.NewsItem;
import com.example.search.util.FileStorage;

final class NewsClickListener implements NewsClickCallback
{
    final SearchActivity activity;
    
    NewsClickListener(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(int position)
    {
        // The position comes from NewsAdapter, so newsList must be the same list last passed to
        // its setItems, which NewsUpdateTask ensures.
        String url = ((NewsItem) activity.newsList.get(position)).getUrl();
        FileStorage.openUrl(activity, url);
    }
}
