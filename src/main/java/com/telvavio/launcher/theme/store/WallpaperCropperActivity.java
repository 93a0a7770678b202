/*
 * Decodes the image file named by the intent's data Uri, shows it in a zoomable PhotoView inside
 * the frame, and on "set" cuts out the area the frame shows and makes it the system wallpaper. The
 * crop comes from the PhotoView's display rectangle, so it depends on the bitmap field set in
 * onCreate and on the view's current zoom and pan. A failed decode ends the activity at once with
 * a toast.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Toast;

import com.telvavio.launcher.R;

import java.io.IOException;

import uk.co.senab.photoview.PhotoView;

/**
 * Crops a wallpaper: the image (data Uri, a file) is moved and zoomed in the frame; "set" makes
 * the part in the frame the wallpaper and closes with RESULT_OK.
 */
public class WallpaperCropperActivity extends Activity implements View.OnClickListener {
    private PhotoView photoView;
    private Bitmap bitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wallpaper_cropper);
        photoView = (PhotoView) findViewById(R.id.cropper_image);
        Uri uri = getIntent().getData();
        // Only the Uri's path is used, so it must name a local file; a null Uri or an undecodable
        // file leaves bitmap null.
        bitmap = uri == null ? null : BitmapFactory.decodeFile(uri.getPath());
        if (bitmap == null) {
            Toast.makeText(this, R.string.sdcard_error_to_view_image, Toast.LENGTH_SHORT).show();
            finish();
            // Returning here leaves the click listener unset, so onClick and getCropRect never run
            // with a null bitmap.
            return;
        }
        photoView.setImageBitmap(bitmap);
        findViewById(R.id.cropper_set).setOnClickListener(this);
    }

    /** The part of the image shown in the frame, in the image's pixels. */
    Rect getCropRect() {
        RectF shown = photoView.getDisplayRect();
        // Screen pixels per image pixel: a 1000-pixel-wide bitmap shown 2000 pixels wide gives
        // 2.0.
        float scale = shown.width() / bitmap.getWidth();
        // The view's origin sits at -left, -top in the shown image, and dividing by scale maps the
        // view's bounds back to bitmap pixels. Example: left -300, scale 2.0 and a 1080-wide view
        // give left 150 and right 690.
        Rect crop = new Rect((int) (-shown.left / scale), (int) (-shown.top / scale),
                (int) ((photoView.getWidth() - shown.left) / scale), (int) ((photoView.getHeight() - shown.top) / scale));
        // Clips to the bitmap where the image doesn't fill the frame; with no overlap at all, the
        // whole bitmap is used.
        if (!crop.intersect(0, 0, bitmap.getWidth(), bitmap.getHeight())) {
            crop.set(0, 0, bitmap.getWidth(), bitmap.getHeight());
        }
        return crop;
    }

    public void onClick(View view) {
        Rect crop = getCropRect();
        try {
            WallpaperManager.getInstance(this).setBitmap(Bitmap.createBitmap(bitmap, crop.left, crop.top, crop.width(), crop.height()));
            // Reached only when setBitmap didn't throw, so the pref names only pictures that were
            // actually set.
            rememberWallpaper(this, getIntent().getData());
            setResult(RESULT_OK);
        } catch (IOException e) {
            Toast.makeText(this, R.string.wallpaper_load_error, Toast.LENGTH_SHORT).show();
        }
        // Finishes either way; on failure no result was set, so the caller gets RESULT_CANCELED.
        finish();
    }

    /** Keeps the picture last set as the wallpaper in pref key_wallpaper_uri. */
    public static void rememberWallpaper(Context context, Uri uri) {
        // String.valueOf turns a null Uri into the text "null" instead of failing; commit writes
        // synchronously.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putString("key_wallpaper_uri", String.valueOf(uri)).commit();
    }
}
