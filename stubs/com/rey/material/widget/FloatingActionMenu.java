// Stand-in for the Material widget library's floating action menu (the served library has none):
// the last child is the main button; a tap on it shows or hides the other buttons (the options).
package com.rey.material.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

public class FloatingActionMenu extends LinearLayout implements View.OnClickListener {
    private View shadow;
    private boolean opened;

    public FloatingActionMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        mainButton().setOnClickListener(this);
        show(false);
    }

    private View mainButton() {
        return getChildAt(getChildCount() - 1);
    }

    /** The view dimmed behind the open menu. */
    public void setShadowView(View shadow) {
        this.shadow = shadow;
    }

    /** The main button's icon. */
    public void setMainIcon(Drawable icon) {
        if (mainButton() instanceof ImageView) {
            ((ImageView) mainButton()).setImageDrawable(icon);
        }
    }

    /** Closes the menu. */
    public void close() {
        show(false);
    }

    /** Whether the menu is open. */
    public boolean isOpened() {
        return opened;
    }

    private void show(boolean open) {
        opened = open;
        for (int i = 0; i < getChildCount() - 1; i++) {
            getChildAt(i).setVisibility(open ? VISIBLE : GONE);
        }
        if (shadow != null) {
            shadow.setVisibility(open ? VISIBLE : GONE);
        }
    }

    @Override
    public void onClick(View v) {
        if (isEnabled()) {
            show(!opened);
        }
    }
}
