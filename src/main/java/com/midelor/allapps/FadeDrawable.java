/*
 * Tracks its own alpha and reports an intrinsic size read from dimension resources, while draw
 * paints nothing. fadeIn animates the "alpha" property to 255 over 150 ms with an ObjectAnimator,
 * which reaches setAlpha. fadeOut cancels that animator and drops alpha to 0 at once. Each alpha
 * or bounds change calls invalidateSelf so the host view, set as callback, redraws and can test
 * getAlpha.
 */
package com.midelor.allapps;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.midelor.DimenIds;

/**
 * Drawable that only tracks a fading alpha value and otherwise draws nothing.
 */
public final class FadeDrawable extends Drawable {

    private final int intrinsicWidth;
    private final int intrinsicHeight;
    private int alphaValue;
    private ObjectAnimator alphaAnimator;

    /**
     * @param context used to load dimensions.
     */
    public FadeDrawable(Context context) {
        final Resources res = context.getResources();
        intrinsicWidth = res.getDimensionPixelSize(DimenIds.indicatorWidth);
        intrinsicHeight = res.getDimensionPixelSize(DimenIds.indicatorHeight);
    }

    /**
     * Fade drawable in.
     */
    public final void fadeIn() {
        // Does nothing when already opaque. Otherwise it cancels any running fade before starting
        // a new one.
        if (getAlpha() != 255) {
            alphaAnimator = cancelAnimator(alphaAnimator);

            // With a single target value, the start is taken from getAlpha, so a fade begins
            // wherever the current alpha is.
            alphaAnimator = ObjectAnimator.ofInt(this, "alpha", 255);
            alphaAnimator.setDuration(150L);
            alphaAnimator.start();
        }
    }

    /**
     * Hide drawable immediately.
     */
    public final void fadeOut() {
        // Canceling first keeps a running fade-in from raising the alpha again after it is set to
        // 0.
        if (getAlpha() != 0) {
            alphaAnimator = cancelAnimator(alphaAnimator);

            setAlpha(0);
        }
    }

    @Override
    public final int getIntrinsicWidth() {
        return intrinsicWidth;
    }

    @Override
    public final int getIntrinsicHeight() {
        return intrinsicHeight;
    }

    @Override
    public final void draw(Canvas canvas) {
        // Do Nothing.
    }

    @Override
    protected final void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        invalidateSelf();
    }

    @Override
    public final void setAlpha(int alpha) {
        // Stored here, and the value is not applied to any paint.
        alphaValue = alpha;

        invalidateSelf();
    }

    @Override
    public final int getAlpha() {
        return alphaValue;
    }

    @Override
    public final void setColorFilter(ColorFilter cf) {
        // Do Nothing.
    }

    @Override
    public final int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    /**
     * Ensure safe cancel of animators.
     *
     * @param anim animator to cancel.
     * @return null animator.
     */
    private static ObjectAnimator cancelAnimator(ObjectAnimator anim) {
        // Listeners are removed before cancel, so no end or cancel callbacks fire for the dropped
        // animator.
        if (anim != null) {
            anim.removeAllListeners();
            anim.cancel();
        }
        return null;
    }
}
