package com.telvavio.launcher;

import android.graphics.Rect;

/** Folder preview of five apps: four in the corners of the icon image and one in its middle. */
final class FiveItemPreviewDrawer extends PreviewDrawer {
    private final Rect[] slots = {new Rect(), new Rect(), new Rect(), new Rect(), new Rect()};

    FiveItemPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    void updateLayout(int w, int h) {
        if (icon.iconView == null) {
            return;
        }
        int left = icon.iconView.getLeft() + FolderRing.iconPadding;
        int top = icon.iconView.getTop() + FolderRing.iconPadding;
        int size = (icon.iconView.getWidth() - FolderRing.iconPadding * 2) / 2;
        for (int i = 0; i < 4; i++) {
            int x = left + (i % 2) * size;
            int y = top + (i / 2) * size;
            slots[i].set(x, y, x + size, y + size);
        }
        slots[4].set(left + size / 2, top + size / 2, left + size * 3 / 2, top + size * 3 / 2);
    }

    @Override
    Rect[] slots() {
        return slots;
    }

    @Override
    int getPreviewType() {
        return 4;
    }
}
