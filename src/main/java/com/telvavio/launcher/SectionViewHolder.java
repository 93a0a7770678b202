/*
 * Caches one grid row's section label and four app cells for reuse.
 */
package com.telvavio.launcher;

import android.widget.TextView;

final class SectionViewHolder {
    TextView sectionLabel;
    BubbleTextView cell1;
    BubbleTextView cell2;
    BubbleTextView cell3;
    BubbleTextView cell4;
}
