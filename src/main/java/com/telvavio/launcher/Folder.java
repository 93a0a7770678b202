package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.midelor.LauncherItem;

import java.util.ArrayList;

/**
 * The apps of a folder as icon views in reading order; the folder icon draws its previews from
 * them. An app dropped on the folder icon is saved into the folder here.
 */
public class Folder extends LinearLayout implements FolderInfo.FolderListener {
    static final int MAX_ITEMS = 16;
    private FolderInfo info;
    private FolderIcon folderIcon;
    private DragController dragController;
    private boolean destroyed;
    private boolean dropPending;

    public Folder(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    static Folder fromXml(Launcher launcher) {
        return (Folder) LayoutInflater.from(launcher).inflate(R.layout.folder, null);
    }

    void setDragController(DragController dragController) {
        this.dragController = dragController;
    }

    void setFolderIcon(FolderIcon icon) {
        folderIcon = icon;
    }

    void bind(FolderInfo info) {
        this.info = info;
        info.addListener(this);
        rebuild();
    }

    private void rebuild() {
        removeAllViews();
        for (Object item : info.contents) {
            addItemView((AppShortcutInfo) item);
        }
    }

    private void addItemView(AppShortcutInfo item) {
        addView(((Launcher) getContext()).createShortcut(item));
    }

    ArrayList getItemsInReadingOrder() {
        ArrayList views = new ArrayList();
        for (int i = 0; i < getChildCount(); i++) {
            views.add(getChildAt(i));
        }
        return views;
    }

    boolean isFull() {
        return info.contents.size() >= MAX_ITEMS;
    }

    boolean isDestroyed() {
        return destroyed;
    }

    void destroy() {
        destroyed = true;
    }

    /** The next app added comes from a drop on the folder icon, so it is saved into the folder. */
    void notifyDrop() {
        dropPending = true;
    }

    private View viewOf(AppShortcutInfo item) {
        for (int i = 0; i < getChildCount(); i++) {
            if (getChildAt(i).getTag() == item) {
                return getChildAt(i);
            }
        }
        return null;
    }

    void hideItem(AppShortcutInfo item) {
        View view = viewOf(item);
        if (view != null) {
            view.setVisibility(INVISIBLE);
        }
    }

    void showItem(AppShortcutInfo item) {
        View view = viewOf(item);
        if (view != null) {
            view.setVisibility(VISIBLE);
        }
    }

    int getItemCount() {
        return getChildCount();
    }

    @Override
    public void onItemChanged(AppShortcutInfo item) {
        addItemView(item);
        if (dropPending) {
            dropPending = false;
            int rank = info.contents.size() - 1;
            if (item.itemId == -1) {
                LauncherModel.addItemToDatabase(getContext(), item, info.itemId, 0, rank, 0);
            } else {
                LauncherModel.moveItemInDatabase(getContext(), item, info.itemId, 0, rank, 0);
            }
        }
    }

    @Override
    public void refreshPreview() {
        rebuild();
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void onItemUpdated(AppShortcutInfo item, boolean animate) {
        rebuild();
    }
}
