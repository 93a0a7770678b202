/*
 * List adapter over the activity's PickItem rows. It binds icon, title and summary into a reused
 * row view and gives each row a click listener for its item.
 */
package com.telvavio.afastwidget;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

final class PicksAdapter extends BaseAdapter {
	final PicksShowAllActivity activity;

	PicksAdapter(PicksShowAllActivity activity) {
		super();
		this.activity = activity;
	}

	public final int getCount() {
		return activity.rows.size();
	}

	public final Object getItem(int position) {
		return activity.rows.get(position);
	}

	public final long getItemId(int position) {
		return position;
	}

	public final View getView(int position, View convertView, ViewGroup parent) {
		// A given convertView is reused; only a new row is inflated.
		if (convertView == null) {
			convertView = activity.layoutInflater.inflate(2130968768, parent, false);
		}
		PickItem pick = (PickItem) activity.rows.get(position);
		ImageView icon = (ImageView) convertView.findViewById(2131493136);
		TextView title = (TextView) convertView.findViewById(2131493138);
		TextView desc = (TextView) convertView.findViewById(2131493139);
		
		icon.setImageDrawable(pick.icon);
		title.setText(pick.title);
		desc.setText(pick.summary);

		// A new listener is set on every bind, so a reused row acts on its current item.
		convertView.setOnClickListener(new ItemClickListener(this, pick));
		return convertView;
	}
}
