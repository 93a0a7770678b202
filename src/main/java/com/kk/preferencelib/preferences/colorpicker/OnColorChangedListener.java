/*
 * Callback that receives the chosen colour as a packed ARGB int.
 */
package com.kk.preferencelib.preferences.colorpicker;

/** Told of the colour chosen in a ColorPickerDialog. */
public interface OnColorChangedListener {
    void setColor(int color);
}
