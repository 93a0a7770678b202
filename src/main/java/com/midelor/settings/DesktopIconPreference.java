/*
 * A settings row whose icon can be copied from an ImageView; both constructors keep their context
 * in a public field.
 */
package com.midelor.settings;

import android.content.Context;
import android.preference.Preference;
import android.util.AttributeSet;

public class DesktopIconPreference extends Preference {
    public Context context;
    public String TAG = "DesktopIconPreference";

	public DesktopIconPreference(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

	public DesktopIconPreference(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

    /** Shows the view's picture as the row's icon. */
    public void setIconView(android.widget.ImageView view) {
        // Reads the view's drawable once, when this is called.
        setIcon(view.getDrawable());
    }
}
