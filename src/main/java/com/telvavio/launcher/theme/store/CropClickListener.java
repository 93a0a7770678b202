/*
 * Opens the cropper for the wallpaper on the current pager page once its ImageTag says the file is
 * on disk. The cropper is started for a result with request code 1.
 */
package com.telvavio.launcher.theme.store;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import java.io.File;

final class CropClickListener
        implements View.OnClickListener {
    ImageTag tag;

    CropClickListener(WallpaperViewPagerActivity activity)
    {
        this.activity = activity;
    }

    final WallpaperViewPagerActivity activity;

    public final void onClick(View view) {
        int position = this.activity.viewPager.getCurrentItem();
        if (!this.activity.isOnline)
        {
            // Offline pages come from local paths, so a fresh tag marked loaded points at the path
            // for this position.
            this.tag = new ImageTag(this.activity);
            this.tag.loaded = true;
            this.tag.filePath = this.activity.wallpaperPaths.get(position);
        }
        else
        {
            // Online pages read the tag that WallpaperPagerAdapter attached to the view, which
            // stays unloaded until the download or copy finishes.
            this.tag = ((ImageTag)this.activity.viewPager.getChildAt(position).getTag());
        }

        if ((this.tag != null) && (this.tag.loaded))
        {
            Intent intent = new Intent(this.activity, WallpaperCropperActivity.class);
            intent.setData(Uri.fromFile(new File(this.tag.filePath)));
            this.activity.startActivityForResult(intent, 1);
        }
    }
}
