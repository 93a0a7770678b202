package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderAnimationEndListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    private final ViewGroup container;
    private final FolderIcon icon;

    FolderAnimationEndListener(Launcher launcher, ViewGroup container, FolderIcon icon) {
        super();
        this.launcher = launcher;
        this.container = container;
        this.icon = icon;
    }

    public final void onAnimationEnd(Animator animator) {
        // The container is either the cell layout itself or a view two levels below one. Either
        // way, that layout's folder animation is finished.
        if (container instanceof CellLayout) {
            ((CellLayout) container).finishFolderAnimation();
        } else if (container != null) {
            ViewGroup grandparent = (ViewGroup) container.getParent().getParent();
            if (grandparent != null && (grandparent instanceof CellLayout)) {
                ((CellLayout) grandparent).finishFolderAnimation();
            }
        }
        // The animation view is removed and the icon shown only after that, with a null container
        // too.
        launcher.dragLayer.removeView(launcher.folderAnimationView);
        icon.setVisibility(View.VISIBLE);
    }
}
