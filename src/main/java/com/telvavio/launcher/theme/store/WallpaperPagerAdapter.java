package com.telvavio.launcher.theme.store;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.config.StoreConfig;
import com.telvavio.launcher.theme.store.util.StoreUtils;
import uk.co.senab.photoview.PhotoView;

import java.io.File;

/**
 * Supplies the viewer's pages: one page for an online wallpaper, otherwise one page per local
 * path.
 */
final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    WallpaperPagerAdapter(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        if (this.activity.isOnline)
            return 1;
        // A null path list gives zero pages.
        return this.activity.wallpaperPaths == null ? 0 : this.activity.wallpaperPaths.size();
    }

    public final void destroyItem(ViewGroup paramViewGroup, int paramInt,
                                  Object paramObject) {
        paramViewGroup.removeView((View) paramObject);
    }

    public final boolean isViewFromObject(View paramView, Object paramObject) {
        return paramView == paramObject;
    }

    /**
     * Returning POSITION_NONE (-2) makes every notifyDataSetChanged recreate all pages.
     */
    public final int getItemPosition(Object paramObject) {
        return -2;
    }

    @Override
    public final Object instantiateItem(ViewGroup paramViewGroup, int paramInt) {
        // Each page gets a fresh ImageTag. Its loaded flag decides whether set and crop act on the
        // page.
        final PhotoView localImageView = new PhotoView(paramViewGroup.getContext());
        ImageTag localImageTag = new ImageTag(this.activity);
        localImageView.setTag(localImageTag);
        if (this.activity.isOnline) {
            Uri localUri1 = Uri.parse(this.activity.wallpaperInfo.url);
            String fileName = StoreUtils.getLocalPath(localUri1);
            Log.e("**************", "fileName = " + fileName);
            // On low-memory devices the thumbnail shows first, and LoadImageTask downloads and
            // decodes a sampled full image.
            if (StoreConfig.totalMemory < 1000000L) {
                Bitmap localBitmap = BitmapFactory.decodeFile(this.activity.wallpaperInfo.thumbnailPath);
                localImageView.setImageBitmap(localBitmap);
                LoadImageTask task = new LoadImageTask(activity);
                task.setImageView(localImageView);
                task.execute(new String[]{fileName});
            } else {
                // Loads from the local copy if it is already saved, otherwise from the URL.
                // filePath is the local path in both cases.
                boolean flag = new File(fileName).exists();
                Uri uri2 = localUri1;
                if (flag)
                    uri2 = Uri.fromFile(new File(fileName));
                localImageTag.filePath = fileName;
                Drawable d = BitmapDrawable.createFromPath(this.activity.wallpaperInfo.thumbnailPath);

                if (this.activity.wallpaperInfo.price != null)
                    ((TextView) this.activity.findViewById(R.id.wallpaperPrice)).setText(this.activity.wallpaperInfo.price);

                RequestCreator request = Picasso.with(paramViewGroup.getContext()).load(uri2);
                if (d == null) {
                    request.placeholder(R.drawable.ic_error);
                } else
                    request.placeholder(d);
                // ImageLoadCallback saves the image to fileName when it was not on disk yet, then
                // marks the tag as loaded.
                request.into(localImageView, new ImageLoadCallback(this, flag, request, fileName, localImageTag));
            }
        } else {
            // Local wallpapers are already on disk, so they count as loaded immediately.
            localImageTag.filePath = ((String) this.activity.wallpaperPaths.get(paramInt));
            localImageTag.loaded = true;
            if (StoreConfig.totalMemory < 1000000L) {
                BitmapFactory.Options localOptions = new BitmapFactory.Options();
                localOptions.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(localImageTag.filePath, localOptions);
                int i = localOptions.outWidth;
                int j = localOptions.outHeight;
                int k = 1;
                // Same sampling rule: a 2160x3840 file on a 1080x1920 screen decodes at half size.
                if ((i > StoreConfig.screenWidth) || (j > StoreConfig.screenHeight))
                    k = Math.max(i / StoreConfig.screenWidth, j / StoreConfig.screenHeight);
                localOptions.inSampleSize = k;
                localOptions.inJustDecodeBounds = false;
                Bitmap localBitmap1 = BitmapFactory.decodeFile(localImageTag.filePath, localOptions);
                localImageView.setImageBitmap(localBitmap1);
            } else {
                Picasso.with(paramViewGroup.getContext()).load(Uri.fromFile(new File(localImageTag.filePath))).placeholder(R.drawable.ic_error).into(localImageView);
            }
        }
        // -1, -1 is MATCH_PARENT for both width and height.
        paramViewGroup.addView(localImageView, -1, -1);
        return localImageView;
    }
}
