package com.kk.midelor.swipesearch.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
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
 * In state 2 it fills the whole padded rectangle instead. The SRC_IN paint shows only where the
 * destination already has coverage.
 */
public class RevealBackgroundView extends FrameLayout
{
    /**
     * Shared by all instances. Base 100 puts about 91% of the motion in the first half of
     * FILL_TIME.
     */
    private static final ExpoInterpolator INTERPOLATOR = new ExpoInterpolator(100);
    public static final int STATE_FILL_STARTED = 1;
    public static final int STATE_FINISHED = 2;
    public static final int STATE_NOT_STARTED = 0;
    Canvas mCanvas;
    Bitmap mBitmap;

    ObjectAnimator revealAnimator;

    ObjectAnimator centerYAnimator;
    ObjectAnimator centerXAnimator;

    private int FILL_TIME;
    private int centerX;
    private int centerY;

    private int currentRadius;
    private Paint fillPaint;
    private int mEndRadius;
    private StateChangeListener onStateChangeListener;
    private int state;
    private Rect mRect;
    private Path mPath;

    public RevealBackgroundView(final Context context) {
        super(context);
        this.FILL_TIME = 400;
        this.state = STATE_NOT_STARTED;
        // -1 means no end radius yet. With currentRadius 0, draw()'s test (-1 > 0, or 2 < 0)
        // fails, so no circle is drawn.
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    public RevealBackgroundView(final Context context, final AttributeSet set) {
        super(context, set);
        this.FILL_TIME = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    public RevealBackgroundView(final Context context, final AttributeSet set, final int n) {
        super(context, set, n);
        this.FILL_TIME = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    @TargetApi(21)
    public RevealBackgroundView(final Context context, final AttributeSet set, final int n, final int n2) {
        super(context, set, n, n2);
        this.FILL_TIME = 400;
        this.state = STATE_NOT_STARTED;
        this.mEndRadius = -1;
        this.mRect = new Rect();
        this.mPath = new Path();
        this.mCanvas = null;
        this.mBitmap = null;
        this.init();
    }

    private void init() {
        (this.fillPaint = new Paint()).setStyle(Paint.Style.FILL);
        this.fillPaint.setAntiAlias(true);
        this.fillPaint.setColor(-1);
        this.fillPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        this.setWillNotDraw(false);
    }

    public void setFillPaintColor(final int color) {
        this.fillPaint.setColor(color);
    }

    public void setDuration(final int fill_TIME)
    {
        this.FILL_TIME = fill_TIME;
    }

    // Custome wxh revealer
    public ObjectAnimator[] startFromLocationWithWH(final int[] array,
                                                int currentRadius, int width, int height) {
        this.changeState(STATE_FILL_STARTED);
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[] {currentRadius,
                this.mEndRadius = (int) Math.sqrt(Math.pow(width, 2.0) / 4.0 + Math.pow(height, 2.0) / 4.0)}).setDuration(this.FILL_TIME);

        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.FILL_TIME);

        this.centerX = array[0];
        this.centerY = array[1];


        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{array[0], width/2}).setDuration(this.FILL_TIME);
        this.centerXAnimator.setDuration(this.FILL_TIME);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{array[1], height/2}).setDuration(this.FILL_TIME);
        this.centerYAnimator.setDuration(this.FILL_TIME);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);

        return new ObjectAnimator[] {this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }

    //Animate from location
    public ValueAnimator[] startFromLocation(final int[] array, final int n) {
        // Uses the current size, so the view must be laid out first. At 0×0 the end radius is 0.
        this.changeState(STATE_FILL_STARTED);
        final int n2 = (int)Math.sqrt(Math.pow(this.getWidth(), 2.0) / 4.0 + Math.pow(this.getHeight(), 2.0) / 4.0);
        return this.startFromLocationWithWH(array, n, this.getWidth(), this.getHeight());
    }

    /**
     * The reverse of the reveal: the radius shrinks from half the diagonal to mEndRadius while the
     * center moves from the middle back to array. The animators are returned unstarted.
     */
    public ValueAnimator[] hideFromLocation(final int[] array, final int mEndRadius) {
        this.changeState(STATE_FILL_STARTED);
        final int currentRadius = (int)Math.sqrt(Math.pow(this.getWidth(), 2.0) / 4.0 + Math.pow(this.getHeight(), 2.0) / 4.0);
        this.mEndRadius = mEndRadius;
        this.revealAnimator = ObjectAnimator.ofInt(this, "currentRadius", new int[]{currentRadius, mEndRadius}).setDuration(this.FILL_TIME);
        this.revealAnimator.setInterpolator(INTERPOLATOR);
        this.revealAnimator.setDuration(this.FILL_TIME);

        this.centerXAnimator = ObjectAnimator.ofInt(this, "centerX", new int[]{this.getWidth() / 2, array[0]}).setDuration(this.FILL_TIME);
        this.centerXAnimator.setDuration(this.FILL_TIME);
        this.centerXAnimator.setInterpolator(INTERPOLATOR);
        this.centerYAnimator = ObjectAnimator.ofInt(this, "centerY", new int[]{this.getHeight()/2, array[1]}).setDuration(this.FILL_TIME);
        this.centerYAnimator.setDuration(this.FILL_TIME);
        this.centerYAnimator.setInterpolator(INTERPOLATOR);
        return new ObjectAnimator[] {this.revealAnimator, this.centerXAnimator, this.centerYAnimator};
    }

    public void setToFinishedFrame() {
        // In state 2, draw() fills the padded rectangle whatever the radius.
        this.changeState(2);
        this.invalidate();
    }

    public void draw(final Canvas canvas)
    {
        canvas.getClipBounds(this.mRect);

        // mRect becomes the padded content area, so neither the circle nor the full fill covers
        // the padding.
        this.mRect.left = this.getPaddingLeft();
        this.mRect.right = this.getWidth() - this.getPaddingRight();

        this.mRect.top = this.getPaddingTop();
        this.mRect.bottom = this.getHeight() - this.getPaddingBottom();

        if (this.state == 2) {
            canvas.drawRect((float)this.mRect.left, (float)this.mRect.top, (float)this.mRect.right, (float)this.mRect.bottom, this.fillPaint);
        }
        else if (this.mEndRadius > this.currentRadius || this.mEndRadius + 3 < this.currentRadius) {
            this.mPath.reset();
            this.mPath.addCircle((float)this.centerX, (float)this.centerY, (float)this.currentRadius, Path.Direction.CCW);

            canvas.clipRect(this.mRect);

            // Below API 15 only the rectangle clip applies.
            if(Build.VERSION.SDK_INT >= 15) {
                canvas.clipPath(this.mPath, Region.Op.INTERSECT);
            }

            canvas.drawCircle((float)this.centerX, (float)this.centerY, (float)this.currentRadius, this.fillPaint);
        }
        // Children draw after the fill, so they appear on top of it.
        super.draw(canvas);
    }

    private void changeState(final int state) {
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
        this.invalidate();
    }

    public void setCenterX(final int centerX) {
        this.centerX = centerX;
    }

    public void setCenterY(final int centerY) {
        this.centerY = centerY;
    }
}
