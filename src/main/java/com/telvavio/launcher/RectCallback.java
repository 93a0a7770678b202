/*
 * A callback through which a caller is handed a Rect of bounds.
 */
package com.telvavio.launcher;

import android.graphics.Rect;

public interface RectCallback {

	public abstract void setBounds(Rect bounds);
}
