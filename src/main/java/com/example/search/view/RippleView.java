/*
 * A FrameLayout that is its own click listener and turns each tap into one onAddCard call.
 */
package com.example.search.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The "manage cards" card: a tap asks its listener to open the card manager.
 */
public class RippleView extends FrameLayout implements View.OnClickListener {
    private AddCardListener addCardListener;

    public RippleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor; calling setOnClickListener later would replace this and stop
        // onAddCard from being called.
        setOnClickListener(this);
    }

    public void setAddCardListener(AddCardListener listener) {
        addCardListener = listener;
    }

    @Override
    public void onClick(View view) {
        // With no listener set, a tap does nothing.
        if (addCardListener != null) {
            addCardListener.onAddCard();
        }
    }
}
