/*
 * A single-line, centered, end-ellipsized text view that meets the Checkable interface without
 * keeping any state: setChecked and toggle do nothing, and isChecked always returns false.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

final class CheckableTextView extends TextView implements Checkable {

    public CheckableTextView(Context context) {

        super(context);

        setGravity(Gravity.CENTER_HORIZONTAL);
        setMaxLines(1);
        setEllipsize(TextUtils.TruncateAt.END);
    }

    @Override
    public final void setChecked(boolean checked) {

    }

    @Override
    public final boolean isChecked() {

        return false;
    }

    @Override
    public final void toggle() {

    }
}
