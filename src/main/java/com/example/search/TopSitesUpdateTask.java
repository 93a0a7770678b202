/*
 * Rebuilds the top-sites section on the UI thread from the "TopSites.txt" cache. With cached text
 * it shows the section, parses the sites into a new activity list and rebinds the adapter to it.
 * With no cache it hides the section, so a failed first download leaves the section invisible.
 */
package com.example.search;

import android.text.TextUtils;
import android.view.View;

import com.example.search.util.DataParser;
import com.example.search.util.FileStorage;

final class TopSitesUpdateTask implements Runnable
{
    final TopSitesLoadCallback parent;
    
    TopSitesUpdateTask(TopSitesLoadCallback parent)
    {
        super();
        this.parent = parent;
    }
    
    @Override
    public final void run()
    {
        //Check for cached top sites
        String raw = FileStorage.readFile("TopSites.txt");

        //Top sites info cached
        if (!TextUtils.isEmpty(raw))
        {                   		
            parent.activity.topSitesLayout.setVisibility(View.VISIBLE);
            //Parse top sites
            parent.activity.topSiteList = DataParser.parseTopSites(raw);
            parent.activity.topSitesAdapter.setItems(parent.activity.topSiteList);
            parent.activity.topSitesAdapter.notifyDataSetChanged();
        }
        else 
        {
            parent.activity.topSitesLayout.setVisibility(View.GONE);
        }
    }
}
