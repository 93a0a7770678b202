// Stand-in for the Material widget library's floating action button (the served library's is a
// plain View that draws its own icon: it reads no android:src and has no inset): a round image
// button whose size, inset and icon the drawer sets.
package com.rey.material.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.rey.material.drawable.SwitchIconDrawable;

public class FloatingActionButton extends ImageButton {
    public FloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The button's size in pixels. */
    public void setSize(int size) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        if (lp != null) {
            lp.width = size;
            lp.height = size;
            setLayoutParams(lp);
        }
    }

    /** The space between the button's edge and its icon. */
    public void setIconInset(int inset) {
        setPadding(inset, inset, inset, inset);
    }

    public void setIcon(SwitchIconDrawable icon, boolean animate) {
        // The animate flag is ignored here, so the icon swaps at once, while the Material library
        // animates the swap.
        setImageDrawable(icon);
    }
}
