/*
 * On click, resolves the ImageTag for the current page the same way CropClickListener does. If the
 * tag is loaded and has a known path, it marks the viewer busy and sets the wallpaper on a new
 * thread. The chosen tag is kept in the tag field, which SetWallpaperRunnable reads from this
 * listener.
 */
package com.telvavio.launcher.theme.store;

import android.view.View;

import com.analytics.agent.AnalyticsAgent;

final class SetWallpaperClickListener
        implements View.OnClickListener {
    ImageTag tag;

    SetWallpaperClickListener(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    final WallpaperViewPagerActivity activity;
    public final void onClick(View view) {
        int position = this.activity.viewPager.getCurrentItem();
        if (!this.activity.isOnline) {
            this.tag = new ImageTag(this.activity);
            this.tag.loaded = true;
            // An empty path list would make get(position) throw, so it is reported and the click ends
            // here.
            if (this.activity.wallpaperPaths.isEmpty()) {
                AnalyticsAgent.reportError(this.activity.getApplicationContext(), "Wallpaper list is empty");
                return;
            }
            this.tag.filePath = this.activity.wallpaperPaths.get(position);
        } else {
            // Online mode has a single page, so this is the view the adapter built together with
            // its tag.
            this.tag = ((ImageTag) this.activity.viewPager.getChildAt(position).getTag());
        }
        if (this.tag.loaded) {
            if (this.tag.filePath == null) {
                AnalyticsAgent.reportError(this.activity.getApplicationContext(), "tag.filePath is null");
                return;
            }
            // Busy is set before the thread starts; SetWallpaperRunnable then finishes the
            // activity, or clears busy when writing the wallpaper fails.
            WallpaperViewPagerActivity.setBusy(this.activity, true);
            new Thread(new SetWallpaperRunnable(this)).start();
        }
    }

}
