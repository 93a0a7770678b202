package com.telvavio.launcher;

import android.animation.AnimatorListenerAdapter;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/** The folder shows no preview (it has a cover): the icon image is the first app's icon. */
final class ListPreviewDrawer extends PreviewDrawer {
    ListPreviewDrawer(FolderIcon icon, byte unused) {
        super(icon);
    }

    @Override
    void updateLayout(int w, int h) {
    }

    @Override
    void animateIcon(Drawable d, int duration, AnimatorListenerAdapter listener) {
        animateIntoSlot(d, duration, listener);
    }

    @Override
    void animateIntoPlace(DragLayer dragLayer, DragView d, Rect from, Rect finalRect, float scale, int index, Runnable onComplete) {
        flyToSlot(dragLayer, d, from, finalRect, scale, index, onComplete);
    }

    @Override
    void drawPreview(Canvas canvas) {
    }

    @Override
    int getPreviewType() {
        return -1;
    }
}
