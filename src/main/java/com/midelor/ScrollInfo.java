/*
 * A mutable holder with no logic; callers fill in all three fields.
 */
package com.midelor;

/** Where the app list is scrolled to: the first visible row, its top offset and the row height. */
public class ScrollInfo {
    public int rowIndex;
    public int rowTopOffset;
    public int itemHeight;
}
