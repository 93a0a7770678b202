/*
 * Adds the current folder page's id to the stored sort-folder set, then reloads the page from its
 * folder contents and lays it out again.
 */
package com.telvavio.launcher;

import android.view.View;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.Set;

final class FolderSaveClickListener implements View.OnClickListener {
    final Launcher launcher;

    FolderSaveClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        launcher.closeFolderMenu();
        Set sort = PreferenceHelper.getSortFolderSet(launcher.getApplicationContext());
        FolderCellLayout page = launcher.folderPages.get(launcher.folderPager.getCurrentPage());
        FolderInfo info = page.info;
        // Ids are stored as strings; for example, itemId 42 is stored as "42". The preference is
        // written only when the id is not already in the set.
        if (!sort.contains("" + info.itemId)) {
            sort.add("" + info.itemId);
            PreferenceHelper.setSortFolderSet(launcher.getApplication(), sort);
        }
        page.setItems(info.contents);
        page.contentAdapter.notifyDataChanged();
        page.contentAdapter.notifyLayoutChanged();
        page.dirty = true;
        page.refreshLayout();
    }
}
