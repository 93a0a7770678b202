/*
 * Relative layout that inflates its loading layout into itself and keeps the icon, title and
 * subtitle child views found there.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class LauncherLoadingView extends RelativeLayout {
    private ImageView iconView;
    private TextView titleView;
    private TextView subtitleView;

    /**
     * This is the two-argument constructor used when the view is inflated from XML; the child
     * views exist only after the inflate call.
     */
    public LauncherLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);

        inflate(getContext(), R.layout.launcher_loading_view, this);

        iconView = (ImageView) findViewById(R.id.icon);
        titleView = (TextView) findViewById(R.id.title);
        subtitleView = (TextView) findViewById(R.id.subtitle);
    }

}
