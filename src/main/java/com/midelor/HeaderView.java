/*
 * A View that draws nothing; getExtraSize reads the all_apps_padding dimension in pixels and
 * doubles it, so 8 px of padding gives 16.
 */
package com.midelor;

import android.content.Context;
import android.view.View;

import com.telvavio.launcher.R;

/** The square at the top of the grid drawer's list: a drawer icon with the list's padding on each side. */
public class HeaderView extends View {
    public HeaderView(Context context) {
        super(context);
    }

    /** What the square adds to the icon's size: the padding on both sides. */
    public int getExtraSize() {
        return 2 * getResources().getDimensionPixelSize(R.dimen.all_apps_padding);
    }
}
