/*
 * Static helpers with no shared state: each reads only its arguments and the given resources or
 * context, and works on layout direction, text, units or icon bitmaps.
 */
package com.midelor;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/** Small layout helpers of the drawer. */
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl(Resources res) {
        // Configuration.getLayoutDirection needs API 17 or later.
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Trims spaces of all kinds, also the non-breaking ones. */
    public static String trim(String text) {
        return text == null ? null : text.replaceAll("^[\\s\\p{javaSpaceChar}]+|[\\s\\p{javaSpaceChar}]+$", "");
    }

    public static int pxFromDp(int dp, DisplayMetrics metrics) {
        // Rounds to the nearest pixel, e.g. 10 dp at density 1.5 gives 15, and 3 dp gives 4.5,
        // which rounds to 5.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }

    /** The package of the launcher that these screens belong to. */
    public static String getLauncherPackageName(Context context) {
        return context.getPackageName();
    }

    /** An app's icon as a drawable at the bitmap's size; drawer and desktop icons are drawn alike. */
    public static Drawable createIconDrawable(Context context, Bitmap icon, boolean drawer) {
        BitmapDrawable drawable = new BitmapDrawable(context.getResources(), icon);
        // The bounds are set here, so the drawable can be drawn without a further setBounds.
        drawable.setBounds(0, 0, icon.getWidth(), icon.getHeight());
        return drawable;
    }
}
