/*
 * Builds a URL for a tapped hot word by putting "http:" in front of that entry's path in the
 * activity's visibleHotWords list, then opens it with FileStorage.openUrl.
 */
package com.example.search;

import com.example.search.adapter.HotWordClickCallback;
import com.example.search.model.HotWordInfo;
import com.example.search.util.FileStorage;

final class HotWordClickListener implements HotWordClickCallback
{
    final SearchActivity activity;
    
    HotWordClickListener(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(int position)
    {
        // The position indexes visibleHotWords directly, so that list must match what the hot-word
        // adapter is showing.
        String url = "http:" + ((HotWordInfo) activity.visibleHotWords.get(position)).getPath();
        FileStorage.openUrl(activity, url);
    }
}
