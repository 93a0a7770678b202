/*
 * Keeps one slot rectangle inset from the folder icon's image view and hands it to the base drawer
 * through slots(), so the first item is drawn, or flown, over nearly the whole image.
 */
package com.telvavio.launcher;

import android.graphics.Rect;

/** Folder preview of the first app alone, over the whole icon image. */
final class OneItemPreviewDrawer extends PreviewDrawer {
    private final Rect slot = new Rect();

    OneItemPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    void updateLayout(int w, int h) {
        if (icon.iconView != null) {
            // The inset is twice the ring padding on every side; with no image view the slot keeps
            // its previous bounds, which are empty at first.
            int inset = FolderRing.iconPadding * 2;
            slot.set(icon.iconView.getLeft() + inset, icon.iconView.getTop() + inset,
                    icon.iconView.getRight() - inset, icon.iconView.getBottom() - inset);
        }
    }

    @Override
    Rect[] slots() {
        return new Rect[] {slot};
    }

    @Override
    int getPreviewType() {
        return 0;
    }
}
