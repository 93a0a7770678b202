/*
 * Shows recently used apps in one RecentAppsPage inside a ViewPager and keeps a RecentAppsReceiver
 * registered for SidebarListFragment.updateAction from setup until onDestroy. The package of the
 * first recent entry is kept as topPackage. Each open reloads the list and pushes it to the page
 * only when that first package differs, so changes further down the list alone do not update the
 * page.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.graphics.Typeface;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.font.FontSettings;
import com.telvavio.launcher.util.AppLaunchUtils;

import java.util.ArrayList;

public class RecentAppsContainerView extends BaseContainer {
	
	private Context context;
	private ViewPager pager;
	private PageListAdapter pagerAdapter;
	private ArrayList pageViews;
	RecentAppsPage recentAppsView;
	/**
	 * The list is replaced on every refresh; only its first entry is compared against topPackage.
	 */
	private ArrayList recentApps;
	/**
	 * This stays null when the list is empty at setup, so the first non-empty refresh always
	 * updates the page.
	 */
	private String topPackage;
	private boolean firstMeasure = true;
	/**
	 * This is null when the AttributeSet constructor is used and is passed on unchanged.
	 */
	private Handler handler;

	public RecentAppsContainerView(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		initView(context);
	}

	public RecentAppsContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@Override
	public final void onOpen() {
		refreshRecentApps();
		super.onOpen();
	}

	/**
	 * Field initializers run before the constructor body, so the receiver already exists when
	 * initView registers it.
	 */
	public BroadcastReceiver appsReceiver = new RecentAppsReceiver(this);

	// initialize the container
	private void initView(Context context) {
		this.context = context;
        LayoutInflater inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.page_list_panel, this);
        // Only the typeface is applied to this label; its text comes from the layout.
        TextView titleView = (TextView) this.findViewById(R.id.favorite_apps_label);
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

		recentApps = AppLaunchUtils.getRecentApps(context);
		if(recentApps.size()>0) topPackage = ((ResolveInfo)recentApps.get(0)).activityInfo.packageName;
		pageViews = new ArrayList();
		recentAppsView = new RecentAppsPage(context, recentApps, handler);
		pageViews.add(recentAppsView);
        pagerAdapter = new PageListAdapter(pageViews);
        pager.setAdapter(pagerAdapter);
        
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction(SidebarListFragment.updateAction);
        // Registered on the context passed in, to receive SidebarListFragment.updateAction
        // broadcasts.
        context.registerReceiver(appsReceiver, intentFilter);
	}
	
	// check if recent apps are changed
	final void refreshRecentApps() {
		// Example: if topPackage is "a" and the new first entry is "b", the page gets the new list
		// and topPackage becomes "b". An empty list leaves both unchanged.
		recentApps = AppLaunchUtils.getRecentApps(context);
		// update recently opened app list if changed
		if(recentApps.size()>0 
				&& !((ResolveInfo)recentApps.get(0)).activityInfo.packageName.equals(topPackage)) {
			recentAppsView.setApps(recentApps);
			topPackage = ((ResolveInfo)recentApps.get(0)).activityInfo.packageName;
		}
	}

	// align the title with the first app icon on the first measure
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// The title padding is computed on the first measure only, from a fifth of the page width
		// minus the first icon width.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if(firstMeasure) {
			TextView textView = (TextView) this.findViewById(R.id.favorite_apps_label);
			int textPL = textView.getPaddingLeft();
			View image = recentAppsView.findViewById(R.id.app_icon_1);
			int pad = recentAppsView.getMeasuredWidth()/5 - image.getMeasuredWidth();
			textView.setPadding(textPL+pad/2, 0, 0, 0);
			firstMeasure = false;
		}
	}

	// stop receiving recent app updates when the sidebar is destroyed
	@Override
	public final void onDestroy() {
		// Android's unregisterReceiver throws for a receiver that is not registered, so this must
		// run once for each registration made in initView.
		context.unregisterReceiver(appsReceiver);
	}

}
