package com.midelor;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.View;

/** Small layout helpers of the drawer. */
public final class LayoutDirectionUtils {
    private LayoutDirectionUtils() {
    }

    public static boolean isRtl(Resources res) {
        return res.getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /** Trims spaces of all kinds, also the non-breaking ones. */
    public static String trim(String text) {
        return text == null ? null : text.replaceAll("^[\\s\\p{javaSpaceChar}]+|[\\s\\p{javaSpaceChar}]+$", "");
    }

    public static int pxFromDp(int dp, DisplayMetrics metrics) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics));
    }
}
