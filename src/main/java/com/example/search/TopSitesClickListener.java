/*
 * Opens the URL of the top site at the tapped position in the activity's topSiteList through
 * FileStorage.openUrl.
 */
package com.example.search;

import com.example.search.adapter.WebsiteClickCallback;
import com.example.search.model.WebsiteItem;
import com.example.search.util.FileStorage;

final class TopSitesClickListener implements WebsiteClickCallback
{
    final SearchActivity activity;
    
    TopSitesClickListener(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onItemClick(int position)
    {
        // Indexes the same list that TopSitesUpdateTask last gave to the adapter, so the positions
        // line up.
        String url = ((WebsiteItem) activity.topSiteList.get(position)).getUrl();
        FileStorage.openUrl(activity, url);
    }
}
