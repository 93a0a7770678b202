/*
 * Runs on the UI thread after each news download attempt and rebuilds the news section from the
 * "News.txt" cache, not from the download itself. With cached text it shows the section, parses
 * the items for the request's country, binds the new list to the adapter and stops the loading
 * indicator; with none it falls back to the activity's offline content.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.util.DataParser;
import com.example.search.util.FileStorage;

final class NewsUpdateTask implements Runnable
{
    final NewsLoadCallback parent;

    NewsUpdateTask(NewsLoadCallback parent)
    {
        super();
        this.parent = parent;
    }

    @Override
    public final void run()
    {
        //Check for cached news info
        String raw = FileStorage.readFile("News.txt");

        //News info cached
        if (!TextUtils.isEmpty(raw))
        {
            parent.activity.newsLayout.setVisibility(View.VISIBLE);
            //Parse news items
            parent.activity.newsList.clear();
            // The clear above empties the old list object, then the field gets a freshly parsed
            // list, so the adapter has to be handed this new reference on the next line.
            parent.activity.newsList = DataParser.parseNews(raw, parent.activity.requestParams.getString("country"));
            parent.activity.newsAdapter.setItems(parent.activity.newsList);
            parent.activity.newsAdapter.notifyDataSetChanged();
            //Stop loading animator
            parent.activity.loadingAnimator.cancel();
            parent.activity.newsRefreshIcon.setVisibility(View.GONE);
        }
        else 
        {
            parent.activity.showOfflineContent();
        }
    }
}
