package com.telvavio.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** Folder preview of the first app alone, over the whole icon image. */
final class OneItemPreviewDrawer extends PreviewDrawer {
    private final Rect slot = new Rect();

    OneItemPreviewDrawer(FolderIcon icon, byte unused) {
        super(icon);
    }

    @Override
    void updateLayout(int w, int h) {
        if (icon.iconView != null) {
            int inset = GridMetrics.iconPadding * 2;
            slot.set(icon.iconView.getLeft() + inset, icon.iconView.getTop() + inset,
                    icon.iconView.getRight() - inset, icon.iconView.getBottom() - inset);
        }
    }

    @Override
    Rect[] slots() {
        return new Rect[] {slot};
    }

    @Override
    void animateIcon(Drawable d, int duration, AnimatorListenerAdapter listener) {
        computeDrawingParams(d);
        animateIntoSlot(d, duration, listener);
    }

    @Override
    void animateIntoPlace(DragLayer dragLayer, DragView d, Rect from, Rect finalRect, float scale, int index, Runnable onComplete) {
        updateLayout(0, icon.getWidth());
        flyToSlot(dragLayer, d, from, finalRect, scale, 0, onComplete);
    }

    @Override
    void drawPreview(Canvas canvas) {
        updateLayout(0, icon.getWidth());
        drawSlots(canvas, itemIcons(1));
    }

    @Override
    int getPreviewType() {
        return 0;
    }
}
