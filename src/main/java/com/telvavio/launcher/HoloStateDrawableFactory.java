/*
 * Replaces an ImageView's drawable with a StateListDrawable built from three bitmap copies of it:
 * the original, one tinted holo blue and one tinted holo green. applyStateDrawable renders these
 * through one shared Canvas, and createTintedBitmap produces each tinted copy. The generated flag
 * limits all of this work to the first call that gets a view with a drawable.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.widget.ImageView;

public final class HoloStateDrawableFactory {

	private final Canvas canvas = new Canvas();
	
	private int primaryColor;
	
	private int secondaryColor;

	private boolean generated;
	
	public HoloStateDrawableFactory(Context context) {
		
		Resources res = context.getResources();
		this.primaryColor = res.getColor(android.R.color.holo_blue_light);
		this.secondaryColor = res.getColor(android.R.color.holo_green_light);
	}
	
	final void applyStateDrawable(ImageView imageView) {

		// Runs only once per factory, for a view with a drawable. Later calls, even for other views,
		// do nothing.
		if(!generated && imageView != null && imageView.getDrawable() != null) {

			generated = true;
			Drawable drawable = imageView.getDrawable();
			// Each bitmap takes the drawable's intrinsic size, and createBitmap throws if either
			// dimension is not positive, as with drawables that report -1.
			Bitmap normalBitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
			canvas.setBitmap(normalBitmap);
			canvas.save();
			drawable.draw(canvas);
			canvas.restore();
			// Detaching the bitmap frees the shared canvas for the two tinted copies that follow.
			canvas.setBitmap(null);
			
			Bitmap primaryBitmap = createTintedBitmap(imageView, canvas, primaryColor);
			Bitmap secondaryBitmap = createTintedBitmap(imageView, canvas, secondaryColor);
			BitmapStateDrawable normalState = new BitmapStateDrawable(normalBitmap);
			BitmapStateDrawable primaryState = new BitmapStateDrawable(primaryBitmap);
			BitmapStateDrawable secondaryState = new BitmapStateDrawable(secondaryBitmap);
			StateListDrawable stateDrawable = new StateListDrawable();
			// StateListDrawable uses the first entry that matches, so pressed and focused win over
			// hovered, and the empty state set added last matches every other state.
			stateDrawable.addState(new int[] {
	                android.R.attr.state_pressed
			}, primaryState);
			stateDrawable.addState(new int[] {
	                android.R.attr.state_focused
			}, primaryState);
			stateDrawable.addState(new int[] {
	                R.attr.state_holo_hovered
			}, secondaryState);
			stateDrawable.addState(new int[] {

			}, normalState);
			imageView.setImageDrawable(stateDrawable);
		}
	}
	
	private static Bitmap createTintedBitmap(ImageView imageView, Canvas canvas, int tintColor) {

		Drawable drawable = imageView.getDrawable();
		Bitmap bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
		canvas.setBitmap(bitmap);
		canvas.save();
		drawable.draw(canvas);
		canvas.restore();
		// SRC_IN keeps the alpha that was just drawn but replaces its colour with tintColor,
		// giving a solid silhouette; transparent pixels stay transparent.
		canvas.drawColor(tintColor, PorterDuff.Mode.SRC_IN);
		canvas.setBitmap(null);
		return bitmap;
	}
}
