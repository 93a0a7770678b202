package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

/**
 * A row whose image child glows while the row is pressed or focused, as HolographicImageView does.
 */
public class HolographicLinearLayout extends LinearLayout {
    private final HoloStateDrawableFactory stateHelper;
    boolean focusedState;
    boolean pressedState;

    public HolographicLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        stateHelper = new HoloStateDrawableFactory(context);
        setOnTouchListener(new HolographicLayoutPressListener(this));
        setOnFocusChangeListener(new HolographicLayoutFocusListener(this));
    }

    @Override
    protected void drawableStateChanged() {
        super.drawableStateChanged();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child instanceof ImageView && ((ImageView) child).getDrawable() != null) {
                stateHelper.applyStateDrawable((ImageView) child);
                ((ImageView) child).getDrawable().setState(getDrawableState());
                child.invalidate();
            }
        }
    }
}
