/*
 * AppsList calls this once for each new section; returning true leaves out the break item.
 */
package com.midelor.allapps;

/** Decides whether a letter section goes on in the row of the one before it, with no break. */
public interface SectionMergeAlgorithm {
    boolean shouldMerge(SectionInfo first, SectionInfo second, int itemIndex, int cols, int rowIndex);
}
