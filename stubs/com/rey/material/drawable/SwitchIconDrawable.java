// Stand-in for the Material widget library's two-state icon drawable (the served library has none):
// shows the first drawable, or the second one turned by the given angle once switched.
package com.rey.material.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

public class SwitchIconDrawable extends Drawable {
    private final Drawable first;
    private final Drawable second;
    private float rotation;
    private boolean switched;

    public SwitchIconDrawable(Drawable first, Drawable second) {
        this.first = first;
        this.second = second;
    }

    /** The angle the icon turns to in its second state. */
    public void setSwitchedRotation(float degrees) {
        rotation = degrees;
    }

    /** Switches between the two states. */
    public void setSwitched(boolean secondState) {
        switched = secondState;
        invalidateSelf();
    }

    private Drawable current() {
        return switched && second != null ? second : first;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        if (first != null) first.setBounds(bounds);
        if (second != null) second.setBounds(bounds);
    }

    @Override
    public void draw(Canvas canvas) {
        Drawable shown = current();
        if (shown == null) return;
        canvas.save();
        if (switched) canvas.rotate(rotation, getBounds().exactCenterX(), getBounds().exactCenterY());
        shown.draw(canvas);
        canvas.restore();
    }

    @Override
    public int getIntrinsicWidth() {
        return first == null ? -1 : first.getIntrinsicWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return first == null ? -1 : first.getIntrinsicHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        if (first != null) first.setAlpha(alpha);
        if (second != null) second.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
