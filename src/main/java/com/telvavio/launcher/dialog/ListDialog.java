/*
 * A dialog with no title whose content is one FrameLayout holder. setListView swaps a ListView
 * into that holder and sizes it to wrap its content.
 */
package com.telvavio.launcher.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A dialog without a title that shows one list.
 */
public class ListDialog extends Dialog {
    private final FrameLayout content;

    public ListDialog(Context context) {
        super(context);
        // Must run before setContentView, because the platform rejects window features requested
        // after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        content = new FrameLayout(context);
        setContentView(content);
    }

    /** Shows the list, wrapping its content; the caller may change the width afterwards. */
    public void setListView(ListView listView) {
        // Clears any earlier list so that repeated calls show only the latest one.
        content.removeAllViews();
        content.addView(listView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }
}
