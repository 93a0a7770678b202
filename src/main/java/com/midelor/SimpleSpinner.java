/*
 * setAdapter and setOnItemSelectedListener must come before showDropDown, which builds a new modal
 * ListPopupWindow on each call, half the screen wide, over the stored adapter. A click closes that
 * popup and passes the adapter's entry at the clicked position to the listener, if one is set.
 */
package com.midelor;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListPopupWindow;

/** A menu button: showDropDown lists its entries under the anchor and reports the one picked. */
public class SimpleSpinner extends ImageView implements AdapterView.OnItemClickListener {
    private SpinnerItemAdapter adapter;
    private OnSpinnerItemSelectedListener listener;
    ListPopupWindow popup;

    public SimpleSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(SpinnerItemAdapter adapter) {
        this.adapter = adapter;
    }

    public void setOnItemSelectedListener(OnSpinnerItemSelectedListener listener) {
        this.listener = listener;
    }

    public void showDropDown(View anchor) {
        // A new popup on each call; the field keeps the latest one, which onItemClick dismisses.
        popup = new ListPopupWindow(getContext());
        popup.setAdapter(adapter);
        popup.setAnchorView(anchor);
        // E.g. a screen 1080 px wide gives a list 540 px wide.
        popup.setWidth(getResources().getDisplayMetrics().widthPixels / 2);
        // Modal, so a touch outside closes the list instead of reaching the views below.
        popup.setModal(true);
        popup.setOnItemClickListener(this);
        popup.show();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        popup.dismiss();
        if (listener != null) {
            listener.onItemSelected(adapter.getItem(position));
        }
    }
}
