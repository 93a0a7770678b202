package com.telvavio.launcher;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * Receives model results; callers check that a Callbacks instance is still current before invoking
 * these methods.
 */
public interface Callbacks {
    void bindAddedItems(ArrayList arrayList, ArrayList arrayList2);

    void bindAppsAndFolders(ArrayList arrayList, ArrayList arrayList2, boolean z);

    void bindAppsUpdated(ArrayList arrayList);

    void bindFolders(ArrayList arrayList);

    void bindItems(ArrayList arrayList);

    /**
     * The second int is passed as start plus count, an exclusive end index.
     */
    void bindItemsRange(ArrayList arrayList, int i, int i2, boolean z);

    void bindRemovedItems(ArrayList arrayList);

    void bindSearchResults(ArrayList arrayList);

    void bindUpdatedItems(ArrayList arrayList);

    void bindWidgets(HashMap hashMap);

    int getCount();

    boolean isLoaded();

    void onModelReset();

    void onWidgetRemoved(WidgetInfo widgetInfo);

    void setCurrentPage(int i);

    void setLoading(boolean z);
}
