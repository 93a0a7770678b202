/*
 * Text view used as an app icon. The apply methods put a scaled icon drawable above the label,
 * taken from a desktop shortcut or a drawer entry, and tag the view with that entry. onDraw
 * overlays an unread badge. Desktop shortcuts also take label size, colour, shadow, line count and
 * visibility from two preference files, read again on every apply.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * An app icon with its label under it, and an unread count at its top right when there is one.
 */
public class BubbleTextView extends TextView {
    /**
     * The badge is drawn only when this is above 0; setUnreadCount redraws only when the count
     * changes.
     */
    int unreadCount;
    private Paint badgePaint;

    public BubbleTextView(Context context) {
        super(context);
    }

    public BubbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void applyFromShortcutInfo(AppShortcutInfo info, IconCache iconCache) {
        BitmapDrawable icon = new BitmapDrawable(getResources(), info.getIcon(iconCache));
        float scale = PreferenceHelper.getDesktopIconScale(getContext());
        // setCompoundDrawables uses the bounds as given, so they carry the scale: a 96 px icon at
        // 0.75 becomes 72 px.
        icon.setBounds(0, 0, Math.round(icon.getIntrinsicWidth() * scale), Math.round(icon.getIntrinsicHeight() * scale));
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
        // the label as the desktop's icon & label screen sets it: 12 sp at 100%, colour, shadow, lines
        SharedPreferences prefs = getContext().getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * prefs.getFloat("ui_desktop_text_size", 1f));
        setTextColor(prefs.getInt("ui_desktop_text_color_dark", getResources().getColor(R.color.text_color_dark)));
        boolean shadow = prefs.getBoolean("ui_desktop_text_shadow", false);
        // With shadow on: radius 2, offset 1 px down, black at alpha 0xCC. With it off, radius 0
        // removes the shadow.
        setShadowLayer(shadow ? 2f : 0f, 0f, shadow ? 1f : 0f, shadow ? 0xCC000000 : 0);
        boolean twoLines = prefs.getBoolean("ui_desktop_text_two_lines", false);
        setMaxLines(twoLines ? 2 : 1);
        if (android.preference.PreferenceManager.getDefaultSharedPreferences(getContext()).getBoolean("pref_desktop_hide_icon_label", false)) {
            // The label is hidden only after it was styled, and the tag is already set.
            setText(null);
        }
    }

    /** An app of the drawer at a size in percent; an app without an icon (a placeholder) shows none. */
    public void applyFromAppInfo(AppInfo info, int iconScalePercent) {
        BitmapDrawable icon = info.iconBitmap == null ? null : new BitmapDrawable(getResources(), info.iconBitmap);
        if (icon != null) {
            // Multiplying before dividing keeps integer precision: 96 px at 80 percent is 7680 /
            // 100 = 76.
            icon.setBounds(0, 0, icon.getIntrinsicWidth() * iconScalePercent / 100, icon.getIntrinsicHeight() * iconScalePercent / 100);
        }
        setCompoundDrawables(null, icon, null, null);
        setText(info.title);
        setTag(info);
    }

    public void setUnreadCount(int count) {
        if (unreadCount != count) {
            unreadCount = count;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (unreadCount <= 0) {
            return;
        }
        // Created on the first badge draw, so its text size is fixed from then on.
        if (badgePaint == null) {
            badgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            badgePaint.setTextSize(getResources().getDimension(R.dimen.unread_text_number_size));
            badgePaint.setTextAlign(Paint.Align.CENTER);
        }
        float radius = getResources().getDimension(R.dimen.unread_minWidth) / 2;
        // The centre sits radius in from the right and from the top, so the circle touches both
        // edges.
        float cx = getWidth() - radius;
        badgePaint.setColor(0xFFE53935);
        canvas.drawCircle(cx, radius, radius, badgePaint);
        badgePaint.setColor(0xFFFFFFFF);
        // Subtracting half of ascent plus descent centres the text on the circle: ascent -30 and
        // descent 8 put the baseline 11 below the centre. One Paint draws both circle and text, so
        // its colour is set before each draw.
        canvas.drawText(unreadCount > 99 ? "99+" : String.valueOf(unreadCount), cx,
                radius - (badgePaint.ascent() + badgePaint.descent()) / 2, badgePaint);
    }
}
