/*
 * Each SpinnerItem shows as one simple_list_item_1 text row, filled from its toString, which is
 * its label.
 */
package com.midelor;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** The rows of a drawer menu. */
public class SpinnerItemAdapter extends ArrayAdapter<SpinnerItem> {
    public SpinnerItemAdapter(Context context, List<SpinnerItem> items) {
        super(context, android.R.layout.simple_list_item_1, items);
    }
}
