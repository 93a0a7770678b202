/*
 * SwitchPreference subclass with the two usual constructors, one for code and one for XML
 * inflation; it adds no behaviour of its own.
 */
package com.kk.preferencelib.preferences;

import android.content.Context;
import android.preference.SwitchPreference;
import android.util.AttributeSet;

/** A settings row with an on/off switch. */
public class SwitchCompatPreference extends SwitchPreference {
    public SwitchCompatPreference(Context context) {
        super(context);
    }

    /**
     * Used when the preference is inflated from XML.
     */
    public SwitchCompatPreference(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
