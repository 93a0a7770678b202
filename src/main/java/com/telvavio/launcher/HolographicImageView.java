/*
 * Image view that creates a HoloStateDrawableFactory and installs its own touch and focus
 * listeners when constructed.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * ImageView whose state drawable is reapplied by stateHelper on every state change and every draw.
 * The glow state is added only when the glow attribute is true.
 */
public class HolographicImageView extends ImageView
{
  private final HoloStateDrawableFactory stateHelper;
  private boolean glowEnabled;
  boolean focusedState;
  boolean pressedState;

  public HolographicImageView(Context context)
  {
    this(context, null);
  }

  public HolographicImageView(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public HolographicImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    this.stateHelper = new HoloStateDrawableFactory(context);
    // Attributes are resolved with defStyle as the default style attribute; glow defaults to
    // false.
    TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.HolographicImageView, defStyle, 0);
    this.glowEnabled = array.getBoolean(R.styleable.HolographicImageView_glow, false);
    array.recycle();
    setOnTouchListener(new HolographicImagePressListener(this));
    setOnFocusChangeListener(new HolographicImageFocusListener(this));
  }

  /**
   * After the base update, the factory reapplies its drawable. If the image is a
   * StateListDrawable, it then gets the view's current state and is invalidated so the matching
   * item is shown.
   */
  @Override
  protected void drawableStateChanged() {
    super.drawableStateChanged();
    this.stateHelper.applyStateDrawable(this);
    Drawable drawable = getDrawable();
    if ((drawable instanceof StateListDrawable)) {
      StateListDrawable stateListDrawable = (StateListDrawable)drawable;
      stateListDrawable.setState(getDrawableState());
      stateListDrawable.invalidateSelf();
    }
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    this.stateHelper.applyStateDrawable(this);
  }

  @Override
  public int[] onCreateDrawableState(int extraSpace) {
    // Reserves one extra state slot beyond the caller's request. The slot is filled only when glow
    // is enabled, using a fixed attribute id.
    int[] states = super.onCreateDrawableState(extraSpace + 1);
    if (this.glowEnabled) {
      mergeDrawableStates(states, new int[] { 2130772371 });
    }
    return states;
  }
}
