/*
 * Animates a BoostTask progress bar every 15 ms. It counts levelSteps down to zero, then counts
 * shownSteps up to the target percent given at construction, then toasts the megabytes freed.
 */
package com.telvavio.afastwidget;

import android.widget.Toast;

final class ProgressTicker implements Runnable {
	final BoostTask owner;
	private final float targetProgress;

	ProgressTicker(BoostTask owner, float targetProgress) {
		this.owner = owner;
		this.targetProgress = targetProgress;
	}

	public final void run() {
		// Count the progress down to zero first, then up to the new level
		if (owner.levelSteps > 0) {
			owner.levelSteps--;
			owner.widget.progressBar.setProgress(owner.levelSteps);
			owner.widget.progressBar.postDelayed(this, 15L);
		} else if (owner.shownSteps < Math.round(targetProgress * 100.0F)) {
			owner.shownSteps++;
			owner.widget.progressBar.setProgress(owner.shownSteps);
			owner.widget.progressBar.postDelayed(this, 15L);
		} else {
			// Difference in megabytes between before and after the cleanup
			float usedMbAfter = (float) (owner.remainMemory >> 20);
			// Freed megabytes are savedRemainSize minus remainMemory, each shifted right 20 bits.
			// Zero or less shows the fixed message.
			int freedMb = (int) ((float) (owner.savedRemainSize >> 20) - usedMbAfter);
			if (freedMb <= 0) {
				Toast.makeText(owner.widget.context, 2131558967, Toast.LENGTH_SHORT).show();
			} else {
				String boostTxt = owner.widget.context.getString(2131558968,
						freedMb);
				Toast.makeText(owner.widget.context, boostTxt, Toast.LENGTH_SHORT).show();
			}
			owner.widget.progressBar.removeCallbacks(this);
		}
	}
}
