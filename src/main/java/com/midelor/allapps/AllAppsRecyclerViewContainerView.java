/*
 * Wraps the all-apps list area in a FrameLayout that builds a HeaderView during construction and
 * adds it as a child. The header is a square whose side is the current device profile's all-apps
 * icon size plus the header's own extra size. DeviceConfig's singleton must already hold a device
 * profile when this view is inflated. The background and padding overrides only pass through to
 * FrameLayout.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.midelor.HeaderView;
import com.telvavio.launcher.DeviceConfig;
import com.telvavio.launcher.DeviceProfile;

public class AllAppsRecyclerViewContainerView extends FrameLayout {

    private final HeaderView headerView;

    public AllAppsRecyclerViewContainerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerViewContainerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Reads the device profile from the DeviceConfig singleton rather than from the context.
        DeviceProfile deviceProfile = DeviceConfig.getInstance().getDeviceProfile();

        headerView = new HeaderView(context);

        // For example, a 96 px icon with 24 px of extra size gives a 120 by 120 header.
        int size = deviceProfile.allAppsIconSizePx + headerView.getExtraSize();
        addView(headerView, size, size);
    }

    /**
     * This and the later overrides only pass through to FrameLayout.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        super.setBackgroundTintMode(tintMode);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }
}
