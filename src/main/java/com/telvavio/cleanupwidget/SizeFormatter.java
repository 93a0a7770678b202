/*
 * Formats a byte count in binary units with a dot as decimal mark: 1610612736 gives "1.5 GB", and
 * 1073741823 gives "1023 MB" because the shift drops the remainder.
 */
package com.telvavio.cleanupwidget;

import java.util.Locale;

/** Memory sizes as the cleaning tools show them. */
public final class SizeFormatter {
    private SizeFormatter() {
    }

    /** "1.5 GB" from 1 GB on, else whole megabytes ("512 MB"). */
    public static String format(long bytes) {
        if (bytes >= 1L << 30) {
            return String.format(Locale.US, "%.1f GB", bytes / (float) (1L << 30));
        }
        return (bytes >> 20) + " MB";
    }
}
