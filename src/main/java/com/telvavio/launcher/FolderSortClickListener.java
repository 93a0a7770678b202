/*
 * Sorts the current folder page's contents using the comparator that ItemComparators chooses for
 * this context, then refreshes the page's adapter and layout.
 */
package com.telvavio.launcher;

import android.view.View;

import java.util.Collections;

final class FolderSortClickListener implements View.OnClickListener {
    final Launcher launcher;

    FolderSortClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        launcher.closeFolderMenu();
        FolderCellLayout page = launcher.folderPages.get(launcher.folderPager.getCurrentPage());
        FolderInfo info = page.info;
        // The sort happens in place, so info.contents itself is reordered before it is passed to
        // sortItems.
        Collections.sort(info.contents, ItemComparators.getSortComparator(launcher.getApplicationContext()));
        page.sortItems(info.contents);
        page.contentAdapter.notifyDataChanged();
        page.contentAdapter.notifyLayoutChanged();
        page.dirty = true;
        page.refreshLayout();
    }
}
