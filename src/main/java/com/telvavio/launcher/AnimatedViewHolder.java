/*
 * Holds one view in a non-final field, so it can be replaced after construction.
 */
package com.telvavio.launcher;

import android.view.View;

/** The view that a running view animation belongs to. */
final class AnimatedViewHolder {
    View view;

    AnimatedViewHolder(View view) {
        this.view = view;
    }
}
