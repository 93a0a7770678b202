/*
 * Shows favorite apps as a single page in a ViewPager, read from a ';'-separated setting string.
 * The setting comes from preferences. When it is empty, up to four recent apps that are not hidden
 * or in the private folder are used, and if none qualify, up to four dock app shortcuts. Each
 * onOpen reloads the setting and rebuilds the panel only when the string or the app count changed.
 * The first measure pads the title so it lines up with the first icon.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.ComponentName;
import android.content.Context;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.AppShortcutInfo;
import com.telvavio.launcher.LauncherModel;
import com.telvavio.launcher.font.FontSettings;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.midelor.LauncherItem;
import com.midelor.recent.RecentAppsTracker;

import java.util.ArrayList;
import java.util.List;

public class FavoriteAppContainerView extends BaseContainer {
	
	private Context context;
	private ViewPager pager;
	private PageListAdapter pagerAdapter;
	private ArrayList pageViews;
	/**
	 * This is package-visible so the sidebar can reach it. Both onMeasure and refreshApps rely on
	 * it being created in initView.
	 */
	FavoriteAppsPanel appAdapter;
	private String appsSetting = "";
	/**
	 * This starts empty and is not filled by initView. So the first refreshApps rebuilds whenever
	 * the setting yields any apps: with "a;b;" the new list holds 2 apps and 0 != 2.
	 */
	private ArrayList appItems = new ArrayList();
	/**
	 * This is compared with the freshly loaded setting to skip rebuilds when nothing changed.
	 */
	private String previousAppsSetting;
	private ArrayList appList;
	private boolean firstMeasure = true;
	private Handler handler;

	public FavoriteAppContainerView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		initView(context);
	}

	/**
	 * On this path handler stays null and is passed to FavoriteAppsPanel as is.
	 */
	public FavoriteAppContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public final void onOpen() {
		refreshApps();
		super.onOpen();
	}

	// initialize the view, and set default app icons when no favorite app is set
	private void initView(Context context) {
		this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_list_panel, this);
        TextView titleView = (TextView) this.findViewById(R.id.favorite_apps_label);
        titleView.setText(R.string.favorite_apps_label);
        pager = (ViewPager)findViewById(R.id.app_page_view);
		Typeface tf = FontSettings.getTypeface(context);
		if( tf!=null ) {
			int style = FontSettings.getTypefaceStyle(context);
			titleView.setTypeface(tf,style);
		}
	
		if(pageViews==null) {
			pageViews = new ArrayList();
		}
		pageViews.clear();

		loadAppsSetting();
		// The snapshot is taken after loadAppsSetting, so a default built from recent apps also
		// counts as the previous setting.
		previousAppsSetting = appsSetting;
        appList = AppLaunchUtils.getAppsFromSetting(context, appsSetting);
        // More than four apps selects the favorite_apps_container_height dimension; four or fewer
        // selects the _stack one.
        setPagerHeight(appList.size()>4);
		pageViews = new ArrayList();
		appAdapter = new FavoriteAppsPanel(context, appList, appsSetting, handler);
		pageViews.add(appAdapter);
        pagerAdapter = new PageListAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
	}

	// load app setting in the preference
	private void loadAppsSetting() {
		appsSetting = PreferenceHelper.getSideBarFavoriteAppPkg(context);
		// set default apps when no favorite app setting
		if (appsSetting==null || appsSetting.isEmpty() ) {
			// Example: with recent apps [A,B,C,D,E,F] and E hidden, the loop walks from the last
			// entry and picks F, D, C, B, then stops at four. Matching is a substring check on
			// entries ending in ';'.
			List recentApps = RecentAppsTracker.getInstance(context).getRecentApps();
			// get hide list and private folder list
			String hideApps = PreferenceHelper.getHideApps(context);
			String privateApps = PreferenceHelper.getPrivateFolderApps(context);
			StringBuffer newAppsSetting = new StringBuffer();
			int counter = 0;
			// get four most recent apps
			for(int i=recentApps.size()-1; i>=0; i--) {
				if(counter==4) break;
				if(!((String)recentApps.get(i)).isEmpty()) {
					ComponentName component = ComponentName.unflattenFromString((String)recentApps.get(i));
					if( hideApps.contains(component.getPackageName()+";")
							|| privateApps.contains(component.flattenToString()+";")) continue;
					newAppsSetting.append((String)recentApps.get(i)).append(";");
					counter++;
				}
			}
			// fall back to the launcher's app items in the dock
			if(counter==0) {
				for(int i=0; i<LauncherModel.allItems.size(); i++) {
					if(counter==4) break;
					LauncherItem item = (LauncherItem)LauncherModel.allItems.get(i);
					if(item instanceof AppShortcutInfo && ((AppShortcutInfo)item).container==LauncherItem.CONTAINER_DOCK) {
						AppShortcutInfo shortcutInfo = (AppShortcutInfo)item;
						ComponentName component = shortcutInfo.intent.getComponent();
						if(component!=null) {
							newAppsSetting.append(component.flattenToString()).append(";");
							counter++;
						}
					}
				}
			}
			// no setting if no app was added
			if(counter!=0) {
				appsSetting = newAppsSetting.toString();
			}
		}
	}

	// align header with the icon
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The padding is computed once, on the first measure, because the icon sizes are known
		// only after measuring. Example: a panel 500 px wide with 60 px icons gives pad 500/5-60 =
		// 40, so the title gains 20 px on the left.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(firstMeasure) {
			TextView textView = (TextView) this.findViewById(R.id.favorite_apps_label);
			int textPL = textView.getPaddingLeft();
			View image = appAdapter.findViewById(R.id.favorite_slot_icon1);
			int pad = appAdapter.getMeasuredWidth()/5 - image.getMeasuredWidth();
			textView.setPadding(textPL+pad/2, 0, 0, 0);
			firstMeasure = false;
		}
	}
	
	// refresh apps when the widget is open
	final void refreshApps() {
		loadAppsSetting();
        ArrayList newAppList = AppLaunchUtils.getAppsFromSetting(context, appsSetting);
        // The refresh is skipped only when both the setting string and the app count match; a
        // changed string or count rebuilds the adapter.
        if( appsSetting.equals(previousAppsSetting) && appItems.size()==newAppList.size() ) return;
        appItems.clear();
        appItems.addAll(newAppList);
        setPagerHeight(newAppList.size()>4);
        appAdapter.update(appItems, appsSetting);
        previousAppsSetting = appsSetting;
	}

	// set the container height based on the app numbers
	private void setPagerHeight(boolean expand) {
		// Setting the params again is what makes the pager take the new height.
		LayoutParams params = (LayoutParams) pager.getLayoutParams();
		if(expand) {
			params.height = getResources().getDimensionPixelOffset(R.dimen.favorite_apps_container_height);
		} else {
			params.height = getResources().getDimensionPixelOffset(R.dimen.favorite_apps_container_height_stack);
		}
		pager.setLayoutParams(params);
	}
	
}
