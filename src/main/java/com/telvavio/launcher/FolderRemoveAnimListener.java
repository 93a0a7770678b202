/*
 * After a folder icon's removal animation ends, detaches the icon from the container that the
 * static Launcher.instance reports for it. It then deletes the folder's data through
 * LauncherModel, using the stored launcher. The model deletion runs even when no instance is set.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

final class FolderRemoveAnimListener extends AnimatorListenerAdapter {
    final Launcher launcher;
    private final FolderIcon folderIcon;
    private final FolderInfo folderInfo;

    FolderRemoveAnimListener(Launcher launcher, FolderIcon icon, FolderInfo info) {
        super();
        this.launcher = launcher;
        folderIcon = icon;
        folderInfo = info;
    }

    public final void onAnimationEnd(Animator animator) {
        if (Launcher.instance != null) {
            Launcher.instance.getFolderContainer(folderIcon).removeView(folderIcon);
        }
        LauncherModel.removeFolderFromModel(launcher, folderInfo);
    }
}
