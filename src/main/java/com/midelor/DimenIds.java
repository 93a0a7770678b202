package com.midelor;

import com.telvavio.launcher.R;

/** Dimension ids of the drawer's views. */
public final class DimenIds {
    public static final int ruler_text_size = R.dimen.ruler_font_size;

    private DimenIds() {
    }
}
