/*
 * Lays out tab buttons in a horizontal row. addTab appends a ThemeTabItem with the given icon,
 * label and click listener at a fixed width taken from dimens, and selectTab marks only the child
 * at the given index as selected.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.telvavio.launcher.R;

public class ThemeTab extends LinearLayout {

	public ThemeTab(Context context, AttributeSet attributes) {
		super(context, attributes);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	public ThemeTab(Context context) {
		super(context);
		this.context = context;
		setOrientation(LinearLayout.HORIZONTAL);
	}

	private Context context;

	public final void addTab(int iconRes, String label, OnClickListener listener) {
		ThemeTabItem tabItem = new ThemeTabItem(this.context, iconRes, label);
		tabItem.setOnClickListener(listener);
		addView(tabItem, new LinearLayout.LayoutParams(getResources().getDimensionPixelOffset(R.dimen.theme_store_tab_width), LayoutParams.WRAP_CONTENT));
	}

	/**
	 * An index outside 0 to childCount-1 clears the selection on every tab.
	 */
	public final void selectTab(int index) {
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			if (i == index) {
				child.setSelected(true);
			} else {
				child.setSelected(false);
			}
		}
	}
}
