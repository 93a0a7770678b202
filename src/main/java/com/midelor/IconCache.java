/*
 * Draws app icons into square ARGB bitmaps of the platform's app_icon_size and keeps them in a map
 * keyed by component. Each component is drawn once, until invalidatePackage or flush drops it. A
 * lookup first asks the applied theme for a replacement, a PNG in a downloaded theme folder or
 * else a drawable of the theme package, and falls back to the app's own icon. Every access to the
 * map goes through synchronized methods of the one shared instance.
 */
package com.midelor;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.UserHandleCompat;
import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.LauncherApplication;
import com.telvavio.launcher.ShadowRenderer;
import com.telvavio.launcher.ThemeManager;

import java.util.HashMap;
import java.util.Iterator;

/**
 * The icon cache: app icons (the applied theme's icon where it has one) drawn at the launcher's
 * icon size, with a shadow unless pref pref_desktop_hide_shadow (default true) hides it.
 */
public final class IconCache {
    /**
     * Made lazily by getInstance and kept for the life of the process.
     */
    private static IconCache instance;
    private final Context context;
    private final PackageManager packageManager;
    private final int iconSize;
    private final HashMap<ComponentName, Bitmap> icons = new HashMap<ComponentName, Bitmap>();

    private IconCache(Context context) {
        this.context = context;
        packageManager = context.getPackageManager();
        // Every bitmap is iconSize by iconSize pixels.
        iconSize = context.getResources().getDimensionPixelSize(android.R.dimen.app_icon_size);
    }

    public static synchronized IconCache getInstance(Context context) {
        if (instance == null) {
            // The application context is kept because the static instance outlives whichever
            // activity asked first.
            instance = new IconCache(context.getApplicationContext());
        }
        return instance;
    }

    public synchronized Bitmap getIcon(LauncherActivityInfoCompat info) {
        // The key is the component alone, so the same component under another user shares one
        // bitmap.
        Bitmap icon = icons.get(info.getComponentName());
        if (icon == null) {
            Drawable themeIcon = getThemeIcon(info.getComponentName());
            // A theme icon wins over the app's own icon.
            icon = createIconBitmap(themeIcon != null ? themeIcon : info.getIcon());
            // Later calls return this same bitmap, so callers must not draw into it or recycle it.
            icons.put(info.getComponentName(), icon);
        }
        return icon;
    }

    /** The icon of the activity the intent names, or the default icon. */
    public synchronized Bitmap getIcon(Intent intent) {
        // A null intent, or one with no explicit component, gets the default activity icon, drawn
        // fresh on each call and never cached.
        ComponentName component = intent == null ? null : intent.getComponent();
        if (component == null) {
            return createIconBitmap(packageManager.getDefaultActivityIcon());
        }
        Bitmap icon = icons.get(component);
        if (icon == null) {
            Drawable drawable = getThemeIcon(component);
            try {
                drawable = drawable != null ? drawable : packageManager.getActivityIcon(component);
            } catch (PackageManager.NameNotFoundException e) {
                // An activity the package manager no longer knows gets the default icon. That icon
                // stays cached under the component until invalidatePackage or flush.
                drawable = packageManager.getDefaultActivityIcon();
            }
            icon = createIconBitmap(drawable);
            icons.put(component, icon);
        }
        return icon;
    }

    /** A drawable of another app's resources, as a bitmap at the icon size. */
    public Drawable loadIcon(String packageName, int resId) throws PackageManager.NameNotFoundException {
        // Throws NameNotFoundException when the package is not installed. The result is drawn each
        // time and never cached.
        Drawable drawable = packageManager.getResourcesForApplication(packageName).getDrawable(resId, null);
        return new BitmapDrawable(context.getResources(), createIconBitmap(drawable));
    }

    /** Forgets the icons of a package, so they are drawn again from the installed app. */
    public synchronized void invalidatePackage(String packageName, UserHandleCompat user) {
        // Removing through the iterator keeps the walk over keySet valid while entries are
        // dropped.
        for (Iterator<ComponentName> it = icons.keySet().iterator(); it.hasNext();) {
            if (it.next().getPackageName().equals(packageName)) {
                it.remove();
            }
        }
    }

    /** Forgets every icon, so they are drawn again (from the theme applied since). */
    public synchronized void flush() {
        icons.clear();
    }

    /**
     * The applied theme's icon for the component, or null: a downloaded theme's PNG
     * (themeRoot + folder + "/" + icon name + ".png"), else the theme package's drawable of that name.
     */
    private Drawable getThemeIcon(ComponentName component) {
        // The theme maps the component's toString form to an icon name; a null name means the
        // theme has no icon for it.
        String iconName = ThemeManager.getThemePrefs().getIconName(component.toString());
        String folder = ThemePrefs.getThemeFolder(LauncherApplication.getAppContext());
        if (iconName == null) {
            return null;
        }
        // A non-empty folder means a downloaded theme. createFromPath returns null when the PNG is
        // missing or cannot be decoded, and the caller then uses the app's own icon.
        if (!TextUtils.isEmpty(folder)) {
            return Drawable.createFromPath(ThemePrefs.themeRoot + folder + "/" + iconName + ".png");
        }
        // ThemeUtils returns null on any failure, which leads to the same fallback.
        return IconPackManager.getThemeIcon(iconName, ThemePrefs.getThemePackage(LauncherApplication.getAppContext()));
    }

    /**
     * Stretches the drawable to fill the square, so a non-square icon is distorted. The shadow
     * preference is read on every call, so a change reaches icons drawn after it, and flush makes
     * the cached ones draw again.
     */
    Bitmap createIconBitmap(Drawable drawable) {
        Bitmap icon = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(icon);
        drawable.setBounds(0, 0, iconSize, iconSize);
        drawable.draw(canvas);
        // When the preference is true, or was never set, the plain icon is returned.
        if (PreferenceManager.getDefaultSharedPreferences(context).getBoolean("pref_desktop_hide_shadow", true)) {
            return icon;
        }
        // A mutable copy, because the shadow is drawn into it while the original is kept for the
        // top layer.
        Bitmap shadow = icon.copy(Bitmap.Config.ARGB_8888, true);
        ShadowRenderer.getInstance().drawShadow(shadow, new Canvas(), 0x44000000, 0x88000000);
        Bitmap result = Bitmap.createBitmap(iconSize, iconSize, Bitmap.Config.ARGB_8888);
        // The same canvas now draws into the new result: first the shadow, then the icon over it,
        // both at 0,0 in the same square.
        canvas.setBitmap(result);
        canvas.drawBitmap(shadow, 0, 0, null);
        canvas.drawBitmap(icon, 0, 0, null);
        return result;
    }
}
