package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.telvavio.launcher.DeviceConfig;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.telvavio.launcher.util.Analytics;
import com.midelor.IconPackManager;

import java.util.ArrayList;

/**
 * Row of up to five recent-app slots. Slot N shows and launches entry N-1 of appList.
 */
public final class RecentAppsPage extends LinearLayout implements View.OnClickListener{

	Context context;

	private View rootView;

	private Handler handler;

	/**
	 * Holds ResolveInfo entries, which are cast on each use. Must be non-null whenever icons are
	 * refreshed.
	 */
	private ArrayList appList;

	private LinearLayout appSlot1;

	private LinearLayout appSlot2;

	private LinearLayout appSlot3;

	private LinearLayout appSlot4;

	private LinearLayout appSlot5;

	private ImageView appIcon1;

	private ImageView appIcon2;

	private ImageView appIcon3;

	private ImageView appIcon4;

	private ImageView appIcon5;

	IconPackManager iconPack;

	public RecentAppsPage(Context context, ArrayList appList, Handler handler) {
		super(context);
		this.context = context;
		this.appList = appList;
		this.handler = handler;
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		rootView = inflater.inflate(R.layout.recent_apps_container_view, this);

		appSlot1 = (LinearLayout) rootView.findViewById(R.id.app_slot_1);
		appSlot2 = (LinearLayout) rootView.findViewById(R.id.app_slot_2);
		appSlot3 = (LinearLayout) rootView.findViewById(R.id.app_slot_3);
		appSlot4 = (LinearLayout) rootView.findViewById(R.id.app_slot_4);
		appSlot5 = (LinearLayout) rootView.findViewById(R.id.app_slot_5);

		appIcon1 = (ImageView) rootView.findViewById(R.id.app_icon_1);
		appIcon2 = (ImageView) rootView.findViewById(R.id.app_icon_2);
		appIcon3 = (ImageView) rootView.findViewById(R.id.app_icon_3);
		appIcon4 = (ImageView) rootView.findViewById(R.id.app_icon_4);
		appIcon5 = (ImageView) rootView.findViewById(R.id.app_icon_5);

		appSlot5.setOnClickListener(this);
		appSlot4.setOnClickListener(this);
		appSlot3.setOnClickListener(this);
		appSlot2.setOnClickListener(this);
		appSlot1.setOnClickListener(this);

		iconPack = DeviceConfig.getInstance().getIconPackManager();

		refreshIcons();
	}

	/**
	 * Replacing the list reloads every slot at once.
	 */
	public void setApps(ArrayList appList) {
		this.appList = appList;
		refreshIcons();
	}

	/**
	 * All slots are cleared and made non-clickable first, so slots beyond a shorter new list do
	 * not keep an old icon or stay tappable.
	 */
	private void refreshIcons() {
		setIconImage(appIcon5, null);
		setIconImage(appIcon4, null);
		setIconImage(appIcon3, null);
		setIconImage(appIcon2, null);
		setIconImage(appIcon1, null);
		appSlot5.setClickable(false);
		appSlot4.setClickable(false);
		appSlot3.setClickable(false);
		appSlot2.setClickable(false);
		appSlot1.setClickable(false);
		final int count = appList.size();
		int start = 0;
		// Caps the count at five. With 8 apps, slots 1-5 are filled. With 3 apps, slots 1-3 are
		// filled and 4-5 stay blank. With 0 apps, no case matches and every slot stays blank.
		if (count > 5) {
			start = 5;
		} else {
			start = count;
		}
		// Placeholder each loader shows when an icon cannot be loaded.
		Drawable loading = getResources().getDrawable(R.drawable.sym_def_app_icon);
		// cases fall through so every slot up to the app count gets loaded
		switch (start) {
		case 5:
			appSlot5.setClickable(true);
			new AppIconLoader(this, appIcon5, loading)
					.execute((ResolveInfo) appList.get(4));
		case 4:
			appSlot4.setClickable(true);
			new AppIconLoader(this, appIcon4, loading)
					.execute((ResolveInfo) appList.get(3));
		case 3:
			appSlot3.setClickable(true);
			new AppIconLoader(this, appIcon3, loading)
					.execute((ResolveInfo) appList.get(2));
		case 2:
			appSlot2.setClickable(true);
			new AppIconLoader(this, appIcon2, loading)
					.execute((ResolveInfo) appList.get(1));
		case 1:
			appSlot1.setClickable(true);
			new AppIconLoader(this, appIcon1, loading)
					.execute((ResolveInfo) appList.get(0));
			break;
		}
	}

	/**
	 * setBackground exists only from API 16, so older versions use setBackgroundDrawable. A null
	 * drawable clears the slot, and a null view is ignored.
	 */
	static void setIconImage(ImageView imageView, Drawable drawable) {
        if (imageView == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            imageView.setBackground(drawable);
        } else {
            imageView.setBackgroundDrawable(drawable);
        }
    }

	/**
	 * Empty slots are not clickable, so only filled slots reach here. Any exception from the
	 * lookup or launch is swallowed, and both events are still tracked.
	 */
	@Override
	public void onClick(View v) {
		if (v == appSlot1) {
			try {
				AppLaunchUtils.launchApp(context,
						((ResolveInfo) appList.get(0)).activityInfo.packageName,
						((ResolveInfo) appList.get(0)).activityInfo.name);
				sendUpdateMessage();
			} catch (Exception e) {
			}
			Analytics.trackEvent("Research", "clickRecentApp");

			Analytics.trackEvent("Research", "clickHandyToolApp");
		}
		if (v == appSlot2) {
			try {
				AppLaunchUtils.launchApp(context,
						((ResolveInfo) appList.get(1)).activityInfo.packageName,
						((ResolveInfo) appList.get(1)).activityInfo.name);
				sendUpdateMessage();
			} catch (Exception e) {
			}
			Analytics.trackEvent("Research", "clickRecentApp");

			Analytics.trackEvent("Research", "clickHandyToolApp");
		}
		if (v == appSlot3) {
			try {
				AppLaunchUtils.launchApp(context,
						((ResolveInfo) appList.get(2)).activityInfo.packageName,
						((ResolveInfo) appList.get(2)).activityInfo.name);
				sendUpdateMessage();
			} catch (Exception e) {
			}
			Analytics.trackEvent("Research", "clickRecentApp");

			Analytics.trackEvent("Research", "clickHandyToolApp");
		}
		if (v == appSlot4) {
			try {
				AppLaunchUtils.launchApp(context,
						((ResolveInfo) appList.get(3)).activityInfo.packageName,
						((ResolveInfo) appList.get(3)).activityInfo.name);
				sendUpdateMessage();
			} catch (Exception e) {
			}
			Analytics.trackEvent("Research", "clickRecentApp");

			Analytics.trackEvent("Research", "clickHandyToolApp");
		}
		if (v == appSlot5) {
			try {
				AppLaunchUtils.launchApp(context,
						((ResolveInfo) appList.get(4)).activityInfo.packageName,
						((ResolveInfo) appList.get(4)).activityInfo.name);
				sendUpdateMessage();
			} catch (Exception e) {
			}
			Analytics.trackEvent("Research", "clickRecentApp");
			Analytics.trackEvent("Research", "clickHandyToolApp");
		}
	}

	private void sendUpdateMessage() {
		if (handler != null) {
			handler.obtainMessage(4097).sendToTarget();
		}
	}
}
