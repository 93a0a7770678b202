// Stand-in for the recommended-apps (install promotion) offer list: it has no offers.
package com.telvavio.afastwidget;

import android.content.Context;

import java.util.ArrayList;

final class PickLoader {
    private PickLoader() {
    }

    /** Adds the offered apps (PickData) to out: none. */
    static void load(Context context, ArrayList out) {
    }
}
