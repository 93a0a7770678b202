/*
 * Holds a shortcut's title, its intents and its icon, as either a bitmap or an icon resource. Only
 * the title and the two intents are set by the constructor.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.graphics.Bitmap;

final class ShortcutEntry {

	Bitmap icon;

	Intent launchIntent;

	Intent intent;

	Intent.ShortcutIconResource iconResource;

	String title;

	public ShortcutEntry(Intent intent, String title, Intent launchIntent) {

		this.intent = intent;
		this.title = title;
		this.launchIntent = launchIntent;
	}
}
