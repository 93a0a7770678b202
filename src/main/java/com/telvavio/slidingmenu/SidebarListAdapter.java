/*
 * Lets the sidebar's ListView show the fragment's section views, one per row, in list order. Every
 * call reads fragment.containers live, so the list must be filled before the adapter is asked for
 * rows. Each section view moves into whichever row currently shows its position.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

/**
 * Each list row wraps one container view taken from the fragment. The item id is the row's
 * position.
 */
public final class SidebarListAdapter extends BaseAdapter {

	final SidebarListFragment fragment;

	public SidebarListAdapter(SidebarListFragment sidebarListFragment) {

		this.fragment = sidebarListFragment;
	}

	@Override
	public final int getCount() {
		// A section added later is counted only when the list view asks again, for example after
		// it is told the data changed.
		return fragment.containers.size();
	}

	@Override
	public final Object getItem(int position) {
		return fragment.containers.get(position);
	}

	@Override
	public final long getItemId(int position) {
		// Positions double as ids, so an id no longer names the same section if the list is
		// reordered.
		return position;
	}

	@Override
	public final View getView(int position, View view, ViewGroup parent) {
		if (view == null) {
			LayoutInflater inflater = LayoutInflater.from(fragment.context);
			// A new row is inflated only when the list view has none to recycle.
			view = inflater.inflate(R.layout.list_sample_item, null);
		}
		try {
			BaseContainer child = (BaseContainer) fragment.containers.get(position);
			// A recycled row still holds the container it showed before, so it is emptied first.
			// A view can have only one parent, so the container is detached before being added.
			// removeAllViews empties that whole previous row. A failed lookup, such as a null
			// child, leaves the row without the container.
			((ViewGroup) view).removeAllViews();
			if (child.getParent() != null) {
				((ViewGroup) child.getParent()).removeAllViews();
			}
			((ViewGroup) view).addView(child);
		}catch (Exception ex) {
			//child could be null
		}
		return view;
	}
}
