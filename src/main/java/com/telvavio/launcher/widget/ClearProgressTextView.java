package com.telvavio.launcher.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/** The memory-boost widget's figure: the memory in use, in percent. */
public class ClearProgressTextView extends TextView {
    public ClearProgressTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setProgress(int percent) {
        setText(percent + "%");
    }
}
