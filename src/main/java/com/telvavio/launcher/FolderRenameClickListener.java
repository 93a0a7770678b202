/*
 * Puts the open folder into rename mode. The menu closes, the rename and sort buttons hide while
 * the edit label appears, and the pager stops responding. The name field is bound to the current
 * page, filled with its title, focused, and shown with the soft keyboard.
 */
package com.telvavio.launcher;

import android.content.Context;
import android.text.InputType;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

final class FolderRenameClickListener implements View.OnClickListener {
    final Launcher launcher;

    FolderRenameClickListener(Launcher launcher) {
        this.launcher = launcher;
    }

    public final void onClick(View view) {
        launcher.closeFolderMenu();
        launcher.folderRenameButton.setVisibility(View.INVISIBLE);
        launcher.folderSortButton.setVisibility(View.INVISIBLE);
        launcher.folderEditLabel.setVisibility(View.VISIBLE);
        // Locks the pager so that the page being renamed stays the current page while editing.
        launcher.folderPager.setInteractive(false);
        FolderCellLayout currentLayout = launcher.folderPages.get(launcher.folderPager.getCurrentPage());
        launcher.folderNameEdit.setFolderLayout(currentLayout);
        launcher.folderNameEdit.setText(currentLayout.info.title);
        launcher.folderNameEdit.setFocusable(true);
        launcher.folderNameEdit.requestFocus();
        // OR-ing the flags keeps the field's existing input type and adds no-suggestions and word
        // capitalisation. Focus is already on the field, so the forced keyboard types into it.
        launcher.folderNameEdit.setInputType(launcher.folderNameEdit.getInputType() | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS | InputType.TYPE_TEXT_FLAG_CAP_WORDS);
        ((InputMethodManager) launcher.folderNameEdit.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).toggleSoftInput(InputMethodManager.SHOW_FORCED, InputMethodManager.HIDE_NOT_ALWAYS);
    }
}
