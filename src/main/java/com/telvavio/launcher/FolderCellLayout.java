package com.telvavio.launcher;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import com.midelor.LauncherItem;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

/**
 * A page of the open-folder view: the folder's apps in a grid, in the folder's order. A page whose
 * order changed (dirty) saves the new places when it is laid out again or closed.
 */
public class FolderCellLayout extends CellLayout implements FolderInfo.FolderListener {
    public FolderInfo info;
    public boolean dirty;
    public final ContentAdapter contentAdapter = new ContentAdapter();
    private FolderIcon folderIcon;
    private DragController dragController;
    /** The apps in the order they show. */
    private final ArrayList<AppShortcutInfo> order = new ArrayList<AppShortcutInfo>();

    public FolderCellLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGridSize(4, 4);
    }

    static FolderCellLayout fromXml(Launcher launcher) {
        return (FolderCellLayout) LayoutInflater.from(launcher).inflate(R.layout.folder_page, null);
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
        setItems(info.contents);
        contentAdapter.notifyDataChanged();
    }

    /** Shows the apps in this order. */
    void sortItems(ArrayList items) {
        order.clear();
        order.addAll(items);
    }

    /** Shows the apps, sorted by label when the folder is kept sorted, else in their places. */
    void setItems(ArrayList items) {
        sortItems(items);
        if (PreferenceHelper.getSortFolderSet(getContext()).contains(String.valueOf(info.itemId))) {
            Collections.sort(order, ItemComparators.getSortComparator(getContext()));
        } else {
            Collections.sort(order, new java.util.Comparator<AppShortcutInfo>() {
                public int compare(AppShortcutInfo a, AppShortcutInfo b) {
                    return a.cellX - b.cellX;
                }
            });
        }
    }

    /** A changed order is saved: each app's place in the folder is its position. */
    void refreshLayout() {
        if (dirty) {
            for (int i = 0; i < order.size(); i++) {
                LauncherItem item = order.get(i);
                if (item.cellX != i || item.container != info.itemId) {
                    LauncherModel.moveItemInDatabase(getContext(), item, info.itemId, 0, i, 0);
                }
            }
            dirty = false;
        }
        requestLayout();
    }

    void onFolderClosed() {
        refreshLayout();
    }

    FolderInfo getFolderInfo() {
        return info;
    }

    /** The views of these apps, in their order. */
    ArrayList getViewsForItems(ArrayList items) {
        ArrayList views = new ArrayList();
        for (Object item : items) {
            for (int i = 0; i < getItemCount(); i++) {
                if (getItemAt(i).getTag() == item) {
                    views.add(getItemAt(i));
                }
            }
        }
        return views;
    }

    ArrayList getItemViews() {
        ArrayList views = new ArrayList();
        for (int i = 0; i < getItemCount(); i++) {
            views.add(getItemAt(i));
        }
        return views;
    }

    @Override
    public void onItemChanged(AppShortcutInfo item) {
        if (!order.contains(item)) {
            order.add(item);
            if (PreferenceHelper.getSortFolderSet(getContext()).contains(String.valueOf(info.itemId))) {
                Collections.sort(order, ItemComparators.getSortComparator(getContext()));
            }
        }
        contentAdapter.notifyDataChanged();
    }

    @Override
    public void refreshPreview() {
        setItems(info.contents);
        contentAdapter.notifyDataChanged();
    }

    @Override
    public void setTitle(CharSequence title) {
    }

    @Override
    public void onItemUpdated(AppShortcutInfo item, boolean animate) {
        contentAdapter.notifyDataChanged();
    }

    /** Builds the page's views from the order. */
    public final class ContentAdapter {
        public void notifyDataChanged() {
            ((android.view.ViewGroup) getChildrenContainer()).removeAllViews();
            Launcher launcher = (Launcher) getContext();
            for (int i = 0; i < order.size(); i++) {
                View view = launcher.createShortcut(order.get(i));
                view.setOnLongClickListener(null);
                view.setLongClickable(false);
                addViewToCellLayout(view, -1, i, new CellLayout.LayoutParams(i % getCountX(), i / getCountX()), true);
            }
        }

        public void notifyLayoutChanged() {
            requestLayout();
            invalidate();
        }
    }
}
