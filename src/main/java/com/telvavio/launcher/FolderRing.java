package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

/**
 * The ring that grows around a folder icon while an app is dragged over it, and the size of folder
 * previews.
 */
final class FolderRing {
    /** The folder icon size and the padding inside it that previews keep. */
    static int iconSize;
    static int iconPadding;
    private final FolderIcon icon;
    private CellLayout cellLayout;
    int cellX;
    int cellY;
    /** The ring's radius now, in pixels. */
    float radius;
    private ValueAnimator animator;

    FolderRing(Launcher launcher, FolderIcon icon) {
        this.icon = icon;
        iconSize = DeviceConfig.getInstance().getDeviceProfile().iconSizePx;
        iconPadding = iconSize / 12;
    }

    void setCell(int x, int y) {
        cellX = x;
        cellY = y;
    }

    void setCellLayout(CellLayout layout) {
        cellLayout = layout;
    }

    void animateToAcceptState() {
        animateRadius(iconSize * 0.65f, null);
    }

    void animateToNaturalState() {
        animateRadius(iconSize / 2f, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (cellLayout != null) {
                    cellLayout.hideFolderAccept(FolderRing.this);
                }
            }
        });
    }

    private void animateRadius(float to, AnimatorListenerAdapter onEnd) {
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(radius == 0 ? iconSize / 2f : radius, to);
        animator.setDuration(100);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                radius = (Float) animation.getAnimatedValue();
                if (cellLayout != null) {
                    cellLayout.invalidate();
                }
            }
        });
        if (onEnd != null) {
            animator.addListener(onEnd);
        }
        animator.start();
    }
}
