/*
 * Caches one list row's icon and label so recycled rows skip lookups.
 */
package com.telvavio.launcher;

import android.widget.ImageView;
import android.widget.TextView;

final class AppViewHolder {
    ImageView icon;
    TextView label;
}
