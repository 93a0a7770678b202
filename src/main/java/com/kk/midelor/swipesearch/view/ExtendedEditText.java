/*
 * An EditText that offers the back key release to a listener before the input method handles it.
 * If the listener returns false or none is set, the normal behaviour follows.
 */
package com.kk.midelor.swipesearch.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.EditText;

import com.midelor.OnBackKeyListener;

/** A search field (of the swipe search and the drawer's search bar) that hands the back key to its callback before the keyboard takes it. */
public class ExtendedEditText extends EditText {
    private OnBackKeyListener callback;

    public ExtendedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Both setters store the same field, so the last one called wins.
     */
    public void setCallback(SearchInputCallback callback) {
        setOnBackKeyListener(callback);
    }

    public void setOnBackKeyListener(OnBackKeyListener callback) {
        this.callback = callback;
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Only the key release is offered, and only a true result consumes it; the press always
        // reaches super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP && callback != null
                && callback.onBackKey()) {
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }
}
