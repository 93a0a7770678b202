package com.telvavio.launcher;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * A widget of the launcher's own (not an app widget): it stands on the desktop like one, as a
 * SpecialApp whose provider is the widget's class.
 */
public class FastWidgetView extends FrameLayout {
    public FastWidgetView(Context context) {
        super(context);
    }

    /** The name the widget list and the delete dialog show. */
    public String getTitle() {
        return getClass().getSimpleName();
    }
}
