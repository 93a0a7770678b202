/*
 * Runs one memory cleanup for the widget as an AsyncTask. onPreExecute reads the saved progress,
 * sets the shared running flag, places a snapshot of the launcher icon on the drag layer and
 * starts ProgressAnimator. doInBackground cleans memory and measures it, and onPostExecute stores
 * the new used fraction as targetProgress for ProgressAnimator to count up to. ProgressAnimator
 * reads and writes these fields on the UI thread.
 */
package com.telvavio.afastwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.AsyncTask;
import android.view.View;
import android.widget.ImageView;

import com.telvavio.cleanupwidget.MemoryInfo;
import com.telvavio.launcher.DragLayer;
import com.midelor.theme.ThemePrefs;
import com.midelor.ThemeUtils;

final class CleanTask extends AsyncTask {
	final CleanupWidget widget;
	String emptyTitle = "";
	String emptyNote = "";
	/**
	 * Set by cleanMemory on the worker thread and read afterwards on the UI thread.
	 */
	long totalMemory = 0L;
	long usedMemory = 0L;
	/**
	 * Percent still to count down from the saved level.
	 */
	int levelSteps;
	float displayProgress;
	/**
	 * Used bytes saved before this cleanup, compared with usedMemory to get the megabytes freed.
	 */
	long savedRemainSize;
	int shownSteps;
	/**
	 * Stays -1 until onPostExecute sets the used fraction, which tells ProgressAnimator it may
	 * count up.
	 */
	float targetProgress;
	Runnable animationRunnable;
	@Override
	protected final Object doInBackground(Object... params) {
		
		return cleanMemory();
	}

	@Override
	protected final void onPostExecute(Object result) {
		
		super.onPostExecute(result);
		SharedPreferences sp = widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		// Example: 1.5 GB used of 3 GB gives 0.5, which is saved as the next cleanup's starting
		// level.
		targetProgress = (float) usedMemory / totalMemory;

		sp.edit().putFloat("progress", targetProgress)
				.commit();

		// The animator stops reposting itself when its count-down ends while targetProgress is
		// still -1, so this post restarts it to count up to the new level.
		if (widget.clipDrawable != null) {
			if (animationRunnable != null) {
				widget.progressIcon.postDelayed(animationRunnable, 20L);
			}
		}
		widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).edit()
				.putLong("RemainMemorySize", usedMemory).commit();

	}

	CleanTask(CleanupWidget widget) {
		super();
		this.widget = widget;
	}

	

	@Override
	protected final void onPreExecute() {
		SharedPreferences sp = widget.context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE);
		displayProgress = sp.getFloat("progress", 0f);
		savedRemainSize = sp.getLong("RemainMemorySize", 0L);
		CleanupWidget.running = true;

		String themePackage = ThemePrefs.getThemePackage(widget.context);
		Drawable min = ThemeUtils.getThemeDrawable(
				"clearing_progress_min", themePackage);
		Drawable mid = ThemeUtils.getThemeDrawable(
				"clearing_progress_mid", themePackage);
		Drawable full = ThemeUtils.getThemeDrawable(
				"clearing_progress_full", themePackage);

		widget.launcherIcon.setDrawingCacheEnabled(true);
		// Copies the drawing cache into its own bitmap before the cache is destroyed on the next
		// line.
		widget.snapshot = Bitmap.createBitmap(widget.launcherIcon.getDrawingCache());
		widget.launcherIcon.destroyDrawingCache();

		// Place a copy of the launcher icon on the drag layer at the touch position
		if (widget.iconView == null) {
			widget.iconView = new ImageView(widget.context.getApplicationContext());
		}
		widget.iconView.setImageBitmap(widget.snapshot);

		DragLayer.LayoutParams lp = new DragLayer.LayoutParams(0, 0);
		lp.width = widget.snapshot.getWidth();
		lp.height = widget.snapshot.getHeight();

		// touchX minus offsetLeft is the icon's left edge inside the widget, and rawOffsetX moves
		// that to screen coordinates, so the copy covers the real icon.
		lp.x = widget.touchX
				- widget.offsetLeft + widget.rawOffsetX;
		lp.y = widget.touchY
				- widget.offsetTop + widget.rawOffsetY;
		lp.customPosition = true;
		widget.iconView.setLayoutParams(lp);

		// The image view is reused across cleanups and is added to the drag layer only once.
		if (widget.iconView.getParent() == null) {
			widget.dragLayer.addView(widget.iconView);
		}

		// Stays hidden until animateAway shows it.
		widget.iconView.setVisibility(View.INVISIBLE);

		// Example: saved progress 0.734 rounds to 73 steps to count down.
		levelSteps = Math.round(displayProgress * 100);
		shownSteps = 0;
		targetProgress = -1.0f;

		if (widget.clipDrawable != null) {
			// Without a clipDrawable no animator runs, and so no result toast appears.
			animationRunnable = new ProgressAnimator(this, min, mid, full);
			widget.progressIcon.postDelayed(animationRunnable, 600L);
		}

		super.onPreExecute();

	}

	/**
	 * Runs on the worker thread, and used memory is total minus available after the cleanup.
	 */
	private Integer cleanMemory() {

		MemoryInfo.cleanMemory(this.widget.context);
		totalMemory = MemoryInfo.getTotalMemory();
		usedMemory = totalMemory
				- MemoryInfo.getAvailableMemory(this.widget.context);

		return 0;

	}
}
