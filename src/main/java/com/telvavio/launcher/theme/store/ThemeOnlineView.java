/*
 * Shows the store's remote themes that have not been downloaded yet, and starts a download once
 * one is confirmed. reloadThemes clears the shared list in place and loadOnlineThemes refills it
 * from the store config. It keeps the entries the app version allows whose folder under /.Theme/
 * in external storage does not exist, the opposite of ThemeInstalledView's test. onInit must run
 * before onStart, which loads once, binds ThemeGridAdapter to the same list and registers a
 * receiver for both the uninstalled and installed actions; onDestroy unregisters it. A confirmed
 * tap passes the apk URL and the theme's folder on for ThemeDownloadTask.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.theme.store.config.ThemeConfigService;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.ThemeDownloadTask;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeOnlineView extends TabView implements AdapterView.OnItemClickListener {

	/**
	 * Broadcast action registered in onStart alongside ThemeInstalledView.actionInstalled.
	 */
	public static String actionUninstalled = "action_uninstalled_theme";
	private List<ThemeInfo> themes;
	private Context context;
	private GridView gridView;
	private ThemeGridAdapter adapter;
	/**
	 * True until the first onStart loads the list and registers the receiver.
	 */
	private boolean initialized = true;
	private List<ThemeInfo> pendingThemes;
	/**
	 * Next value given to ThemeInfo.position; reloadThemes does not reset it, so after 3 themes
	 * load as 0 to 2, a refresh numbers them 3 to 5.
	 */
	private int nextPosition = 0;
	private BroadcastReceiver uninstallReceiver = new OnlineThemeReceiver(this);

	public ThemeOnlineView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ThemeOnlineView(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		initView();
	}

	public ThemeOnlineView(Context context, AttributeSet attributes, int style) {
		super(context, attributes, style);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(this.context).inflate(R.layout.tab_view,
				this, true);
	}

	/**
	 * Must run before onStart, which uses gridView.
	 */
	@Override
	protected final void onInit(Bundle savedState) {
		super.onInit(savedState);
		this.gridView = (GridView) findViewById(R.id.tab_content);
		this.gridView.setOnItemClickListener(this);
	}

	/**
	 * The cast for tracking means this view needs an Activity context.
	 */
	@Override
	protected final void onStart() {
		super.onStart();
		if (this.initialized) {
			reloadThemes();
			if (this.adapter != null) {
				this.adapter.recycle();
			}
			this.adapter = new ThemeGridAdapter(this.context, this.themes);
			this.gridView.setAdapter(this.adapter);

			IntentFilter filter = new IntentFilter();
			filter.addAction(actionUninstalled);
			// a downloaded theme leaves this list for the installed one
			filter.addAction(ThemeInstalledView.actionInstalled);
			this.context.registerReceiver(this.uninstallReceiver, filter);
			this.initialized = false;
		}
		EasyTracker.getInstance().activityStart((Activity) this.context);
	}

	@Override
	protected final void onStop() {
		super.onStop();
		EasyTracker.getInstance().activityStop((Activity) this.context);
	}

	/**
	 * Clears the list in place instead of replacing it, so the adapter bound to it sees the new
	 * contents.
	 */
	private void reloadThemes() {
		if (this.themes != null) {
			this.themes.clear();
		} else {
			this.themes = new ArrayList<ThemeInfo>();
		}
		loadOnlineThemes();
	}

	private void loadOnlineThemes() {
		// remote themes that are not downloaded yet
		String jsonString = null;
		try {
			jsonString = ThemeConfigService.getThemeConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a config string, the list stays empty.
		if (jsonString != null) {
			if (this.pendingThemes != null) {
				this.pendingThemes.clear();
			} else {
				this.pendingThemes = new ArrayList<ThemeInfo>();
			}
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray jsonArray = jsonObj.getJSONArray("themes");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);

					// A missing min_version reads as 0.
					int minVersion = jsonObj.optInt("min_version");
					int versionCode = AppLaunchUtils
							.getVersionCode(this.context);
					if (minVersion <= versionCode) {
						String packageName = jsonObj.optString("package_name");
						String themeName = null;
						if (!AppLaunchUtils
								.isChineseLocale()) {
							themeName = jsonObj.optString("theme_name_en");
						} else {
							themeName = jsonObj.optString("theme_name_cn");
						}
						String themeDirectory = Environment
								.getExternalStorageDirectory().getAbsolutePath()
								+ "/.Theme/";
						String preview = jsonObj.optString("theme_preview");
						int hotTag = jsonObj.optInt("new_hot_tag");
						String apkUrl = jsonObj.optString("apk_url");
						ThemeInfo theme = new ThemeInfo();
						theme.packageName = packageName;
						theme.name = themeName;
						theme.directory = themeDirectory;
						theme.preview = preview;
						theme.hotTag = hotTag;
						theme.apkUrl = apkUrl;
						theme.remote = true;
						// The folder name is the package name without its first 22 characters; a
						// shorter name throws, and the parse ends with nothing added to themes.
						String themePath = packageName.substring(22);
						File themeDir = new File(themeDirectory + themePath);
						if (!themeDir.exists()) {
							theme.position = this.nextPosition++;
							this.pendingThemes.add(theme);
						}
					}
				}
				// Entries move into themes only after the whole array has parsed, so a failure
				// midway lists none of them.
				Iterator<ThemeInfo> iterator = this.pendingThemes.iterator();
				while (iterator.hasNext()) {
					ThemeInfo theme = iterator.next();
					this.themes.add(theme);
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Expects onStart to have run, since the receiver and adapter released here are created there.
	 */
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		this.initialized = false;
		this.context.unregisterReceiver(this.uninstallReceiver);
		this.themes.clear();
		this.adapter.recycle();
	}

	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		// Taps at or past the end of the list are ignored.
		if(themes.size() <= position) return;
		ThemeInfo theme = this.themes.get(position);
		if (theme.remote) {
			// remote theme: ask before downloading it
			final String apkUrl = theme.apkUrl;
			// The download target is the same folder whose absence put the theme in this list.
			final String targetDirectory = theme.directory + theme.packageName.substring(22);
			new AlertDialog.Builder(this.context)
					.setMessage(
							getResources().getString(R.string.theme_download))
					.setPositiveButton(
							getResources().getString(R.string.ok_action),
							new OnlineThemeDialogListener(this, apkUrl,
									targetDirectory))
					.setNegativeButton(
							getResources().getString(R.string.cancel_action),
							null).show();
		} else {
			AppLaunchUtils.openMarket(
					this.context, theme.packageName);
		}
		// Both events are logged for every in-range tap, whichever branch ran.
		Analytics.logEvent("ThemeStore", "goToPlayStore");
		Analytics.logEvent("ThemeStore", "onLineTab_position: " + position);
	}

	/**
	 * Reloads into the same list and redraws it; unlike onStart, it neither recycles the adapter
	 * nor registers anything.
	 */
	@Override
	public final void refresh() {
		reloadThemes();
		if (this.adapter != null)
			this.adapter.notifyDataSetChanged();
	}

	/**
	 * Hands the apk URL and target folder to a new ThemeDownloadTask and starts it; nothing here
	 * keeps a reference to the task.
	 */
	protected final void downloadTheme(String apkUrl, String targetDirectory) {
		new ThemeDownloadTask(apkUrl, targetDirectory, this.context)
				.execute();
	}
}
