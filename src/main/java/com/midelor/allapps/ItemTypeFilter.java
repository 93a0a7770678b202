package com.midelor.allapps;

/**
 * Merges every section whose first item has view type 1.
 */
final class ItemTypeFilter implements SectionMergeAlgorithm {

    /**
     * Ignores every argument except the first section. It merges whenever that section's first
     * item has view type 1.
     */
    @Override
    public boolean shouldMerge(final SectionInfo first,
                            final SectionInfo second, final int itemIndex,
                            final int cols, final int rowIndexInGrid) {
        return first.firstAppItem.viewType == 1;
    }
}
