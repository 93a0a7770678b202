/*
 * Launcher widget that shows how much memory is in use, as a clipped fill drawable and a
 * percentage, and starts a cleanup when tapped. The fill drawable is picked by level band (up to
 * 50, up to 85, above 85) and comes from the current theme when one is set. refreshProgress
 * measures memory, sets the level and saves the used bytes and fraction in the preferences that
 * CleanTask reads as its starting point. Touch offsets recorded on ACTION_DOWN let CleanTask place
 * a copy of the icon over the real one. animateAway flies that copy away, and hideAndReset clears
 * the static running flag.
 */
package com.telvavio.afastwidget;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.telvavio.cleanupwidget.MemoryInfo;
import com.telvavio.launcher.FastWidgetView;
import com.telvavio.launcher.DragLayer;
import com.telvavio.launcher.Launcher;
import com.telvavio.launcher.util.BitmapUtils;
import com.telvavio.launcher.widget.ClearProgressTextView;
import com.midelor.ThemeUtils;
import com.midelor.theme.ThemePrefs;

public final class CleanupWidget extends FastWidgetView {
	int touchX;
	int touchY;
	Bitmap snapshot;
	/**
	 * Runs refreshRunnable after the widget becomes visible.
	 */
	private Handler handler = new Handler();
	private Runnable refreshRunnable = new RefreshTask(this);
	ImageView progressIcon;
	ClearProgressTextView progressText;
	/**
	 * Time of the last scheduled refresh. Starting at -1 makes the first showing always refresh.
	 */
	private long lastShownTime = -1L;
	public AnimationSet animationSet;
	ImageView iconView;
	Context context;
	DragLayer dragLayer;
	View contentView;
	/**
	 * Current fill drawable, replaced when the level crosses a band, both here and in
	 * ProgressAnimator.
	 */
	ClipDrawable clipDrawable;
	ImageView launcherIcon;
	/**
	 * Static, so every instance shares it. It is true from CleanTask.onPreExecute until
	 * hideAndReset.
	 */
	static boolean running = false;

	@Override
	public final String getTitle() {
		return null;
	}

	/**
	 * Set on each ACTION_DOWN and read by CleanTask to place the icon copy.
	 */
	int offsetLeft;
	int offsetTop;
	int rawOffsetX;
	int rawOffsetY;

	public static boolean isRunning() {
		return running;
	}

	public final boolean onTouchEvent(MotionEvent ev) {
		Launcher.handleWidgetTouch(context, contentView, ev);
		return super.onTouchEvent(ev);
	}

	public CleanupWidget(Context context) {
		super(context);
		this.context = context;
		// The context must be the Launcher, or this cast throws.
		dragLayer = ((Launcher) context).getDragLayer();
		View view = LayoutInflater.from(context).inflate(2130968660, null);
		addView(view);
		contentView = view.findViewById(2131493166);
		progressIcon = (ImageView) view.findViewById(2131493167);
		clipDrawable = (ClipDrawable) progressIcon.getDrawable();
		progressText = (ClearProgressTextView) findViewById(2131493169);
		launcherIcon = (ImageView) findViewById(2131493168);
		launcherIcon.setVisibility(View.VISIBLE);
		launcherIcon.setImageDrawable(getResources().getDrawable(2130837626));

		String themePackage = ThemePrefs.getThemePackage(context);
		// An empty theme package means no theme, and the layout's own drawables stay.
		if (!themePackage.equals("")) {
			Drawable progress = ThemeUtils.getThemeDrawable(
					"clearing_bg", themePackage);
			BitmapDrawable bd = (BitmapDrawable) ThemeUtils.getThemeDrawable(
					"clearing_launcher", themePackage);
			// Both theme drawables are needed; if either is missing, nothing is replaced.
			if (progress != null && bd != null) {
				progressIcon.setBackgroundDrawable(progress);

				Bitmap bmp = bd.getBitmap();
				// The theme's launcher bitmap is scaled by 0.6 before use.
				Bitmap scaledBmp = BitmapUtils.scaleBitmap(bmp, 0.6f);
				launcherIcon.setImageBitmap(scaledBmp);
			}
		}

		view.setOnClickListener(new BoostClickListener(this));

	}

	@Override
	protected final void onWindowVisibilityChanged(int visibility) {

		long currentTime = System.currentTimeMillis();

		if (visibility == VISIBLE) {

			// A refresh is scheduled one second after the widget becomes visible, at most once per
			// 5 seconds. Hiding the widget cancels a pending refresh.
			if (currentTime - lastShownTime > 5000) {
				if (handler != null && refreshRunnable != null)
					handler.postDelayed(refreshRunnable, 1000);
				lastShownTime = currentTime;

			}
		} else if (handler != null && refreshRunnable != null)
			handler.removeCallbacks(refreshRunnable);


		super.onWindowVisibilityChanged(visibility);
	}

	@Override
	protected final void onAttachedToWindow() {
		refreshProgress();
		super.onAttachedToWindow();
	}

