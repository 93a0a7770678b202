package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.TextView;

/** The field a folder is renamed in: done (or enter) gives the folder its new name. */
public class FolderNameEditText extends EditText implements TextView.OnEditorActionListener {
    private FolderCellLayout folderLayout;

    public FolderNameEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnEditorActionListener(this);
    }

    void setFolderLayout(FolderCellLayout layout) {
        folderLayout = layout;
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_DONE || event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER) {
            String name = getText().toString().trim();
            if (folderLayout != null && name.length() > 0) {
                folderLayout.info.setTitle(name);
                LauncherModel.updateItemInDatabase(getContext(), folderLayout.info);
            }
            ((InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(getWindowToken(), 0);
            ((Launcher) getContext()).finishFolderRename();
            return true;
        }
        return false;
    }
}
