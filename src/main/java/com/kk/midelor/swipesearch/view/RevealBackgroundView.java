/*
 * Builds the animators for a circular reveal and its reverse, and paints the circle each frame.
 * Each of the start, hide and WH methods creates three ObjectAnimators, for the radius and both
 * center coordinates, with the shared interpolator and fillTime, and returns them unstarted. Each
 * radius step invalidates, so draw() repaints with the new center and radius. setToFinishedFrame
 * switches draw() to a full rectangle fill. Every state change goes through changeState, which
 * reports only real transitions to the listener.
 */
package com.kk.midelor.swipesearch.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Region;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.midelor.swipesearch.ExpoInterpolator;

/**
 * Draws a filled circle that grows or shrinks around a moving center, clipped to the padded area.
 * In STATE_FINISHED it fills the whole padded rectangle instead. The SRC_IN paint shows only where the
 * destination already has coverage.
 */
public class RevealBackgroundView extends FrameLayout
{
    /**
     * Shared by all instances. Base 100 puts about 91% of the motion in the first half of
     * fillTime.
     */
    private static final ExpoInterpolator INTERPOLATOR = new ExpoInterpolator(100);
    /**
     * Only STATE_FINISHED changes how draw() paints; the other two states fall through to the
     * radius check.
     */
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_NOT_STARTED = 0;
    Canvas mCanvas;
    Bitmap mBitmap;

    ObjectAnimator revealAnimator;

    ObjectAnimator centerYAnimator;
    ObjectAnimator centerXAnimator;

    /**
     * Milliseconds for all three animators. It is read when they are built, so setDuration affects
     * only later calls.
     */
    private int fillTime;
    private int centerX;
    private int centerY;

    private int currentRadius;
    private Paint fillPaint;
    /**
     * End radius of the last reveal or hide, or -1 until one is built. draw() skips the circle
     * while currentRadius is between mEndRadius and mEndRadius + 3; with -1, that is radii 0 to 2.
     */
    private int mEndRadius;
    private StateChangeListener onStateChangeListener;
    private int state;
    private Rect mRect;
    private Path mPath;

    /**
     * All four constructors set the same defaults and then call init. The four-argument form needs
     * API 21, as its annotation marks.
     */
    public RevealBackgroundView(final Context context) {
        super(context);
        this.fillTime = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    public RevealBackgroundView(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        this.fillTime = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    public RevealBackgroundView(final Context context, final AttributeSet attrs, final int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.fillTime = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RevealBackgroundView(final Context context, final AttributeSet attrs, final int defStyleAttr, final int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.fillTime = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    private void init() {
        this.fillPaint = new Paint();
        this.fillPaint.setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(Color.WHITE);
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Without this, a FrameLayout may skip draw() and go straight to its children, so the
        // circle would never be painted.
        this.setWillNotDraw(false);
    }

    public void setFillPaintColor(final int color) {
        this.fillPaint.setColor(color);
    }

    public void setDuration(final int duration)
    {
        this.fillTime = duration;
    }

    // Custome wxh revealer
    public ObjectAnimator[] startFromLocationWithWH(final int[] location,
                                                int startRadius, int width, int height) {
        this.changeState(STATE_FILL_STARTED);
        // The end radius is half the diagonal, stored in mEndRadius as it is computed. For 1080 by
        // 1920 it is sqrt(291600 + 921600), about 1101, so a circle in the middle reaches every
        // corner.
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[] {startRadius,
                this.mEndRadius = (int) Math.sqrt(Math.pow(width, 2.0) / 4.0 + Math.pow(height, 2.0) / 4.0)}).setDuration(this.fillTime);

        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.fillTime);

        // The center is set at once, so frames drawn before the animators tick use location.
        this.centerX = location[0];
        this.centerY = location[1];


        // The property names must match setCurrentRadius, setCenterX and setCenterY, because
        // ObjectAnimator finds the setters by name; renaming either side stops the animation.
        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{location[0], width/2}).setDuration(this.fillTime);
        this.centerXAnimator.setDuration(this.fillTime);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{location[1], height/2}).setDuration(this.fillTime);
        this.centerYAnimator.setDuration(this.fillTime);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);