	public final void refreshProgress() {

		Drawable min = null;
		Drawable mid = null;
		Drawable full = null;

		long totalMemory = MemoryInfo.getTotalMemory();
		// Memory in use: total minus available.
		long usedMemory = totalMemory - MemoryInfo.getAvailableMemory(context);

		// Example: 2 GB used of 4 GB gives 0.5, shown as 50 with clip level 5000.
		float startLevel = (float) usedMemory / totalMemory;

		progressText.setProgress(Math.round(startLevel * 100f));
		// /////theme//////////////////////////////////////////////////////////////////////////////////////////////////////
		String themePackage = ThemePrefs.getThemePackage(context);
		if (!themePackage.equals("")) {
			min = ThemeUtils.getThemeDrawable(
					"clearing_progress_min", themePackage);
			mid = ThemeUtils.getThemeDrawable(
					"clearing_progress_mid", themePackage);
			full = ThemeUtils.getThemeDrawable(
					"clearing_progress_full", themePackage);

		}

		// Bands: 0 to 50 uses min, 51 to 85 mid, and above 85 full. A theme drawable is wrapped in
		// a ClipDrawable that fills from the bottom; otherwise a built-in resource is used.
		if (Math.round(startLevel * 100f) <= 50) {

			if (min != null) {
				min = new ClipDrawable(min, Gravity.BOTTOM, ClipDrawable.VERTICAL);
				progressIcon.setImageDrawable(min);
			} else
				progressIcon.setImageDrawable(getResources().getDrawable(
						2130837635));

			// This cast assumes the built-in resource is itself a ClipDrawable.
			clipDrawable = (ClipDrawable) progressIcon.getDrawable();
		}

		else if (Math.round(startLevel * 100f) > 50 && Math.round(startLevel * 100f) <= 85) {

			if (mid != null) {
				mid = new ClipDrawable(mid, Gravity.BOTTOM, ClipDrawable.VERTICAL);
				progressIcon.setImageDrawable(mid);

			} else
				progressIcon.setImageDrawable(getResources().getDrawable(
						2130837634));

			clipDrawable = (ClipDrawable) progressIcon.getDrawable();
		}

		else if (Math.round(startLevel * 100f) > 85) {

			if (full != null) {
				full = new ClipDrawable(full, Gravity.BOTTOM, ClipDrawable.VERTICAL);
				progressIcon.setImageDrawable(full);
			} else
				progressIcon.setImageDrawable(getResources().getDrawable(
						2130837633));

			clipDrawable = (ClipDrawable) progressIcon.getDrawable();
		}
		// These values are saved only when a fill drawable exists; they become the next cleanup's
		// starting level and comparison size.
		if (clipDrawable != null) {
			clipDrawable.setLevel(Math.round(startLevel * 100f) * 100);

			context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).edit()
					.putLong("RemainMemorySize", usedMemory).commit();
			context.getSharedPreferences("cleanup_widget_pref", Context.MODE_PRIVATE).edit()
					.putFloat("progress", startLevel).commit();
		}

	}

	public final boolean dispatchTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			touchX = (int) event.getX();
			touchY = (int) event.getY();

			// Touch offsets inside the launcher icon, whose position is counted from its
			// FrameLayout parent. Example: touch x 120, icon left 20 and parent left 50 give
			// offsetLeft 50.
			offsetTop = touchY - launcherIcon.getTop()
					- (((FrameLayout) launcherIcon.getParent()).getTop());
			offsetLeft = touchX - launcherIcon.getLeft()
					- (((FrameLayout) launcherIcon.getParent()).getLeft());

			// Screen minus view coordinates, which is the view's own position on screen.
			rawOffsetX = (int) (event.getRawX() - touchX);
			rawOffsetY = (int) (event.getRawY() - touchY);
			break;
		}
		return super.dispatchTouchEvent(event);
	}

	/**
	 * Needs iconView from CleanTask.onPreExecute. It shows the copy and moves it up 400 px while
	 * fading it out over one second.
	 */
	public final void animateAway() {
		iconView.setVisibility(View.VISIBLE);
		iconView.setAlpha(1f);
		TranslateAnimation translateAnimation = new TranslateAnimation(0, 0, 0, -400.0F);
		AlphaAnimation alphaAnimation = new AlphaAnimation(1.0F, 0.0F);
		animationSet = new AnimationSet(true);
		animationSet.addAnimation(translateAnimation);
		animationSet.addAnimation(alphaAnimation);
		animationSet.setDuration(1000L);

		animationSet.setAnimationListener(new IconAnimationListener(this));
		iconView.startAnimation(animationSet);

	}

	/**
	 * Hides the icon copy without removing it, so CleanTask can reuse it, and lets a tap start a
	 * new cleanup.
	 */
	public final void hideAndReset() {
		if (iconView != null) {
			if (iconView.getParent() != null) {
				iconView.setVisibility(View.GONE);
			}
		}
		running = false;

	}

	/**
	 * execute runs CleanTask.onPreExecute at once on this thread, so the running flag is set
	 * before the click handler returns.
	 */
	protected final void startCleaning() {
		(new CleanTask(this)).execute(new Integer[0]);
	}

}
