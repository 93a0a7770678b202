/*
 * An Activity that lists every pick. PickLoader.load fills items with PickData entries, each of
 * which is copied into a PickItem in rows in the same order. A PicksAdapter built with this
 * activity is then set on the list view. Resume and pause are reported to ActivityAnalytics.
 */
package com.telvavio.afastwidget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ListView;

import java.util.ArrayList;

import com.analytics.agent.ActivityAnalytics;
import com.telvavio.launcher.R;

public class PicksShowAllActivity extends Activity{
	
	/**
	 * Package-visible raw list holding one PickItem for each loaded entry, in load order.
	 */
	ArrayList rows;
	private ArrayList items;
	protected LayoutInflater layoutInflater;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		LayoutInflater proInflater = LayoutInflater.from(this);
		layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View root = proInflater.inflate(R.layout.picks_show_all, null);
		ListView list = (ListView) root.findViewById(R.id.picks_show_all_listview);
		items = new ArrayList();
		// Must fill items before the loop below. The loop casts every element to PickData, so any
		// other type throws ClassCastException.
		PickLoader.load(this, items);
		
		rows = new ArrayList();
		for (int i = 0; i < items.size(); i++) {
			PickData item = (PickData) items.get(i);
			rows.add(new PickItem(this, item.title, item.iconUrl, item.description, item.packageName, item.url));
		}
		
		// The adapter goes on the list inside root before root becomes the content view.
		list.setAdapter(new PicksAdapter(this));
		setContentView(root);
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
	
	public static final void start(Context context) {
        // Starts the activity with no extras. All of its content comes from PickLoader in
        // onCreate.
        final Intent intent = new Intent(context, PicksShowAllActivity.class);
        context.startActivity(intent);
    }
}