        // Returned unstarted: the caller starts them, and they share a duration and an
        // interpolator.
        return new ObjectAnimator[] {this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }

    //Animate from location
    public ValueAnimator[] startFromLocation(final int[] location, final int startRadius) {
        this.changeState(STATE_FILL_STARTED);
        // getWidth and getHeight are 0 before layout, which gives an end radius of 0 and a target
        // center of (0,0). The second changeState inside the call does nothing.
        return this.startFromLocationWithWH(location, startRadius, this.getWidth(), this.getHeight());
    }

    /**
     * The reverse of the reveal: the radius shrinks from half the diagonal to mEndRadius while the
     * center moves from the middle back to location. The animators are returned unstarted.
     */
    public ValueAnimator[] hideFromLocation(final int[] location, final int endRadius) {
        this.changeState(STATE_FILL_STARTED);
        // Half of the current diagonal, the same radius a full reveal ends at.
        final int startRadius = (int)Math.sqrt(Math.pow(this.getWidth(), 2.0) / 4.0 + Math.pow(this.getHeight(), 2.0) / 4.0);
        this.mEndRadius = endRadius;
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[]{startRadius, endRadius}).setDuration(this.fillTime);
        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.fillTime);

        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{this.getWidth() / 2, location[0]}).setDuration(this.fillTime);
        this.centerXAnimator.setDuration(this.fillTime);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{this.getHeight()/2, location[1]}).setDuration(this.fillTime);
        this.centerYAnimator.setDuration(this.fillTime);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);
        return new ObjectAnimator[] {this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }

    public void setToFinishedFrame() {
        // In STATE_FINISHED, draw() fills the padded rectangle whatever the radius.
        this.changeState(STATE_FINISHED);
        // No animator drives this change, so the redraw is requested here.
        this.invalidate();
    }

    public void draw(final Canvas canvas)
    {
        canvas.getClipBounds(this.mRect);

        // The padded rectangle is recomputed every frame, so size or padding changes apply at
        // once.
        this.mRect.left = this.getPaddingLeft();
        this.mRect.right = this.getWidth() - this.getPaddingRight();

        this.mRect.top = this.getPaddingTop();
        this.mRect.bottom = this.getHeight() - this.getPaddingBottom();

        if (this.state == STATE_FINISHED) {
            canvas.drawRect(this.mRect.left, this.mRect.top, this.mRect.right, this.mRect.bottom, this.fillPaint);
        }
        else if (this.mEndRadius > this.currentRadius || this.mEndRadius + 3 < this.currentRadius) {
            this.mPath.reset();
            this.mPath.addCircle(this.centerX, this.centerY, this.currentRadius, Path.Direction.CCW);

            // The clip stays on the canvas through super.draw. Children are therefore clipped to
            // the padded area and, from API 15, to the circle as well.
            canvas.clipRect(this.mRect);

            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
                canvas.clipPath(this.mPath, Region.Op.INTERSECT);
            }

            canvas.drawCircle(this.centerX, this.centerY, this.currentRadius, this.fillPaint);
        }
        // Children are drawn after the fill, on top of it.
        super.draw(canvas);
    }

    private void changeState(final int state) {
        // Calls with the current state change nothing and notify no one.
        if (this.state != state) {
            this.state = state;
            if (this.onStateChangeListener != null) {
                this.onStateChangeListener.onStateChange(state);
            }
        }
    }

    public void setOnStateChangeListener(final StateChangeListener onStateChangeListener) {
        this.onStateChangeListener = onStateChangeListener;
    }

    // setters for animators of radius and focal points
    public void setCurrentRadius(final int currentRadius) {
        this.currentRadius = currentRadius;
        // Only this setter invalidates; the center setters rely on the radius animator redrawing
        // each frame.
        this.invalidate();
    }

    public void setCenterX(final int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(final int centerY) {
        this.centerY = centerY;
    }
}
