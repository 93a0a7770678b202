/*
 * Receives downloaded news text, caches it to "News.txt" when it is non-empty, and always posts
 * NewsUpdateTask to the UI thread, which rereads that cache.
 */
package com.example.search;

import android.text.TextUtils;

import com.example.search.util.FileLoadCallback;
import com.example.search.util.FileStorage;

final class NewsLoadCallback implements FileLoadCallback
{        
    final SearchActivity activity;

    NewsLoadCallback(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFileLoaded(String raw)
    {
        //Cache news info
        if (!TextUtils.isEmpty(raw))
        {
            // A null or empty download leaves any earlier cache in place, so the update task can
            // still show older news.
            FileStorage.save(raw, "News.txt");        
        }

        //Update UI
        activity.runOnUiThread(new NewsUpdateTask(this));
        
    }
}
