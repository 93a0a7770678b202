/*
 * Holds no state, so one instance can serve every merge. first.firstAppItem must not be null, or
 * shouldMerge throws NullPointerException.
 */
package com.midelor.allapps;

/**
 * Merges every section whose first item is an app icon.
 */
final class AppSectionMergeAlgorithm implements SectionMergeAlgorithm {

    /**
     * Ignores every argument except the first section. It merges whenever that section's first
     * item is an app icon.
     */
    @Override
    public boolean shouldMerge(final SectionInfo first,
                            final SectionInfo second, final int itemIndex,
                            final int cols, final int rowIndexInGrid) {
        return first.firstAppItem.viewType == AdapterItem.APP_ICON;
    }
}
