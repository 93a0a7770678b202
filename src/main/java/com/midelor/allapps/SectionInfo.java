/*
 * Exists only during a rebuild; numApps is passed to the merge check as itemIndex.
 */
package com.midelor.allapps;

/** A letter section of the list: its break item (if any) and its first app. */
public class SectionInfo {
    public AdapterItem sectionBreakItem;
    public AdapterItem firstAppItem;
    public int numApps;
}
