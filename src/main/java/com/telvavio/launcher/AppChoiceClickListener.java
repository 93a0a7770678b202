package com.telvavio.launcher;

import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.pm.ResolveInfo;
import android.util.Pair;

import com.midelor.LauncherItem;

import java.util.List;

final class AppChoiceClickListener implements android.content.DialogInterface.OnClickListener {
    final Launcher launcher;
    private final List resolves;

    AppChoiceClickListener(Launcher launcher, List resolves) {
        super();
        this.launcher = launcher;
        this.resolves = resolves;
    }


    public final void onClick(DialogInterface dialog, int which) {
        // which is the tapped item's index and must be a valid position in resolves.
        ResolveInfo resolveInfo = (ResolveInfo) resolves.get(which);
        ComponentName component = new ComponentName(resolveInfo.activityInfo.packageName, resolveInfo.activityInfo.name);
        long screenId = Math.max(0, launcher.workspace.getScreenIdForPage(launcher.workspace.getCurrentPageIndex()));
        // If the current page has no vacant cell, the choice is dropped. pair.second holds the
        // target cell.
        Pair<Long, int[]> pair = LauncherModel.findVacantCell(launcher, screenId);
        if (pair != null) {
            launcher.addComponentToWorkspace(component, LauncherItem.CONTAINER_DESKTOP, screenId, pair.second);
        }
    }


}
