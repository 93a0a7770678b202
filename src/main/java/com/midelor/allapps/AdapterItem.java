/*
 * A mutable record of one list cell. The constructor sets position, view type, section name and
 * app, and rowIndex stays 0 until it is set. Only code in this package can create one, because the
 * constructor is package-private.
 */
package com.midelor.allapps;

import com.midelor.AppInfo;

/** One cell of the drawer's list. */
public class AdapterItem {
    public static final int SECTION_BREAK = 0;
    public static final int APP_ICON = 1;
    /** An app of the "new apps" row. */
    public static final int RECENT_ICON = 2;

    public int position;
    public int viewType;
    public int rowIndex;
    public String sectionName;
    public AppInfo appInfo;

    AdapterItem(int position, int viewType, String sectionName, AppInfo appInfo) {
        this.position = position;
        this.viewType = viewType;
        this.sectionName = sectionName;
        this.appInfo = appInfo;
    }
}
