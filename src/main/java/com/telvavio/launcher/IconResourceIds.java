/*
 * Holds two drawable resource ids, the primary and secondary all-apps button icons, set once when
 * the object is constructed.
 */
package com.telvavio.launcher;

public final class IconResourceIds {

	int primaryIconRes;

	int secondaryIconRes;

	public IconResourceIds() {
		
		this.primaryIconRes = R.drawable.all_apps_button_icon_holo;
		this.secondaryIconRes = R.drawable.all_apps_button_icon_holo_secondary;
	}
}
