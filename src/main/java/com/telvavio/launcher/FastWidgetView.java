package com.telvavio.launcher;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A widget of the launcher's own (not an app widget): it stands on the desktop like one, as a
 * SpecialApp whose provider is the widget's class. Holding it down anywhere is its long press.
 */
public class FastWidgetView extends FrameLayout {
    final LongPressHelper longPress = new LongPressHelper(this);
    /** Set once a press turned into a long press: the rest of that touch is the widget's. */
    boolean longPressed;

    public FastWidgetView(Context context) {
        super(context);
    }

    /** The name the widget list and the delete dialog show. */
    public String getTitle() {
        return getClass().getSimpleName();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        return Launcher.handleWidgetTouch(getContext(), this, event);
    }

    @Override
    public boolean performLongClick() {
        longPressed = true;
        return super.performLongClick();
    }
}
