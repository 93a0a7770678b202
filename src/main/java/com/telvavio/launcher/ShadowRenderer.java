/*
 * Redraws a bitmap in place as a shadow of its opaque shape: an inner blur inside the shape plus
 * two outer glows around it, each tinted by a colour. One lazily created instance is reached
 * through getInstance. Its Paints and blur filters are shared across calls, and drawShadow changes
 * blurPaint's mask filter each time. Errors and exceptions thrown while drawing are caught and
 * ignored.
 */
package com.telvavio.launcher;

import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;

public final class ShadowRenderer {
	
	public int shadowOffset;
	public int shadowRadius;

	static ShadowRenderer instance;

	private final Paint paint = new Paint();

	private final Paint blurPaint = new Paint();

	private final Paint clearPaint = new Paint();

	private BlurMaskFilter outerBlurLarge;

	private BlurMaskFilter outerBlurMedium;

	private BlurMaskFilter outerBlurSmall;

	private BlurMaskFilter outerBlurTiny;

	private BlurMaskFilter innerBlurLarge;

	private BlurMaskFilter innerBlurMedium;

	private BlurMaskFilter innerBlurSmall;
	
	private ShadowRenderer() {

		// Sizes are dp values scaled to pixels; for example, density 2 gives shadowOffset 2,
		// shadowRadius 24 and a 4-pixel small outer blur.
		float density = DeviceConfig.getInstance().getDensity();
		shadowOffset = (int)(1.0F * density);
		shadowRadius = (int)(12F * density);
		outerBlurLarge = new BlurMaskFilter(12F * density, android.graphics.BlurMaskFilter.Blur.OUTER);
		outerBlurMedium = new BlurMaskFilter(6F * density, android.graphics.BlurMaskFilter.Blur.OUTER);
		outerBlurSmall = new BlurMaskFilter(2F * density, android.graphics.BlurMaskFilter.Blur.OUTER);
		outerBlurTiny = new BlurMaskFilter(1.0F * density, android.graphics.BlurMaskFilter.Blur.OUTER);
		innerBlurLarge = new BlurMaskFilter(6F * density, android.graphics.BlurMaskFilter.Blur.NORMAL);
		innerBlurMedium = new BlurMaskFilter(4F * density, android.graphics.BlurMaskFilter.Blur.NORMAL);
		innerBlurSmall = new BlurMaskFilter(2F * density, android.graphics.BlurMaskFilter.Blur.NORMAL);
		paint.setFilterBitmap(true);
		paint.setAntiAlias(true);
		blurPaint.setFilterBitmap(true);
		blurPaint.setAntiAlias(true);
		// DST_OUT erases the destination wherever this paint draws, in proportion to the source
		// alpha.
		clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
		clearPaint.setFilterBitmap(true);
		clearPaint.setAntiAlias(true);
	}

	public static ShadowRenderer getInstance() {

		if (instance == null) {

			instance = new ShadowRenderer();
		}

		return instance;
	}
	
	public final void drawShadow(Bitmap sourceBitmap, Canvas canvas, int shadowInternalColor, int shadowExternalColor) {

		try {
			// setPixels below needs a mutable source bitmap; otherwise it throws, and the
			// exception is swallowed before any shadow is drawn.
			int pixels[] = new int[sourceBitmap.getWidth() * sourceBitmap.getHeight()];
			sourceBitmap.getPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			// Clear pixels that are mostly transparent so only the solid shape casts a shadow
			for (int index = 0; index < pixels.length; index++) {
				int color = pixels[index];
				// The unsigned shift yields alpha in the range 0..255; for example, alpha 200 is
				// kept and 187 is cleared.
				int alpha = color >>> 24;
				if (alpha < 188) {
					pixels[index] = Color.TRANSPARENT;
				}
			}
			sourceBitmap.setPixels(pixels, 0, sourceBitmap.getWidth(), 0, 0, sourceBitmap.getWidth(), sourceBitmap.getHeight());
			
			// This alpha-only copy of the cleaned shape is the mask that all three blurs start
			// from.
			Bitmap alphaBitmap = sourceBitmap.extractAlpha();
			BlurMaskFilter blur = outerBlurSmall;
			blurPaint.setMaskFilter(blur);
			int offset[] = new int[2];
			// With an OUTER mask, extractAlpha returns only the glow outside the shape in a larger
			// bitmap, and offset receives the negative shift of its top-left corner.
			Bitmap large_alpha = alphaBitmap.extractAlpha(blurPaint, offset);
			blur = outerBlurTiny;
			blurPaint.setMaskFilter(blur);
			int inner_offset[] = new int[2];
			Bitmap small_alpha = alphaBitmap.extractAlpha(blurPaint, inner_offset);
			canvas.setBitmap(alphaBitmap);
			// SRC_OUT with black inverts the mask in place: pixels inside the shape become clear,
			// and the area around it becomes opaque.
			canvas.drawColor(Color.BLACK, PorterDuff.Mode.SRC_OUT);
			blur = innerBlurSmall;
			blurPaint.setMaskFilter(blur);
			int tint_offset[] = new int[2];
			// A NORMAL blur of the inverted mask spreads the outside area across the shape's
			// edges, which forms the inner shadow.
			Bitmap tintBitmap = alphaBitmap.extractAlpha(blurPaint, tint_offset);
			canvas.setBitmap(tintBitmap);
			// Erasing the inverted mask, shifted by the negated offset to line up, leaves only the
			// part of the blur that falls inside the shape.
			canvas.drawBitmap(alphaBitmap, -tint_offset[0], -tint_offset[1], clearPaint);
			// These two rectangles erase the left and top strips of width -tint_offset that the
			// shifted mask does not cover.
			canvas.drawRect(0.0F, 0.0F, -tint_offset[0], tintBitmap.getHeight(), clearPaint);
			canvas.drawRect(0.0F, 0.0F, tintBitmap.getWidth(), -tint_offset[1], clearPaint);
			canvas.setBitmap(sourceBitmap);
			// Clearing the source leaves only the shadow layers drawn next; the original image is
			// gone after this.
			canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
			paint.setColor(shadowInternalColor);
			// Each layer is drawn at its own offset so it lines up with the shape, and the paint
			// colour tints the alpha-only bitmaps. The inner shadow and the 2 dp glow take
			// shadowInternalColor, and the 1 dp glow takes shadowExternalColor.
			canvas.drawBitmap(tintBitmap, tint_offset[0], tint_offset[1], paint);
			canvas.drawBitmap(large_alpha, offset[0], offset[1], paint);
			paint.setColor(shadowExternalColor);
			canvas.drawBitmap(small_alpha, inner_offset[0], inner_offset[1], paint);
			try {
				canvas.setBitmap(null);
			} catch (Exception e) {

			}
			// The temporary alpha bitmaps are recycled to release their memory at once. The source
			// bitmap, which now holds the result, is left alone.
			if (small_alpha != null && !small_alpha.isRecycled()) {
				small_alpha.recycle();
			}
			if (large_alpha != null && !large_alpha.isRecycled()) {
				large_alpha.recycle();
			}
			if (tintBitmap != null && !tintBitmap.isRecycled()) {
				tintBitmap.recycle();
			}
			if (alphaBitmap != null && !alphaBitmap.isRecycled()) {
				alphaBitmap.recycle();
			}
		} catch (Error e) {
			
		} catch (Exception e) {
			
		}
	}
}
