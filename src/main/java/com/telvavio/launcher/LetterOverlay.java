/*
 * Shows a letter in a large centred square over the drawer view and hides it half a second after
 * the latest show call. The text view is made on first use and then reused. This object is itself
 * the runnable that hides it, so a hide is only ever posted after the view exists.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/** Shows the letter chosen on the ruler in large type over the drawer for half a second. */
final class LetterOverlay implements Runnable {
    private final Context context;
    private final KeepAppsAllAppsView view;
    private TextView letterView;

    LetterOverlay(Context context, KeepAppsAllAppsView view) {
        this.context = context;
        this.view = view;
    }

    /** The letter shows centred on the drawer; position is the touch that chose it. */
    void show(int[] position, String letter) {
        if (letterView == null) {
            letterView = new TextView(context);
            letterView.setTextSize(48);
            letterView.setTextColor(Color.WHITE);
            letterView.setBackgroundColor(0xAA000000);
            letterView.setGravity(Gravity.CENTER);
            // The square is 96 dp in pixels, e.g. 192 px at density 2.0.
            int size = Math.round(96 * context.getResources().getDisplayMetrics().density);
            view.addView(letterView, new FrameLayout.LayoutParams(size, size, Gravity.CENTER));
        }
        letterView.setText(letter);
        letterView.setVisibility(View.VISIBLE);
        // Removing the pending hide restarts the 500 ms timer, so a quick run of letters keeps the
        // overlay up until the last one is half a second old.
        view.removeCallbacks(this);
        view.postDelayed(this, 500);
    }

    @Override
    public void run() {
        letterView.setVisibility(View.GONE);
    }
}
