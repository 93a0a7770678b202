/*
 * A text view used as one tab, with the label under its icon and the color set by the selection
 * state: white when selected, gray otherwise.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/**
 * One tab of a ThemeTab strip: icon above label; the selected one shows in white.
 */
public class ThemeTabItem extends TextView {

    public ThemeTabItem(Context context, int iconRes, String label) {
        super(context);
        setGravity(Gravity.CENTER);
        setText(label);
        setCompoundDrawablesWithIntrinsicBounds(0, iconRes, 0, 0);
        // Going through the override below makes a new tab start gray, not in the default text
        // color.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setTextColor(selected ? Color.WHITE : Color.GRAY);
    }
}
