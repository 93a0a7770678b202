/*
 * Sets up an activity whose sliding menu either hosts the sidebar or is locked shut, depending on
 * the sidebar preference read once in onCreate. When the preference is on, a SidebarListFragment
 * fills the menu frame, and the menu gets a fixed width, touch modes, an optional background
 * color, sliding and fading. When it is off, contentFragment stays null and the menu is offset by
 * the full screen width with touch and sliding turned off. Both paths attach open and close
 * listeners that reach the fragment through contentFragment, and both register a receiver for the
 * exit broadcast.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.annotation.TargetApi;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.FrameLayout;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.Slog;
import com.telvavio.slidingmenu.lib.SlidingMenu;
import com.telvavio.slidingmenu.lib.app.SlidingFragmentActivity;

/**
 * Activity hosting the sliding sidebar. The menu pane holds a SidebarListFragment only when the
 * sidebar preference is on; otherwise contentFragment stays null.
 */
public class BaseActivity extends SlidingFragmentActivity {
	/**
	 * The title resource is taken at construction but applied only in onCreate, after
	 * super.onCreate has run.
	 */
	private int titleRes;
	/**
	 * This holds the menu fragment and is null while the sidebar preference is off. The open and
	 * close listeners and onActivityResult read it, so any of them may meet null.
	 */
	protected Fragment contentFragment;
	protected BroadcastReceiver exitReceiver;

	public BaseActivity(int titleRes) {
		Slog.log("sidebar_blank", "sidebar_blank1");
		this.titleRes = titleRes;
	}

	@Override
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setTitle(titleRes);
		// The menu layout must be set before the transaction and before findViewById at the color
		// step, because both look up R.id.menu_frame inside it.
		setBehindContentView(getLayoutInflater().inflate(R.layout.menu_frame, null));
		FragmentTransaction transaction;
		boolean sidebarEnabled = PreferenceHelper.isSideBarEnabled(this);
		Slog.log("sidebar_blank", "sidebar_blank2_1: " + sidebarEnabled);
		if (sidebarEnabled) {
			Slog.log("sidebar_blank", "sidebar_blank2_2_1");
			transaction = this.getSupportFragmentManager().beginTransaction();
			contentFragment = new SidebarListFragment();
			transaction.replace(R.id.menu_frame, contentFragment);
			transaction.commit();
			Slog.log("sidebar_blank", "sidebar_blank2_2_2: " + contentFragment);
		}

		// customize the SlidingMenu
		SlidingMenu sm = getSlidingMenu();
		Slog.log("sidebar_blank", "sidebar_blank2_4");
		if (sidebarEnabled) {
			Slog.log("sidebar_blank", "sidebar_blank2_4_1");
			int width = getResources().getDimensionPixelSize(R.dimen.sidebar_width);
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_MARGIN);
			sm.setTouchModeBehind(SlidingMenu.TOUCHMODE_FULLSCREEN);
			sm.setBehindWidth(width);
			int color = PreferenceHelper.getSideBarBackgroundColor(this);
			Slog.log("sidebar_blank", "sidebar_blank2_4_2: " + color);
			// Only a color other than 0xffaaaaaa is applied to the menu frame; that exact value
			// leaves the frame background as inflated.
			if (color != 0xffaaaaaa) {
				FrameLayout mf = (FrameLayout) this.findViewById(R.id.menu_frame);
				mf.setBackgroundColor(color);
			}
			sm.setSlidingEnabled(true);
			sm.setFadeEnabled(true);
		} else {
			Slog.log("sidebar_blank", "sidebar_blank2_4_3");
			Point size = new Point();
			Display display = getWindowManager().getDefaultDisplay();
			// From API 17 on, getRealSize is used, so the size includes the system decoration
			// areas; older devices fall back to getSize.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
				display.getRealSize(size);
			} else {
				display.getSize(size);
			}
			DisplayMetrics metric = new DisplayMetrics();
			display.getMetrics(metric);
			// The behind offset equals the screen width, for example 1080 on a 1080x1920 display,
			// and touch and sliding are turned off with it.
			sm.setBehindOffset(size.x);
			sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_NONE);
			sm.setSlidingEnabled(false);
			sm.setFadeEnabled(false);
		}
		// This scale and both listeners apply whichever branch ran, so they are in place even when
		// the menu cannot be slid.
		sm.setBehindScrollScale(1.1f);
		sm.setOnOpenedListener(new MenuOpenListener(this));
		sm.setOnClosedListener(new MenuCloseListener(this));

		Slog.log("sidebar_blank", "sidebar_blank2_5");
		updateBackground();
		exitReceiver = new ExitLauncherReceiver(this);
        this.registerReceiver(exitReceiver, new IntentFilter("com.telvavio.launcher.broadcast.action_exit_launcher"));
	}

	public final void updateBackground() {
		getSlidingMenu().setBackgroundColor(PreferenceHelper.getKkColorWallpaper(this));
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only request code 51 with non-null data is handled; the result code is not checked. If
		// storing the app list or refreshing the fragment throws, including when contentFragment
		// is null, the exception is printed and super still runs.
		if (requestCode == 51 && data != null) {
			String apps = data.getStringExtra("intent_key_apps");
			try {
				PreferenceHelper.setSideBarFavoriteAppPkg(this, apps);
				SidebarListFragment fragment = (SidebarListFragment) contentFragment;
				fragment.favoriteContainer.refreshApps();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		super.onActivityResult(requestCode, resultCode, data); 
	}
}
