/*
 * A TextView subclass that adds no behavior. Its four constructors pass straight to TextView, and
 * the four-argument one uses the constructor TextView gained in API 21.
 */
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class SearchTextView extends TextView
{
    public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public SearchTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public SearchTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SearchTextView(Context context) {
        super(context);
    }
}
