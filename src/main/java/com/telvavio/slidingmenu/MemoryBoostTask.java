/*
 * Animates the cleanup progress bar and then reports the memory freed, re-posting itself on the
 * bar every 15 ms. Each run first counts the controller's progressPercent down to 0, then counts
 * progressStep up to the target, and finally compares the view's starting memory with the
 * controller's current memory to pick the toast.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.widget.Toast;

final class MemoryBoostTask implements Runnable {
    final CleanupTask controller;
    /**
     * Fraction of the bar to fill, scaled by 100 when compared: 0.42 gives a fill limit of 42.
     */
    private final float target;

    MemoryBoostTask(CleanupTask task, float target) {
        this.controller = task;
        this.target = target;
    }

    // Drains the bar, fills it up to the target, then reports the freed memory.
    public final void run() {
        if (this.controller.progressPercent > 0) {
            this.controller.progressPercent--;
            this.controller.cleanupView.progressBar.setProgress(this.controller.progressPercent);
            this.controller.cleanupView.progressBar.postDelayed(this, 15);
        } else if (this.controller.progressStep < Math.round(this.target * 100.0f)) {
            this.controller.progressStep++;
            this.controller.cleanupView.progressBar.setProgress(this.controller.progressStep);
            this.controller.cleanupView.progressBar.postDelayed(this, 15);
        } else {
            // Shifting right by 20 turns bytes into whole MiB before subtracting: a start of
            // 3,145,728,000 bytes is 3000 MiB, a current 2,936,012,800 is 2800 MiB, so 200 is
            // reported; 0 or less shows the no-boost text.
            float usedMb = (float) (this.controller.usedMemory >> 20);
            int boostedMb = (int) (((float) (this.controller.cleanupView.startUsedMemory >> 20)) - usedMb);
            if (boostedMb <= 0) {
                Toast.makeText(this.controller.cleanupView.context, R.string.slidemenu_memory_booster_no_boost_text, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(this.controller.cleanupView.context, this.controller.cleanupView.context.getString(R.string.slidemenu_booster_tips, boostedMb), Toast.LENGTH_SHORT).show();
            }
            // No further post is made on this branch, so the animation ends here; removeCallbacks
            // drops any copy still queued.
            this.controller.cleanupView.progressBar.removeCallbacks(this);
        }
    }
}
