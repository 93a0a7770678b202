package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

/**
 * The launcher's root view: it sees every touch first, hands them to the drag controller while a
 * drag runs, and animates dropped items into place.
 */
public class DragLayer extends FrameLayout {
    int lastTouchX;
    int lastTouchY;
    private DragController dragController;

    public DragLayer(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        lastTouchX = (int) ev.getX();
        lastTouchY = (int) ev.getY();
        return dragController != null && dragController.isDragging();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        lastTouchX = (int) ev.getX();
        lastTouchY = (int) ev.getY();
        return dragController != null && dragController.isDragging() && dragController.onTouchEvent(ev);
    }

    /** The view's top left in this layer's coordinates; returns the view's scale. */
    float getLocationInDragLayer(View view, int[] loc) {
        Rect r = new Rect();
        float scale = getDescendantRectRelativeToSelf(view, r);
        loc[0] = r.left;
        loc[1] = r.top;
        return scale;
    }

    /** The rect of a descendant in this layer's coordinates; returns its scale. */
    public float getDescendantRectRelativeToSelf(View descendant, Rect r) {
        float scale = 1f;
        float left = 0;
        float top = 0;
        View view = descendant;
        while (view != this && view != null) {
            left = left * view.getScaleX() + view.getLeft() + view.getTranslationX() - view.getScrollX();
            top = top * view.getScaleY() + view.getTop() + view.getTranslationY() - view.getScrollY();
            scale *= view.getScaleX();
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        r.set((int) left, (int) top, (int) (left + descendant.getWidth() * scale),
                (int) (top + descendant.getHeight() * scale));
        return scale;
    }

    public void getViewRectRelativeToSelf(DragView view, Rect r) {
        getDescendantRectRelativeToSelf(view, r);
    }

    public void getViewRect(DragView view, Rect r) {
        getViewRectRelativeToSelf(view, r);
    }

    /**
     * Moves a drag view from one rect to another, scaling it and fading it to finalAlpha; then
     * runs onComplete. The drag view stays in the layer unless removeStyle is 0.
     */
    public void animateView(final DragView view, final Rect from, final Rect to, final float finalAlpha,
            final float finalScaleX, final float finalScaleY, int duration, Interpolator motionInterpolator,
            final Interpolator alphaInterpolator, final Runnable onComplete, final int removeStyle, View anchor) {
        if (view.getParent() != this) {
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view, new LayoutParams(from.width(), from.height()));
        }
        final float startScaleX = view.getScaleX();
        final float startScaleY = view.getScaleY();
        final float startAlpha = view.getAlpha();
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (motionInterpolator != null) {
            animator.setInterpolator(motionInterpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float p = (Float) animation.getAnimatedValue();
                float alphaP = alphaInterpolator == null ? p : alphaInterpolator.getInterpolation(animation.getAnimatedFraction());
                view.setTranslationX(from.left + (to.left - from.left) * p);
                view.setTranslationY(from.top + (to.top - from.top) * p);
                view.setScaleX(startScaleX + (finalScaleX - startScaleX) * p);
                view.setScaleY(startScaleY + (finalScaleY - startScaleY) * p);
                view.setAlpha(startAlpha + (finalAlpha - startAlpha) * alphaP);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (onComplete != null) {
                    onComplete.run();
                }
                if (removeStyle == 0) {
                    removeView(view);
                }
            }
        });
        animator.start();
    }

    /** Takes away the drag views and positioned overlays left in the layer. */
    public void clearOverlays() {
        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child instanceof DragView
                    || child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                removeViewAt(i);
            }
        }
    }

    /** A child of the layer; with customPosition it stands at x, y. */
    public static class LayoutParams extends FrameLayout.LayoutParams {
        public int x;
        public int y;
        public boolean customPosition;

        public LayoutParams(int width, int height) {
            super(width, height);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getLayoutParams() instanceof LayoutParams && ((LayoutParams) child.getLayoutParams()).customPosition) {
                LayoutParams lp = (LayoutParams) child.getLayoutParams();
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }
}
