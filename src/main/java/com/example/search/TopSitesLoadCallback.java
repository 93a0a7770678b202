/*
 * Caches a non-empty top-sites download to "TopSites.txt", then always posts TopSitesUpdateTask to
 * the UI thread, which reads the cache instead of this string.
 */
package com.example.search;

import com.example.search.util.FileLoadCallback;
import com.example.search.util.FileStorage;

final class TopSitesLoadCallback implements FileLoadCallback
{       
    final SearchActivity activity;

    TopSitesLoadCallback(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void onFileLoaded(String raw)
    {
        // A null or empty download keeps the previous cache.
        if (raw != null && !raw.equals(""))
        {
            FileStorage.save(raw, "TopSites.txt");
        }

        //Update UI
        activity.runOnUiThread(new TopSitesUpdateTask(this));
    }
}
