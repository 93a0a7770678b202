package com.telvavio.launcher;

import android.view.HapticFeedbackConstants;
import android.view.MotionEvent;
import android.view.View;

final class TouchFeedbackListener implements View.OnTouchListener {
    final Launcher launcher;

    TouchFeedbackListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final boolean onTouch(View view, MotionEvent motionevent) {
        // Only these three view ids get icon touch handling. Every view gets the haptic feedback
        // below.
        if (view.getId() == 2131493442 || view.getId() == 2131493440 || view.getId() == 2131493444) {
            Launcher.handleIconTouch(
                    launcher.getApplicationContext(),
                    view,
                    motionevent);
        }
        // Feedback fires once per press.
        if ((motionevent.getAction() & MotionEvent.ACTION_MASK) == MotionEvent.ACTION_DOWN) {
            view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY);
        }
        return false;
    }
}
