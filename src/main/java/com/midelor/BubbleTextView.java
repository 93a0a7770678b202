/*
 * Text view that shows an app's label in one centred line under its icon, and keeps the AppInfo as
 * its tag.
 */
package com.midelor;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/** An app of the drawer: its icon over its label; the app is the view's tag. */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        this(context, null);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
        setSingleLine(true);
    }

    public void applyAppInfo(AppInfo info) {
        setTag(info);
        setText(info.title);
        // The icon is drawn at its intrinsic size as the top compound drawable; a null bitmap
        // leaves no icon.
        setCompoundDrawablesWithIntrinsicBounds(null,
                info.iconBitmap == null ? null : new BitmapDrawable(getResources(), info.iconBitmap), null, null);
    }

    /** Shows an app as the drawer (drawer true) or the desktop draws it. */
    public void applyFromAppInfo(Context context, AppInfo info, boolean drawer) {
        applyAppInfo(info);
        if (info.iconBitmap != null) {
            // Replaces the plain icon with the drawable from LayoutDirectionUtils;
            // setCompoundDrawables uses that drawable's own bounds instead of its intrinsic size.
            setCompoundDrawables(null, LayoutDirectionUtils.createIconDrawable(context, info.iconBitmap, drawer), null, null);
        }
    }

    /** A dark shadow under the label, or none. */
    public void setTextShadow(boolean shadow) {
        // A radius of 2 and an offset of 1 px downward draw the shadow; a radius of 0 removes the
        // shadow layer.
        setShadowLayer(shadow ? 2f : 0f, 0f, shadow ? 1f : 0f, shadow ? 0xCC000000 : 0);
    }
}
