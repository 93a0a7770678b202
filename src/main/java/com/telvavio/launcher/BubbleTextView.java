package com.telvavio.launcher;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.AppStore;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * An app icon with its label under it.
 */
public class BubbleTextView extends TextView {
    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(AppShortcutInfo info, AppStore iconCache) {
        BitmapDrawable icon = new BitmapDrawable(getResources(), info.getIcon(iconCache));
        float scale = PreferenceHelper.getDesktopIconScale(getContext());
        icon.setBounds(0, 0, Math.round(icon.getIntrinsicWidth() * scale), Math.round(icon.getIntrinsicHeight() * scale));
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
    }

    /** An app of the drawer at a size in percent; an app without an icon (a placeholder) shows none. */
    public void applyFromAppInfo(AppInfo info, int iconScalePercent) {
        BitmapDrawable icon = info.iconBitmap == null ? null : new BitmapDrawable(getResources(), info.iconBitmap);
        if (icon != null) {
            icon.setBounds(0, 0, icon.getIntrinsicWidth() * iconScalePercent / 100, icon.getIntrinsicHeight() * iconScalePercent / 100);
        }
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
    }
}
