/*
 * Reloads SearchActivity's content when a connectivity broadcast finds a connected mobile or Wi-Fi
 * network while the activity's isOnline flag is false. Every such broadcast then clears the flag,
 * so only the first broadcast after onCreate skips the reload.
 */
package com.example.search;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

final class NetworkReceiver extends BroadcastReceiver{
  final SearchActivity activity;

  NetworkReceiver(SearchActivity activity) {
	  this.activity = activity;
  }

  @Override
	  public final void onReceive(Context context, Intent intent) {
		try {
			if (intent.getAction().equals(ConnectivityManager.CONNECTIVITY_ACTION)) {
				ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				NetworkInfo mobileInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
				NetworkInfo wifiInfo = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
				if (manager.getActiveNetworkInfo() != null && (mobileInfo != null && mobileInfo
						.isConnected() || wifiInfo != null && wifiInfo.isConnected())
						&& !(activity.isOnline)) {
					activity.loadContent();
				}
				activity.isOnline = false;
			}
		} catch (Exception e) {
			// Any failure, including a null action or manager, is caught and only logged.
			e.printStackTrace();
		}
	}
}
