/*
 * When the animation starts, tells the running Launcher, if there is one, that the keep-apps
 * animation has begun, then runs the default start handling.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class SearchAnimationStartListener extends AnimatorListenerAdapter {

	final KeepAppsAllAppsView view;

	SearchAnimationStartListener(KeepAppsAllAppsView view) {

		this.view = view;
	}

	@Override
	public final void onAnimationStart(Animator animation) {

		if(Launcher.instance != null) {

			Launcher.instance.onKeepAppsAnimationStart();
		}

		super.onAnimationStart(animation);
	}

}
