/*
 * AppsList creates one per section on each rebuild; touchFraction runs from 0 up to, but not
 * including, 1.
 */
package com.midelor.allapps;

/** A stop of the fast scroller: the letter, where on the bar it sits, and the item it scrolls to. */
public class FastScrollItem {
    public String sectionName;
    public float touchFraction;
    public Section section;
    public AdapterItem targetItem;
}
