/*
 * A tap opens SimpleSpinner's drop-down, anchored to this button, and the picked entry goes to the
 * listener set on SimpleSpinner. As a ScrollStateListener, the button is told after each scroll of
 * the app list. It shows itself only while the first visible item is at position 0 or 1.
 */
package com.midelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

import com.rey.material.drawable.SwitchIconDrawable;

/** The round floating menu button of the drawer: a tap lists the options; it hides while the list is scrolled down. */
public class FloatingSpinner extends SimpleSpinner implements ScrollStateListener, View.OnClickListener {
    int popupStyle;

    public FloatingSpinner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The button is its own click listener, so every tap reaches onClick.
        setOnClickListener(this);
    }

    public void setPopupStyle(int style) {
        popupStyle = style;
    }

    /** The button's background, under its icon. */
    public Drawable getButtonBackground() {
        return getBackground();
    }

    public void setIcon(SwitchIconDrawable icon, boolean animate) {
        setImageDrawable(icon);
    }

    @Override
    public void onClick(View v) {
        showDropDown(this);
    }

    @Override
    public void updateFabVisibility(RecyclerView recyclerView) {
        int first = ((LinearLayoutManager) recyclerView.getLayoutManager()).findFirstVisibleItemPosition();
        // The layout manager must be a LinearLayoutManager, which includes GridLayoutManager. An
        // empty list reports -1 (NO_POSITION), which hides the button, and so does position 2 or
        // later.
        setVisibility(first == 0 || first == 1 ? VISIBLE : INVISIBLE);
    }
}
