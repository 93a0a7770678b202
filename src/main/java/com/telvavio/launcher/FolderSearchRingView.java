/*
 * Draws one anti-aliased stroked circle, with its color and stroke width read from XML attributes.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class FolderSearchRingView extends View
{
  private int ringColor;
  private float ringWidth;
  private Paint paint = new Paint();

  public FolderSearchRingView(Context context) {
    this(context, null);
  }

  public FolderSearchRingView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public FolderSearchRingView(Context context, AttributeSet attrs, int defStyle)
  {
    super(context, attrs, defStyle);
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.FolderSearchRingView);
    // By default the color is opaque red and the stroke is 5 px.
    this.ringColor = array.getColor(R.styleable.FolderSearchRingView_ringColor, Color.RED);
    this.ringWidth = array.getDimension(R.styleable.FolderSearchRingView_ringWidth, 5.0F);
    array.recycle();
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    // The circle is centered at half the width on both axes, which assumes a square view. The
    // radius is cut by half the stroke so the stroke stays inside the bounds: width 100 and stroke
    // 5 give center 50 and radius (int)47.5 = 47.
    int center = getWidth() / 2;
    int radius = (int)(center - this.ringWidth / 2.0F);
    this.paint.setColor(this.ringColor);
    this.paint.setStyle(Paint.Style.STROKE);
    this.paint.setStrokeWidth(this.ringWidth);
    this.paint.setAntiAlias(true);
    canvas.drawCircle(center, center, radius, this.paint);
  }
}
