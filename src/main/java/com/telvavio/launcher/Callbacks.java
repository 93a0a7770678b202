/*
 * Receiver through which the model pushes loaded, added, updated and removed items, widgets,
 * folders, search results, page and loading state to the display side; the tasks in this package
 * call it after an identity check or after passing it through resolveCallbacks.
 */
package com.telvavio.launcher;

import java.util.ArrayList;
import java.util.HashMap;

public interface Callbacks {
    /**
     * ModelFinishBindTask fills the two lists from the worker's pendingItems and pendingOtherItems
     * and clears them after this call returns.
     */
    void bindAddedItems(ArrayList items, ArrayList otherItems);

    void bindPackageChanges(ArrayList packages, ArrayList addedApps, boolean removed);

    void bindAppsUpdated(ArrayList apps);

    void bindFolders(ArrayList items);

    void bindItems(ArrayList items);

    /**
     * end is passed as start plus count, an exclusive index.
     */
    void bindItemsRange(ArrayList items, int start, int end, boolean animate);

    void bindRemovedItems(ArrayList removed);

    void bindSearchResults(ArrayList apps);

    void bindUpdatedItems(ArrayList apps);

    void bindWidgets(HashMap widgets);

    int getCount();

    boolean isLoaded();

    void onModelReset();

    void onWidgetRemoved(WidgetInfo widgetInfo);

    void setCurrentPage(int page);

    void setLoading(boolean loading);
}
