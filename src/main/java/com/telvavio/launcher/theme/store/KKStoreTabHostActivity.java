/*
 * Hosts the store's two tabs, THEME and WALLPAPER, each running its own activity inside a TabHost
 * whose tab strip is switched off, while a RadioGroup drives tab changes through
 * TabCheckedListener. onCreate builds the tabs, sizes the indicator icons and opens the tab named
 * by the EXTRA_TAB_STRING extra, falling back to THEME. Resume and pause are reported to
 * ActivityAnalytics, and the action bar's up arrow acts as back.
 */
package com.telvavio.launcher.theme.store;

import android.app.ActionBar;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;

import com.analytics.agent.ActivityAnalytics;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.config.StoreConfig;
import com.telvavio.launcher.util.StatusBarUtils;

public class KKStoreTabHostActivity extends TabActivity {

	TabHost tabHost;
	private RadioGroup radioGroup;
	ActionBar actionBar;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		StoreConfig.setup(this);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_tab_host);
		actionBar = getActionBar();
		if (actionBar != null) {
			actionBar.setDisplayHomeAsUpEnabled(true);
			actionBar.setDisplayShowHomeEnabled(false);
		}
		tabHost = getTabHost();
		tabHost.getTabWidget().setStripEnabled(false);
		TabHost.TabSpec spec;
		Intent intent;

		intent = new Intent().setClass(this, ThemeTabActivity.class);
		// The tag given to newTabSpec is the value that setCurrentTabByTag and the
		// EXTRA_TAB_STRING extra are matched against.
		spec = tabHost.newTabSpec("THEME").setIndicator("THEME").setContent(intent);
		tabHost.addTab(spec);
		intent = new Intent().setClass(this, WallpaperTabActivity.class);
		spec = tabHost.newTabSpec("WALLPAPER").setIndicator("WALLPAPER").setContent(intent);
		tabHost.addTab(spec);

		radioGroup = (RadioGroup) findViewById(R.id.store_group);
		radioGroup.setOnCheckedChangeListener(new TabCheckedListener(this));
		Resources res = getResources();
		// Both icons are scaled by the same width-to-height ratio of the indicator dimens, applied
		// to both axes; e.g. dimens of 48 and 32 give 1.5, so a 40x40 icon gets bounds of 60x60.
		float scale = res.getDimension(R.dimen.indicator_drawable_width) / res.getDimension(R.dimen.indicator_drawable_height);
		Drawable drawable = res.getDrawable(R.drawable.icon_theme);
		// setCompoundDrawables draws with the bounds exactly as set, so they must be assigned
		// before the call or the icon gets no size.
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * scale), (int) (drawable.getMinimumHeight() * scale));
		((RadioButton) findViewById(R.id.theme_indicator)).setCompoundDrawables(null, drawable, null, null);

		drawable = res.getDrawable(R.drawable.icon_wallpaper);
		drawable.setBounds(0, 0, (int) (drawable.getMinimumWidth() * scale), (int) (drawable.getMinimumHeight() * scale));
		((RadioButton) findViewById(R.id.wallpaper_indicator)).setCompoundDrawables(null, drawable, null, null);

		String defaultTab = null;
		if (getIntent() != null) {
			defaultTab = getIntent().getStringExtra("EXTRA_TAB_STRING");
		}

		// A caller opens a specific tab by putting THEME or WALLPAPER in EXTRA_TAB_STRING; launch
		// puts no extra, so it always lands on THEME.
		if (defaultTab != null) {
			tabHost.setCurrentTabByTag(defaultTab);
		} else {
			tabHost.setCurrentTabByTag("THEME");
		}
	}

	@Override
	protected void onResume() {
		ActivityAnalytics.onResume(this);
		super.onResume();
	}

	@Override
	protected void onPause() {
		ActivityAnalytics.onPause(this);
		super.onPause();
	}

	public static void launch(Context context) {
		Intent intent = new Intent(context, KKStoreTabHostActivity.class);
		context.startActivity(intent);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				return true;
			default:
				return super.onOptionsItemSelected(item);
		}
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		StatusBarUtils.setColor(this, getResources().getColor(R.color.theme_title_bg_color));
		return super.onCreateOptionsMenu(menu);
	}
}
