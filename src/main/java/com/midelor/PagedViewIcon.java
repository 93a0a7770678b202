/*
 * A BubbleTextView whose two-argument applyAppInfo ignores the holder and binds the app as the
 * one-argument form does.
 */
package com.midelor;

import android.content.Context;

/** An app on a page of the paged drawer. */
public class PagedViewIcon extends BubbleTextView {
    public PagedViewIcon(Context context) {
        super(context);
    }

    public void applyAppInfo(AppInfo info, Object holder) {
        applyAppInfo(info);
    }
}
