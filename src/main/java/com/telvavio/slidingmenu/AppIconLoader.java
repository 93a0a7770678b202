/*
 * Loads an app's launcher icon off the UI thread and then sets it into an ImageView, using the
 * placeholder when no usable drawable comes back. loadIcon reads the owner page's icon pack and
 * context. It picks one source in this order: a themed icon when a theme package is set and a
 * resource name was found, else a drawable of that name from the chosen icon pack, else the
 * activity's own icon. A null result in the theme branch is not replaced, so onPostExecute shows
 * the placeholder.
 */
package com.telvavio.slidingmenu;

import android.content.ComponentName;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.ImageView;

import com.midelor.IconPackManager;
import com.midelor.theme.ThemePrefs;

final class AppIconLoader extends AsyncTask<ResolveInfo, Void, Drawable> {

	private ImageView iconView;

	private Drawable placeholder;

	/**
	 * Its iconPack and context are read on the background thread.
	 */
	final RecentAppsPage owner;

	@Override
	protected final Drawable doInBackground(ResolveInfo... resolveInfos) {
		return loadIcon(resolveInfos);
	}

	@Override
	protected final void onPostExecute(Drawable drawable) {

		try {
			if (iconView != null) {
				if (drawable != null) {
					if (drawable instanceof BitmapDrawable) {
						// A recycled bitmap can no longer be drawn, so it is treated like a
						// missing icon.
						if (!((BitmapDrawable) drawable).getBitmap().isRecycled()) {
							RecentAppsPage.setIconImage(iconView, drawable);
						} else {
							RecentAppsPage.setIconImage(iconView,
									placeholder);
						}
					} else {
						RecentAppsPage
								.setIconImage(iconView, drawable);
					}
				} else {
					RecentAppsPage.setIconImage(iconView,
							placeholder);
				}
			}
		} catch (Exception ex) {
			// If setting the image throws, a second attempt is made with the placeholder.
			RecentAppsPage.setIconImage(iconView,
					placeholder);
		}
		super.onPostExecute(drawable);
	}

	AppIconLoader(RecentAppsPage view, ImageView theImageView,
			Drawable drawable) {
		super();
		owner = view;
		iconView = theImageView;
		placeholder = drawable;
	}

	private Drawable loadIcon(ResolveInfo resolveInfos[]) {
		Drawable drawable = null;
		// Only the first argument is used; a null one yields a null result and so the placeholder.
		ResolveInfo resolveinfo = resolveInfos[0];
		if (resolveinfo != null) {
			ThemePrefs themeprefs = owner.iconPack.getThemePrefs();
			PackageManager packagemanager = owner.context.getPackageManager();
			String className = resolveinfo.activityInfo.name;
			String iconName = null;
			try {
				// The key is the activity's ComponentName string, and a failed lookup leaves
				// iconName null, which skips both themed sources.
				iconName = themeprefs.getIconResourceName((new ComponentName(
						resolveinfo.activityInfo.packageName, className)).toString());
			} catch (Exception e) {
			}
			String themePackage = ThemePrefs.getThemePackageName(owner.context);
			if (!TextUtils.isEmpty(themePackage) && owner.iconPack != null
					&& iconName != null) {
				drawable = IconPackManager.getThemeIcon(iconName, themePackage);
			} else {
				String iconPackage = ThemePrefs.getIconPackageName(owner.context);
				// The value "native" means no pack is used, so the activity's own icon is loaded
				// below.
				if (iconName != null && !TextUtils.equals(iconPackage, "native")) {
					try {
						Resources resources;
						// The built-in pack's drawables live in this app, so its own resources and
						// package name are used for the lookup.
						if (iconPackage.equals("com.telvavio.launcherandroidL")) {
							resources = owner.context.getResources();
							iconPackage = owner.context.getPackageName();
						} else {
							// Only the pack's resources are read, not its code.
							resources = owner.context
									.createPackageContext(iconPackage, Context.CONTEXT_IGNORE_SECURITY)
									.getResources();
						}
						if (resources != null) {
							int identifier = resources.getIdentifier(iconName, "drawable", iconPackage);
							// getIdentifier returns 0 when no drawable of that name exists in the
							// pack.
							if (identifier > 0) {
								try {
									drawable = resources.getDrawable(identifier);
								} catch (Exception e) {
									e.printStackTrace();
									drawable = null;
								}
							} else {
								drawable = null;
							}
						} else {
							drawable = null;
						}
					} catch (PackageManager.NameNotFoundException namenotfoundexception) {
						namenotfoundexception.printStackTrace();
						drawable = null;
					}
				} else {
					drawable = null;
				}
				// Every failure above ends here with the icon the activity itself declares.
				if (drawable == null) {
					drawable = resolveinfo.loadIcon(packagemanager);
				}
			}
		}
		return drawable;
	}
}
