/*
 * Builds the sidebar's six sections once the activity exists and shows them through
 * SidebarListAdapter, one row each in the order added. Lifecycle, open and close calls are passed
 * on by walking containers and calling the matching BaseContainer method, then logging an
 * analytics event. All sections share one FragmentHandler bound to this fragment. context must be
 * set in onCreate before onActivityCreated builds the sections with it.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ListFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.telvavio.launcher.util.Analytics;

import java.util.ArrayList;
import java.util.List;

/**
 * List fragment in the sidebar menu frame. It builds the section containers and forwards
 * destroy, open and close to each one.
 */
public class SidebarListFragment extends ListFragment {
	/**
	 * A raw list whose entries are cast to BaseContainer wherever they are used; its order is both
	 * row order and notification order.
	 */
	List containers;
	Context context;
	FavoriteAppContainerView favoriteContainer;
	/**
	 * Created with the fragment itself, so it exists before any section receives it.
	 */
	private Handler handler = new FragmentHandler(this);

	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		containers = new ArrayList();
		// onCreate runs before onActivityCreated, so the sections are built with this activity as
		// their context.
		context = this.getActivity();
	}

	public View onCreateView( LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.menu_list, null);
	}

	public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// Kept in its own field so BaseActivity can refresh it after the favourite app picker
		// returns.
		favoriteContainer = new FavoriteAppContainerView(context, handler);
		// Open, close and destroy events reach the sections in the order they are added here.
		containers.add(new ShortcutContainerView(context, handler));
		containers.add(new SidebarView(context, handler));
		containers.add(new RecentAppsContainerView(context, handler));
        containers.add(favoriteContainer);
        containers.add(new KKtoolsContainerView(context, handler));
        // The one section built without the shared handler.
        containers.add(new CleanupToolView(context));
        // The adapter is set only after every section is in the list, because it reads the list's
        // size directly.
        setListAdapter(new SidebarListAdapter(this));
	}

	public void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		// containers is null until onCreate has run.
		if(containers!=null) for(Object obj : containers) {
			BaseContainer container = (BaseContainer) obj;
			container.onDestroy();
		}
	}

	// notify the containers that the sidebar has opened
	public final void openSidebar() {
		// Before onCreate there are no sections to tell, but the event is still logged.
		if(containers!=null) for(Object obj : containers) {
			BaseContainer container = (BaseContainer) obj;
			container.onOpen();
		}
		// Analytics failures are swallowed so they cannot interrupt notifying the sections.
		try {
			Analytics.logEvent("Launcher", "openSidebar");
		} catch(Exception e) {
			
		}
	}

	// notify the containers that the sidebar has closed
	public final void closeSidebar() {
		if(containers!=null) for(Object obj : containers) {
			BaseContainer container = (BaseContainer) obj;
			container.onClose();
		}
		try {
			Analytics.logEvent("Launcher", "closedSidebar");
		} catch(Exception e) {
			
		}
	}

	/**
	 * Broadcast action that RecentAppsContainerView registers for.
	 */
	public static String updateAction = "action_update_recentapps";
}
