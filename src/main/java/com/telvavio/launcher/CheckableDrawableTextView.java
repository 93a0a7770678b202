/*
 * A single-line, centered text view that keeps its own checked flag and draws a check-mark
 * drawable in its top-right corner while checked. A click toggles the flag and then runs the
 * normal click handling, so click listeners already see the new state. Each change invalidates the
 * view so that dispatchDraw repaints the mark over the text.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Checkable;
import android.widget.TextView;

final class CheckableDrawableTextView extends TextView implements Checkable {

	private Drawable checkDrawable;
	
	private boolean checked;

	public CheckableDrawableTextView(Context context) {

		super(context);

		setGravity(Gravity.CENTER_HORIZONTAL);
		setMaxLines(1);
		setEllipsize(TextUtils.TruncateAt.END);
		checkDrawable = context.getResources().getDrawable(R.drawable.check_on_holo_dark);
	}

	@Override
	public final void setChecked(boolean checked) {

		this.checked = checked;
		invalidate();
	}

	@Override
	public final boolean isChecked() {

		return checked;
	}

	@Override
	public final void toggle() {

		checked = !checked;
		invalidate();
	}

	@Override
	public final boolean performClick() {

		toggle();
		return super.performClick();
	}

	@Override
	protected final void dispatchDraw(Canvas canvas) {

		super.dispatchDraw(canvas);

		if(checked) {

			checkDrawable.draw(canvas);
		}
	}

	@Override
	protected final void onSizeChanged(int w, int h, int oldw, int oldh) {

		super.onSizeChanged(w, h, oldw, oldh);
		// The bounds are recomputed on each size change so the mark keeps its intrinsic size
		// against the right edge; for example, a width of 200 and a 32-pixel mark give a left edge
		// of 168.
		checkDrawable.setBounds(getWidth() - checkDrawable.getIntrinsicWidth(), 0, getWidth(), checkDrawable.getIntrinsicHeight());
	}
}
