package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewGroup;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.BitmapUtils;
import com.telvavio.launcher.util.LauncherUtils;

final class ShortcutHighlightRunnable implements Runnable {
    final Launcher launcher;
    private final String component;
    private final ViewGroup container;

    ShortcutHighlightRunnable(Launcher launcher, String component, ViewGroup container) {
        this.launcher = launcher;
        this.component = component;
        this.container = container;
    }

    public final void run() {
        if (component == null) {
            return;
        }

        // The split must give at least a package and a class name. Shorter results leave the
        // container untouched.
        String parts[] = LauncherUtils.splitComponent(component);

        if (parts.length >= 2) {

            String packageName = parts[0];
            String className = parts[1];

            int childrenCount = container.getChildCount();
            // Only direct children are searched. Only tags that are AppShortcutInfo with an
            // explicit component are compared.
            for (int i = 0; i < childrenCount; i++) {
                View view = container.getChildAt(i);
                Object tag = view.getTag();
                if (tag instanceof AppShortcutInfo) {
                    AppShortcutInfo appshortcutinfo = (AppShortcutInfo) tag;
                    Intent intent = appshortcutinfo.intent;
                    if (intent != null) {
                        ComponentName componentname = intent.getComponent();
                        // Package and class must both match exactly. Every matching child is
                        // processed, not just the first.
                        if (componentname != null && componentname.getPackageName().equals(packageName) && componentname.getClassName().equals(className)) {
                            // The scale is read from preferences again for each match.
                            float scale = PreferenceHelper.getDesktopIconScale(launcher);

                            Bitmap bitmap = appshortcutinfo.getIcon(launcher.iconCache);
                            ((BubbleTextView) view).setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(launcher.getResources(), BitmapUtils.scaleBitmap(bitmap, scale)), null, null);
                        }
                    }
                }
            }
        }
    }
}
