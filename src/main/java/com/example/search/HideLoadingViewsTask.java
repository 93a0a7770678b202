/*
 * Runnable that stops the activity's loading animator and hides both the news refresh icon and the
 * news layout, so the whole news section disappears.
 */
package com.example.search;

import android.view.View;

final class HideLoadingViewsTask implements Runnable
{
    final SearchActivity activity;
    
    HideLoadingViewsTask(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }

    @Override
    public final void run()
    {
        //Stop loading animator
        activity.loadingAnimator.cancel();
        activity.newsRefreshIcon.setVisibility(View.GONE);
        activity.newsLayout.setVisibility(View.GONE);
    }
}
