/*
 * Sets the base ruler's text to the section letters, maps the height of each touch to a row, and
 * reports the letter under the finger to the SearchCallback.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

/** The drawer's letter ruler: a touch on it picks the section of its letter. */
public class RulerView extends com.midelor.ui.RulerView {
    /** The ruler's sections, top to bottom, under its two end marks. */
    static final String SECTIONS = "#ABCDEFGHIJKLMNOPQRSTUVWXYZ";
    private SearchCallback listener;

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText(SECTIONS);
    }

    public void setOnSectionSelectedListener(SearchCallback listener) {
        this.listener = listener;
    }

    /** Lights the letters from start's section to end's. */
    public void setVisibleRange(String start, String end) {
        setHighlightRange(start, end);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Sending every event straight to onTouchEvent means the ruler always handles its own
        // touches.
        return onTouchEvent(event);
    }

    /** The rows are the two marks and the letters, evenly spread over the height. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getAction();
        // The ruler stays active for down and move events and turns off on up or cancel.
        setActive(action != MotionEvent.ACTION_UP && action != MotionEvent.ACTION_CANCEL);
        float rows = SECTIONS.length() + 2;
        // There are 27 sections plus 2 rows, so 29 rows. A touch at half the content height gives
        // 14.5, truncated to 14, minus 2 is 12, which is "L". The top two rows give negative
        // values and report nothing.
        int row = (int) ((event.getY() - getPaddingTop()) / (getHeight() - getPaddingTop() - getPaddingBottom()) * rows) - 2;
        // Every in-range event except ACTION_UP is reported, so the listener hears each row the
        // finger crosses.
        if (listener != null && action != MotionEvent.ACTION_UP && row >= 0 && row < SECTIONS.length()) {
            listener.onSearch(SECTIONS.substring(row, row + 1));
        }
        return true;
    }
}
