/*
 * Builds and shows the grid of themes available on the device and applies one when asked.
 * loadThemes fills one shared list in a fixed order: the built-in androidL entry at 0, the native
 * entry at 1, packages found by five intent queries, then downloaded remote themes from the store
 * config, sorted. positionByPackage maps each package name to its index in that list. onInit must
 * run before onStart, which loads once, binds ThemeGridAdapter to the same list and registers
 * installReceiver; onDestroy undoes both. A tap opens an action dialog handled by
 * ThemeItemClickListener, and applyTheme flips applied flags, saves ThemePrefs and sets the
 * wallpaper.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.Toast;

import com.google.analytics.tracking.android.EasyTracker;
import com.telvavio.launcher.LauncherApplication;
import com.telvavio.launcher.R;
import com.telvavio.launcher.ThemeManager;
import com.telvavio.launcher.dialog.ListDialog;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.theme.store.model.ThemeInfo;
import com.telvavio.launcher.theme.store.config.ThemeConfigService;
import com.telvavio.launcher.util.Analytics;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.FileUtil;
import com.midelor.theme.ThemePrefs;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ThemeInstalledView extends TabView implements AdapterView.OnItemClickListener {

	/**
	 * Broadcast action that installReceiver listens for; ThemeOnlineView registers for it too.
	 */
	public static String actionInstalled = "action_installed_theme";
	List<ThemeInfo> themes;
	/**
	 * Package name to index in themes; rebuilt by every loadThemes and read by applyTheme to find
	 * the entry whose applied flag must be cleared.
	 */
	HashMap<String, Integer> positionByPackage;
	Context context;
	Handler handler;
	private GridView gridView;
	private ThemeGridAdapter adapter;
	/**
	 * True until the first onStart has loaded the list and registered the receiver; after that,
	 * loads happen only through refresh.
	 */
	private boolean initialized = true;
	/**
	 * Remote themes parsed from the config but not yet appended to themes; isThemeBusy reads it,
	 * and a completed parse leaves it empty.
	 */
	List<ThemeInfo> pendingThemes = new ArrayList<ThemeInfo>();
	/**
	 * When true, applyWallpaperFromPackage keeps the current wallpaper and returns false.
	 */
	boolean skipWallpaper = false;
	/**
	 * Package of the applied theme; entries whose package equals it load with applied set, and
	 * while it is null none do.
	 */
	String currentPackage;
	public BroadcastReceiver installReceiver = new ThemeInstalledReceiver(this);

	public ThemeInstalledView(Context context) {
		super(context);
		this.context = context;
		initView();
	}

	public ThemeInstalledView(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		initView();
	}

	public ThemeInstalledView(Context context, AttributeSet attributes, int style) {
		super(context, attributes, style);
		this.context = context;
		initView();
	}

	private void initView() {
		LayoutInflater.from(this.context).inflate(R.layout.tab_view, this, true);
	}

	/**
	 * Creates the grid click listener, the position map and the handler that applyTheme posts to;
	 * it has to run before onStart, which dereferences gridView.
	 */
	@Override
	protected final void onInit(Bundle savedState) {
		super.onInit(savedState);
		this.gridView = (GridView) findViewById(R.id.tab_content);
		this.gridView.setOnItemClickListener(this);
		this.positionByPackage = new HashMap<String, Integer>();
		this.handler = new ThemeInstalledHandler(this);
	}

	/**
	 * A null package name is stored as the app's own package name.
	 */
	@Override
	public final void setCurrentPackage(String packageName) {
		this.currentPackage = packageName;
		if (this.currentPackage == null) {
			this.currentPackage = this.context.getPackageName();
		}
		super.setCurrentPackage(packageName);
	}

	/**
	 * Loads only on the first call, while initialized is true; later calls just restart tracking.
	 * The cast means this view must be created with an Activity context.
	 */
	@Override
	protected final void onStart() {
		super.onStart();
		if (this.initialized) {
			loadThemes();
			if (this.adapter != null) {
				this.adapter.recycle();
			}
			// The adapter is given the themes list itself, and loadThemes clears and refills that
			// list in place, so refresh only has to call notifyDataSetChanged.
			this.adapter = new ThemeGridAdapter(this.context, this.themes);
			this.gridView.setAdapter(this.adapter);
			IntentFilter filter = new IntentFilter();
			filter.addAction(actionInstalled);
			this.context.registerReceiver(this.installReceiver, filter);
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
	 * Rebuilds themes and positionByPackage in place rather than replacing the list, so an adapter
	 * already bound to it sees the new contents. Failures in the intent queries or the config
	 * parse are caught and only cut the list short; the two built-in entries are always added
	 * first.
	 */
	private void loadThemes() {
		if (this.themes != null) {
			this.themes.clear();
		} else {
			this.themes = new ArrayList<ThemeInfo>();
		}
		if (this.positionByPackage == null) {
			this.positionByPackage = new HashMap<String, Integer>();
		} else {
			this.positionByPackage.clear();
		}
		// add the built-in androidL theme
		ThemeInfo theme = new ThemeInfo();
		theme.name = this.context.getString(R.string.iLauncher_theme_name);
		theme.packageName = this.context.getPackageName() + "androidL";
		theme.applied = isCurrentPackage(theme.packageName);
		// Position 0 is fixed for this entry and position 1 for native; applyTheme falls back to
		// position 1 when the current package is unknown.
		theme.position = 0;
		this.themes.add(theme);
		this.positionByPackage.put(theme.packageName, 0);

		// add native theme
		theme = new ThemeInfo();
		theme.name = this.context.getString(R.string.native_theme_name);
		theme.packageName = "native";
		theme.applied = isCurrentPackage(theme.packageName);
		theme.position = 1;
		this.themes.add(theme);
		this.positionByPackage.put(theme.packageName, 1);

		// The five queries run in order, and a package that answers several is added once, at the
		// index of its first match, because addResolvedThemes skips names already listed. An
		// exception stops all the remaining queries.
		try {
			PackageManager pm = this.context.getPackageManager();
			Intent intent = new Intent("com.gau.go.launcherex.theme");
			List<ResolveInfo> packages = pm.queryIntentActivities(intent, 0);
			addResolvedThemes(pm, packages);

			intent = new Intent("org.adw.launcher.THEMES");
			packages = pm.queryIntentActivities(intent, 0);
			addResolvedThemes(pm, packages);

			intent = new Intent("com.afast.launcher.themes");
			packages = pm.queryIntentActivities(intent, 0);
			addResolvedThemes(pm, packages);

			intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("com.fede.launcher.THEME_ICONPACK");
			packages = pm.queryIntentActivities(intent, 0);
			addResolvedThemes(pm, packages);

			intent = new Intent("android.intent.action.MAIN");
			intent.addCategory("com.anddoes.launcher.THEME");
			packages = pm.queryIntentActivities(intent, 0);
			addResolvedThemes(pm, packages);

		} catch (Exception ex) {
			Analytics.logEvent("ThemeStore", "ex_initThemeData");
		} catch (OutOfMemoryError e) {
			Analytics.logEvent("ThemeStore", "oom_initThemeData");
		}
		// remote themes whose files are already downloaded
		String jsonString = null;
		try {
			jsonString = ThemeConfigService.getThemeConfig();
		} catch (Exception e) {
			e.printStackTrace();
		}
		// Without a config string, no remote themes are added.
		if (jsonString != null) {
			if (this.pendingThemes != null) {
				this.pendingThemes.clear();
			}
			try {
				JSONObject jsonObj = new JSONObject(jsonString);
				JSONArray jsonArray = jsonObj.getJSONArray("themes");
				for (int i = 0; i < jsonArray.length(); i++) {
					jsonObj = jsonArray.getJSONObject(i);

					// optInt reads a missing min_version as 0; entries that need a newer app
					// version code are skipped.
					int minVersion = jsonObj.optInt("min_version");
					int versionCode = AppLaunchUtils.getVersionCode(this.context);
					if (minVersion <= versionCode) {
						String packageName = jsonObj.optString("package_name");
						String themeName;
						if (!AppLaunchUtils.isChineseLocale())
							themeName = jsonObj.optString("theme_name_en");
						else
							themeName = jsonObj.optString("theme_name_cn");
						String themeDirectory = Environment.getExternalStorageDirectory().getAbsolutePath() + "/.Theme/";
						String preview = jsonObj.optString("theme_preview");
						int hotTag = jsonObj.optInt("new_hot_tag");
						String apkUrl = jsonObj.optString("apk_url");
						theme = new ThemeInfo();
						theme.packageName = packageName;
						theme.name = themeName;
						theme.directory = themeDirectory;
						theme.preview = preview;
						theme.hotTag = hotTag;
						theme.apkUrl = apkUrl;
						theme.remote = true;
						theme.applied = isCurrentPackage(theme.packageName);
						// A package_name shorter than 22 characters makes substring throw, which
						// ends the whole parse at the catch below and leaves the entries gathered
						// so far in pendingThemes.
						String themePath = packageName.substring(22);
						File themeDir = new File(themeDirectory + themePath);
						// Only themes whose folder already exists are listed here; ThemeOnlineView
						// applies the opposite test.
						if (themeDir.exists()) {
							theme.lastModified = themeDir.lastModified();
							this.pendingThemes.add(theme);
						}
					}
				}
				// The map entries are written after the sort, so each remote theme is recorded at
				// its final index; e.g. with 2 built-ins and 3 resolved packages, the first sorted
				// remote theme maps to 5.
				if (this.pendingThemes != null) {
					Collections.sort(this.pendingThemes, new ThemeComparator(this));
					for (int i = 0; i < this.pendingThemes.size(); i++) {
						String packageName = this.pendingThemes.get(i).packageName;
						this.positionByPackage.put(packageName, this.themes.size());
						theme = this.pendingThemes.get(i);
						this.themes.add(theme);
					}
					this.pendingThemes.clear();
				}
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}

	/**
	 * Appends each resolved activity's package with its label unless a listed theme already has
	 * that package, so several activities in one package add a single entry. Each candidate scans
	 * the whole list.
	 */
	private void addResolvedThemes(PackageManager packageManager, List<ResolveInfo> infos) {
		ThemeInfo theme = null;
		for (int i = 0; i < infos.size(); i++) {
			ResolveInfo info = infos.get(i);
			theme = new ThemeInfo();
			theme.packageName = info.activityInfo.packageName;
			theme.name = info.activityInfo.loadLabel(packageManager).toString();
			theme.applied = isCurrentPackage(theme.packageName);
			boolean exist = false;
			for (ThemeInfo existTheme : this.themes) {
				if (TextUtils.equals(existTheme.packageName, theme.packageName)) {
					exist = true;
					break;
				}
			}
			if (!exist) {
				theme.position = this.themes.size();
				this.themes.add(theme);
				this.positionByPackage.put(theme.packageName, theme.position);
			}
		}
	}

	/**
	 * position indexes themes directly, which holds because the grid adapter was built on this
	 * same list.
	 */
	@Override
	public void onItemClick(AdapterView parent, View view, int position, long id) {
		ListDialog dialog = new ListDialog(this.context);
		String packageName = this.themes.get(position).packageName;
		String themeName = this.themes.get(position).name;
		ListView listView = new ListView(this.context);
		List<String> actions = new ArrayList<String>();
		actions.add(context.getString(R.string.theme_share));
		actions.add(context.getString(R.string.theme_store_install_btn_title));
		actions.add(context.getString(R.string.theme_rate));
		// The first three actions are offered for every entry. The listener tells the rows apart by
		// their text, not by their index.
		if (!TextUtils.equals(this.context.getPackageName(), packageName) && !packageName.equals("native") && !packageName.equals("com.telvavio.launcherandroidL")) {
			actions.add(context.getString(R.string.theme_store_delete_btn_title));
		}
		listView.setAdapter(new StringListAdapter(this.context, actions));
		dialog.setListView(listView);
		// This stays after setListView because a new ListView returns null layout params until it
		// has a parent.
		listView.getLayoutParams().width = (int) getResources().getDimension(R.dimen.theme_store_list_dialog_min_width);
		listView.setOnItemClickListener(new ThemeItemClickListener(this, position, themeName, packageName, dialog));
		dialog.show();
		Analytics.logEvent("ThemeStore", "installedTab_clickPosition: " + position);
	}

	/**
	 * Returns at once for a theme that is already applied. Remote themes are applied here from
	 * their files; all others go through ApplyThemeRunnable, posted 100 ms later on the handler
	 * created in onInit.
	 */
	public final void applyTheme(int position) {
		ThemeInfo theme = this.themes.get(position);
		if (theme.applied)
			return;
		else {
			this.progressDialog = new ProgressDialog(this.context);
			this.progressDialog.setMessage(this.context.getString(R.string.applying_theme));
			this.progressDialog.show();
			// remote themes use the wallpaper stored with the theme files
			if (theme.remote) {
				// Falls back to 1, the native entry, when the current package is not in the map;
				// e.g. a null currentPackage clears native's applied flag.
				int currentPackagePosition = 1;
				if (this.positionByPackage.get(this.currentPackage) != null) {
					currentPackagePosition = this.positionByPackage.get(this.currentPackage);
				}
				// The check uses the theme's folder under /.Theme/ (the package name without its
				// first 22 characters, as listed). A missing or empty folder aborts before any
				// applied flag changes.
				boolean missing = isThemeMissing(theme.packageName.substring(22));
				if (missing) {
					dismissAndRefresh();
					Toast.makeText(this.context, getResources().getString(R.string.theme_remove), Toast.LENGTH_SHORT).show();
					return;
				}
				this.themes.get(currentPackagePosition).applied = false;
				this.currentPackage = theme.packageName;
				theme.applied = true;
				String themeFolder = theme.packageName.substring(22);
				Intent intent = new Intent("com.telvavio.launcher.ACTION_APPLY_THEME");
				intent.putExtra("EXTRA_THEME_PKG", theme.packageName).putExtra("EXTRA_THEME_NAME", theme.name);
				this.context.sendBroadcast(intent);
				saveThemePreferences(theme, themeFolder);
				ThemeManager.loadTheme(FileUtil.getThemePath());
				// The wallpaper file is at themeRoot + the theme's folder +
				// "/wallpaper.jpg". Without that file the theme stays applied and only the
				// wallpaper is skipped.
				String absolutePath = ThemePrefs.themeRoot + themeFolder + "/wallpaper.jpg";
				if (!FileUtil.exists(absolutePath)) {
					dismissAndRefresh();
				} else {
					new SetWallpaperTask(this).execute(new String[] { absolutePath });
				}
			} else {
				// built-in themes supply their own wallpaper
				handler.postDelayed(new ApplyThemeRunnable(this, position), 100L);
			}
		}
	}

	/**
	 * A null name, an absent folder or an empty folder count as missing. Any exception while
	 * checking, such as listFiles returning null, counts as present.
	 */
	private static boolean isThemeMissing(String themeName) {
		if (themeName != null) {
			File themeDir = null;
			String storagePath = Environment.getExternalStorageDirectory().getAbsolutePath();
			String packageDirectory = storagePath + "/.Theme/" + themeName;
			File directory = new File(packageDirectory);
			try {
				if (directory.exists())
					themeDir = directory;
				else {
					return true;
				}
				if (themeDir.listFiles().length == 0)
					return true;
			} catch (Exception ex) {
				return false;
			}
			return false;
		}
		return true;
	}

	/**
	 * Looks up the string resource theme_wallpaper in the theme package and uses its value as the
	 * name of a drawable in that same package; e.g. the value "bg" selects drawable bg.
	 * getIdentifier returns 0 for unknown names, hence the > 0 checks. Returns true only when the
	 * wallpaper was set; a package that cannot be opened, a missing resource or skipWallpaper all
	 * give false.
	 */
	protected final boolean applyWallpaperFromPackage(String packageName) {
		try {
			Context packageContext = this.context.createPackageContext(packageName, Context.CONTEXT_IGNORE_SECURITY);
			Resources resources = packageContext.getResources();
			int wallpaperResourcesId = resources.getIdentifier("theme_wallpaper", "string", packageName);
			if (wallpaperResourcesId > 0) {
				String wallpaperResourceName = resources.getString(wallpaperResourcesId);
				int wallpaperId = resources.getIdentifier(wallpaperResourceName, "drawable", packageName);
				if (wallpaperId > 0) {
					if (!this.skipWallpaper) {
						AppLaunchUtils.setWallpaper(LauncherApplication.getAppContext(), resources, wallpaperId);
						return true;
					}
				}
			}
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return false;
	}

	/** A theme is busy while it is being loaded into the list. */
	boolean isThemeBusy(String packageName) {
		// pendingThemes is non-empty only while loadThemes fills it, or after a parse ended in an
		// exception.
		for (ThemeInfo theme : this.pendingThemes) {
			if (TextUtils.equals(theme.packageName, packageName)) {
				return true;
			}
		}
		return false;
	}

	/** The themes listed, built-in ones first. */
	public List<ThemeInfo> getThemes() {
		// Returns the live list, not a copy; loadThemes clears and refills it.
		return themes;
	}

	private void refreshAdapter() {
		if (this.adapter != null) {
			this.adapter.notifyDataSetChanged();
		}
	}

	private boolean isCurrentPackage(String packageName) {
		return TextUtils.equals(packageName, this.currentPackage);
	}

	private ProgressDialog progressDialog;

	/**
	 * Skips the dismiss when no dialog has been shown yet, then redraws the grid from the current
	 * applied flags.
	 */
	final void dismissAndRefresh() {
		if (this.progressDialog != null) {
			this.progressDialog.dismiss();
		}
		refreshAdapter();
	}

	/**
	 * Rebuilds the list and redraws it; unlike onStart, it neither replaces the adapter nor
	 * registers the receiver.
	 */
	@Override
	public final void refresh() {
		loadThemes();
		refreshAdapter();
	}

	/**
	 * Assumes onStart ran, since the receiver unregistered and the adapter recycled here are both
	 * created there.
	 */
	@Override
	protected final void onDestroy() {
		super.onDestroy();
		this.initialized = false;
		this.context.unregisterReceiver(this.installReceiver);
		this.adapter.recycle();
		this.themes.clear();
		this.positionByPackage.clear();
	}

	/**
	 * applyTheme calls this before ThemeManager.loadTheme, passing the folder name it derived from
	 * the package.
	 */
	void saveThemePreferences(ThemeInfo theme, String themeFolder) {
		ThemePrefs.setThemePath(this.context, themeFolder);
		ThemePrefs.setThemePackage(this.context, theme.packageName);
		ThemePrefs.setThemeName(this.context, theme.name);
	}
}
