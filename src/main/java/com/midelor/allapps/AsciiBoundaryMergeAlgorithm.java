/*
 * Lets a section continue in the previous section's row only near the top of the list. Both
 * section names must also be pure ASCII, or both must not be. AppsList passes the previous
 * section's app count as itemIndex and the current grid row as rowIndex. Anything whose first item
 * is not an app icon gets false.
 */
package com.midelor.allapps;

import java.nio.charset.Charset;
import java.nio.charset.CharsetEncoder;

/**
 * Merges small sections into shared rows unless they cross an
 * ASCII / non-ASCII boundary.
 */
final class AsciiBoundaryMergeAlgorithm implements SectionMergeAlgorithm {

    /**
     * One encoder is reused for every check. CharsetEncoder is not thread-safe, so calls must stay
     * on one thread.
     */
    private CharsetEncoder asciiEncoder;

    // Limits for merging a section into a shared row
    private int maxRow = 3;
    private int maxColumn = 1;
    private int maxSpan = 2;

    public AsciiBoundaryMergeAlgorithm() {
        // US-ASCII is a charset that every Java platform must support, so this lookup does not
        // fail.
        Charset asciiCharset = Charset.forName("US-ASCII");
        asciiEncoder = asciiCharset.newEncoder();
    }

    @Override
    public final boolean shouldMerge(final SectionInfo first,
                                        final SectionInfo second, final int itemIndex,
                                        final int cols, final int rowIndex) {
        boolean grid = false;
        if (first.firstAppItem.viewType == AdapterItem.APP_ICON) {
            // Row and column come from the flat index. Example: itemIndex 5 with cols 4 gives row
            // 1, column 1.
            int currentRowIndex = itemIndex / cols;
            int currentColumn = itemIndex % cols;

            // An ASCII section next to a non-ASCII one never merges, because the XOR is true when
            // exactly one side encodes.
            boolean asciiSplit = false;
            if (first.firstAppItem != null && second.firstAppItem != null) {
                asciiSplit = (asciiEncoder.canEncode(first.firstAppItem.sectionName) ^
                        asciiEncoder.canEncode(second.firstAppItem.sectionName));
            }

            // With maxColumn 1, only a previous section that left exactly one app in its last row
            // can merge. For example, cols 4 and itemIndex 9 give row 2, column 1, which passes
            // while rowIndex is below 2.
            if (currentColumn > 0 && currentColumn <= maxColumn
                    && currentRowIndex < maxRow
                    && rowIndex < maxSpan && !asciiSplit) {
                grid = true;
            }
        }
        return grid;
    }
}
