/*
 * Builds the wallpaper viewer's pages: one page for an online wallpaper, or one page per local
 * path offline. Each page is a new PhotoView carrying a new ImageTag, which later clicks read to
 * decide whether crop or set-wallpaper may run. Online, low-memory devices show the thumbnail and
 * hand the download to LoadImageTask. Other devices load through Picasso and finish in
 * ImageLoadCallback. Offline pages are marked loaded at once because their files are already
 * local.
 */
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

final class WallpaperPagerAdapter extends PagerAdapter {
    final WallpaperViewPagerActivity activity;

    WallpaperPagerAdapter(WallpaperViewPagerActivity activity) {
        this.activity = activity;
    }

    public final int getCount() {
        if (this.activity.isOnline)
            return 1;
        // A null path list counts as no pages.
        return this.activity.wallpaperPaths == null ? 0 : this.activity.wallpaperPaths.size();
    }

    public final void destroyItem(ViewGroup container, int position,
                                  Object object) {
        container.removeView((View) object);
    }

    public final boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view itself, so the view is the key for its page.
        return view == object;
    }

    /**
     * Returning POSITION_NONE makes every notifyDataSetChanged recreate all pages.
     */
    public final int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        final PhotoView imageView = new PhotoView(container.getContext());
        ImageTag tag = new ImageTag(this.activity);
        imageView.setTag(tag);
        if (this.activity.isOnline) {
            Uri uri = Uri.parse(this.activity.wallpaperInfo.url);
            String fileName = StoreUtils.getLocalPath(uri);
            Log.e("**************", "fileName = " + fileName);
            // Below this memory threshold LoadImageTask downloads and decodes the image with
            // downsampling, and filePath is set only when it finishes.
            if (StoreConfig.totalMemory < 1000000L) {
                Bitmap thumbnail = BitmapFactory.decodeFile(this.activity.wallpaperInfo.thumbnailPath);
                imageView.setImageBitmap(thumbnail);
                LoadImageTask task = new LoadImageTask(activity);
                task.setImageView(imageView);
                task.execute(new String[]{fileName});
            } else {
                boolean saved = new File(fileName).exists();
                Uri source = uri;
                // A file saved on an earlier visit is loaded from disk; otherwise the remote URL
                // is used and ImageLoadCallback saves the image.
                if (saved)
                    source = Uri.fromFile(new File(fileName));
                // The path is set now, but loaded stays false until the load callback or the copy
                // finishes.
                tag.filePath = fileName;
                Drawable placeholder = BitmapDrawable.createFromPath(this.activity.wallpaperInfo.thumbnailPath);

                if (this.activity.wallpaperInfo.price != null)
                    ((TextView) this.activity.findViewById(R.id.wallpaperPrice)).setText(this.activity.wallpaperInfo.price);

                RequestCreator request = Picasso.with(container.getContext()).load(source);
                // If the thumbnail cannot be read, the error drawable serves as the placeholder.
                if (placeholder == null) {
                    request.placeholder(R.drawable.ic_error);
                } else
                    request.placeholder(placeholder);
                request.into(imageView, new ImageLoadCallback(this, saved, request, fileName, tag));
            }
        } else {
            tag.filePath = this.activity.wallpaperPaths.get(position);
            tag.loaded = true;
            if (StoreConfig.totalMemory < 1000000L) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(tag.filePath, options);
                int width = options.outWidth;
                int height = options.outHeight;
                int sampleSize = 1;
                // The same integer downsampling as elsewhere applies: a 3000x2000 file on a
                // 1080x1920 screen gives max(2, 1) = 2.
                if ((width > StoreConfig.screenWidth) || (height > StoreConfig.screenHeight))
                    sampleSize = Math.max(width / StoreConfig.screenWidth, height / StoreConfig.screenHeight);
                options.inSampleSize = sampleSize;
                options.inJustDecodeBounds = false;
                imageView.setImageBitmap(BitmapFactory.decodeFile(tag.filePath, options));
            } else {
                // Higher-memory devices let Picasso decode and size the local file for the view.
                Picasso.with(container.getContext()).load(Uri.fromFile(new File(tag.filePath))).placeholder(R.drawable.ic_error).into(imageView);
            }
        }
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }
}
