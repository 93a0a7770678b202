/*
 * A preview drawer that lays out and draws nothing and reports preview type -1, so the folder icon
 * shows no content preview.
 */
package com.telvavio.launcher;

import android.graphics.Canvas;

/** The folder shows no preview (it has a cover): the icon image is the first app's icon. */
final class ListPreviewDrawer extends PreviewDrawer {
    ListPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    void updateLayout(int w, int h) {
    }

    @Override
    void drawPreview(Canvas canvas) {
    }

    @Override
    int getPreviewType() {
        return -1;
    }
}
