package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

final class HideAnimationListener extends AnimatorListenerAdapter {
    final Launcher launcher;


    HideAnimationListener(Launcher launcher) {
        super();
        this.launcher = launcher;
    }


    @Override
    public void onAnimationStart(Animator animator) {

    }


    @Override
    public void onAnimationEnd(Animator animator) {
        FolderCellLayout page;
        // Only the current folder page is told the folder closed; other pages are not notified.
        if (!launcher.folderPages.isEmpty()) {
            page = launcher.folderPages.get(launcher.folderPager.getCurrentPage());
            if (page != null) {
                page.onFolderClosed();
            }
        }
        if (launcher.folderContainer != null) {
            // The container is hidden only at the end, so the closing animation stays visible.
            // INVISIBLE keeps its layout space.
            launcher.folderContainer.setVisibility(View.INVISIBLE);
        }
    }
}
