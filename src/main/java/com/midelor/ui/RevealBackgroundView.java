/*
 * A FrameLayout that can paint its own area with a settable paint instead of drawing in the usual
 * way. draw() chooses by mode: 0 draws the view as usual, 2 fills a rectangle, and any other value
 * fills a circle clipped to that rectangle. setBackgroundDrawable switches to mode 2 and takes the
 * rectangle and the inset from the drawable. If the rectangle is still empty, draw() computes it
 * from the view size.
 */
package com.midelor.ui;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.kk.midelor.swipesearch.ExpoInterpolator;

public class RevealBackgroundView extends FrameLayout {
    private static final ExpoInterpolator interpolator = new ExpoInterpolator(100);
    
    private int duration;
    private int centerX;
    private int centerY;
    private int radius;
    private int maxRadius;
    private Paint paint;
    private Rect bounds;
    private Rect padding;
    private Path clipPath;
    private int offset;
    private int mode;
    
    Canvas canvas;
    Bitmap bitmap;
    
    public RevealBackgroundView(Context context) {
        super(context);
        duration = 400;
        maxRadius = -1;
        bounds = new Rect();
        padding = new Rect();
        clipPath = new Path();
        offset = 0;
        mode = 0;
        canvas = null;
        bitmap = null;
        initPaint();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        duration = 400;
        maxRadius = -1;
        bounds = new Rect();
        padding = new Rect();
        clipPath = new Path();
        offset = 0;
        mode = 0;
        canvas = null;
        bitmap = null;
        initPaint();
    }

    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        duration = 400;
        maxRadius = -1;
        bounds = new Rect();
        padding = new Rect();
        clipPath = new Path();
        offset = 0;
        mode = 0;
        canvas = null;
        bitmap = null;
        initPaint();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RevealBackgroundView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        duration = 400;
        maxRadius = -1;
        bounds = new Rect();
        padding = new Rect();
        clipPath = new Path();
        offset = 0;
        mode = 0;
        canvas = null;
        bitmap = null;
        initPaint();
    }

    private void initPaint() {
        paint = new Paint();
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(Color.WHITE);
        // Clears the skip-draw flag that a FrameLayout sets, so the overridden draw() is reached
        // even when there is no background.
        setWillNotDraw(false);
    }
    
    public final void setPaintColor(int color) {
        paint.setColor(color);
    }
    
    /**
     * Paint.setColor also sets the alpha from the color, so call this after setPaintColor. In the
     * other order the alpha is lost.
     */
    public final void setPaintAlpha(int alpha) {
    	paint.setAlpha(alpha);
    }
    
    @Override
    public void draw(Canvas canvas) {
        // An empty rectangle is filled from the view size and both insets. For example, a 300x200
        // view with inset 10 left, 6 top, 10 right, 5 bottom and a view top padding of 4 gives
        // left 10, top 10, right 290, bottom 195. All four sides are overwritten, so nothing read
        // from the clip bounds survives.
        if (bounds.width() <= 0) {
            canvas.getClipBounds(bounds);
            bounds.left = padding.left;
            bounds.right = getWidth() - padding.right;
            bounds.top = getPaddingTop() + padding.top;
            bounds.bottom = getHeight() - padding.bottom;
        }
        if (mode == 0) {
            // Only this mode runs the normal drawing. The other branches draw only their shape, so
            // the background and children are not drawn here.
            super.draw(canvas);
        } else if (mode == 2) {
            canvas.drawRect(bounds.left, bounds.top, bounds.right, bounds.bottom, paint);
        } else {
            // Both tests together mean that radius equals maxRadius, and in that case nothing is
            // drawn.
            if ((maxRadius <= radius) && (maxRadius >= radius)) {
                return;
            }
            canvas.clipRect(bounds);
            canvas.drawCircle(centerX, centerY, radius, paint);
        }
    }
    
    @Override
    public void setBackgroundDrawable(Drawable background) {
        // The background must not be null. A copy of its bounds and its padding decide the area
        // used by draw(), which fills it with the paint from then on. The base constructor sets a
        // layout's background before the fields are set, so padding may not exist yet.
        bounds = new Rect(background.getBounds());
        if (padding == null) {
            padding = new Rect();
        }
        background.getPadding(padding);
        mode = 2;
        super.setBackgroundDrawable(background);
    }
}
