/*
 * Runs every 20 ms on the progress icon during a cleanup. It first counts the saved level down to
 * zero, then counts up to targetProgress once CleanTask has set it, switching the fill drawable at
 * the band edges 50 and 85. At the end it starts the icon's fly-away animation and toasts the
 * megabytes freed. All its state lives in the CleanTask fields, which it reads and writes on the
 * UI thread.
 */
package com.telvavio.afastwidget;

import android.graphics.drawable.ClipDrawable;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.Toast;

final class ProgressAnimator implements Runnable {
	final CleanTask task;
	private final Drawable fullDrawable;
	private final Drawable minDrawable;
	private final Drawable midDrawable;

	ProgressAnimator(CleanTask task, Drawable min, Drawable mid, Drawable full) {
		this.task = task;
		minDrawable = min;
		midDrawable = mid;
		fullDrawable = full;
	}

	@Override
	public final void run() {
		// Count the old level down first, then up to the level after cleaning
		if (task.levelSteps > 0) {
			// Going down, the check runs before the decrement: at 50 the min drawable is set
			// before 49 is shown.
			if (task.levelSteps == 50) {
				if (minDrawable != null) {
					Drawable progress = new ClipDrawable(
							minDrawable, Gravity.BOTTOM,
							ClipDrawable.VERTICAL);

					task.widget.progressIcon.setImageDrawable(progress);
				} else {
					task.widget.progressIcon.setImageDrawable(task.widget.getResources()
							.getDrawable(2130837635));
				}
				task.widget.clipDrawable = (ClipDrawable) task.widget.progressIcon.getDrawable();

			}

			// At 85 the mid drawable is set before 84 is shown.
			if (task.levelSteps == 85) {

				if (midDrawable != null) {
					Drawable progress = new ClipDrawable(
							midDrawable, Gravity.BOTTOM,
							ClipDrawable.VERTICAL);
					task.widget.progressIcon.setImageDrawable(progress);

				} else {
					task.widget.progressIcon.setImageDrawable(task.widget.getResources()
							.getDrawable(2130837634));
				}

				task.widget.clipDrawable = (ClipDrawable) task.widget.progressIcon.getDrawable();
			}
			task.levelSteps--;
			task.displayProgress = task.levelSteps;
			// The clip level is the percent times 100, on ClipDrawable's 0 to 10000 scale.
			task.widget.clipDrawable.setLevel(task.levelSteps * 100);
			task.widget.progressText.setProgress(task.levelSteps);
			task.widget.progressIcon.postDelayed(this, 20L);
		} else if (task.targetProgress != -1.0f) {
			// Example: targetProgress 0.42 rounds to 42, giving 42 up-steps of 20 ms each.
			if (task.shownSteps < Math.round(100.0f * task.targetProgress)) {
				task.shownSteps++;
				task.displayProgress = task.shownSteps;

				// Going up, the switch happens after the increment, so 50 itself already uses mid
				// and 85 uses full.
				if (task.shownSteps == 50) {


					if (midDrawable != null) {
						Drawable progress= new ClipDrawable(
								midDrawable, Gravity.BOTTOM,
								ClipDrawable.VERTICAL);

						task.widget.progressIcon.setImageDrawable(progress);
					} else {
						task.widget.progressIcon.setImageDrawable(task.widget.getResources()
								.getDrawable(2130837634));
					}
					task.widget.clipDrawable = (ClipDrawable) task.widget.progressIcon.getDrawable();
				}

				if (task.shownSteps == 85 ) {


					if (fullDrawable != null) {
						Drawable progress= new ClipDrawable(
								fullDrawable, Gravity.BOTTOM,
								ClipDrawable.VERTICAL);
						task.widget.progressIcon.setImageDrawable(progress);
					} else {
						task.widget.progressIcon.setImageDrawable(task.widget.getResources()
								.getDrawable(2130837633));
					}

					task.widget.clipDrawable = (ClipDrawable) task.widget.progressIcon.getDrawable();

				}

				task.widget.clipDrawable.setLevel(task.shownSteps * 100);
				task.widget.progressText.setProgress(task.shownSteps);
				task.widget.progressIcon.postDelayed(this, 20L);
			} else {
				// Shifting right by 20 turns bytes into whole megabytes. Example: 900 MB used
				// before and 700 MB after gives 200 freed; zero or less shows the fixed message
				// instead.
				float usedMbAfter = (float) (task.usedMemory >> 20);
				int freedMb = (int) ((float) (task.savedRemainSize >> 20) - usedMbAfter);
				task.widget.animateAway();

				if (freedMb <= 0) {
					Toast.makeText(task.widget.context, 2131558967,
							Toast.LENGTH_SHORT).show();
				} else {
					String boostTxt = task.widget.context.getString(2131558968,
							freedMb);
					Toast.makeText(task.widget.context, boostTxt, Toast.LENGTH_SHORT).show();
				}

				// Drops any pending post of this runnable, which ends the chain.
				task.widget.progressIcon.removeCallbacks(this);
			}
		}
	}
}
