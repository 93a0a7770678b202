/*
 * Keeps the launcher's loaded items in static maps and lists shared by every instance and guarded
 * by dataLock, and offers static helpers that look up, place, save and delete those items.
 * Database writes go through the content resolver: inserts and deletes run on the calling thread,
 * while updates and folder removal are posted to the loader thread as tasks. Package broadcasts
 * arrive in onReceive and become PackageUpdatedTask and StartupTask runs on the loader thread.
 * initialize must be called before startLoader or addQueuedShortcuts, because both dereference
 * callbacksRef without a null check.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Pair;

import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.LauncherItem;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.lang.ref.WeakReference;
import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.concurrent.Executor;

/**
 * The launcher's items and apps. The items are loaded by a ModelWorker on the loader thread and
 * bound to the Callbacks on the main thread; the package broadcasts that this receiver gets keep
 * both in step with installs, updates and removals.
 */
public class LauncherModel extends BroadcastReceiver {
    /**
     * Every read or write of the static collections below takes this lock, since the loader
     * thread, the main thread and broadcast handling all touch them.
     */
    static final Object dataLock = new Object();
    /** Every loaded item by id: desktop, dock and folder contents. */
    static final HashMap<Long, LauncherItem> itemsById = new HashMap<Long, LauncherItem>();
    /**
     * Folders by their item id; filterItems and deleteItem look an item's container up here to
     * find the folder holding it.
     */
    static final HashMap<Long, FolderInfo> foldersById = new HashMap<Long, FolderInfo>();
    /** The items placed on the desktop or in the dock. */
    static final ArrayList<LauncherItem> itemSet = new ArrayList<LauncherItem>();
    static final ArrayList<FolderInfo> folderSet = new ArrayList<FolderInfo>();
    /** Every loaded item, folder contents included. */
    public static final ArrayList<LauncherItem> allItems = new ArrayList<LauncherItem>();
    /**
     * Bound to the main looper, so whatever is posted here runs on the UI thread whichever thread
     * posts it.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    final Context context;
    /**
     * Weak, so the model does not keep the callbacks object reachable; get() may return null once
     * it has been collected.
     */
    WeakReference<Callbacks> callbacksRef;
    final IconCache iconCache;
    final AllAppsList appsState;
    /**
     * Always queues the task, even when called on the main thread, unlike postToMainThread, which
     * runs it at once there.
     */
    final Executor callbackExecutor = new Executor() {
        public void execute(Runnable task) {
            mainHandler.post(task);
        }
    };

    LauncherModel(Context context) {
        // The application context is kept so the model does not hold on to a shorter-lived context
        // passed in.
        this.context = context.getApplicationContext();
        iconCache = IconCache.getInstance(context);
        appsState = new AllAppsList(iconCache);
    }

    void initialize(Callbacks callbacks) {
        synchronized (dataLock) {
            // Set under dataLock so threads that read callbacksRef while holding the lock see the
            // new reference.
            callbacksRef = new WeakReference<Callbacks>(callbacks);
        }
    }

    /** Loads the items and apps on the loader thread and binds them to the callbacks. */
    void startLoader() {
        LauncherApplication.post(new ModelWorker(this, context, callbacksRef.get()));
    }

    /** The shortcuts that InstallShortcutReceiver queued go to free desktop cells and show, after any load. */
    void addQueuedShortcuts() {
        // The worker is built on the calling thread with the callbacks current at this moment,
        // before the loader thread runs it.
        final ModelWorker worker = new ModelWorker(this, context, callbacksRef.get());
        LauncherApplication.post(new Runnable() {
            public void run() {
                worker.addQueuedShortcuts();
                // The finishing bind goes back to the main thread once the queued shortcuts have
                // been added on the loader thread.
                postToMainThread(LauncherModel.this, new ModelFinishBindTask(worker));
            }
        });
    }

    /** Package added, changed or removed. */
    @Override
    public void onReceive(Context ctx, Intent intent) {
        // The package name is the scheme-specific part of a package: data URI; with no data,
        // nothing is posted.
        String packageName = intent.getData() == null ? null : intent.getData().getSchemeSpecificPart();
        boolean replacing = intent.getBooleanExtra(Intent.EXTRA_REPLACING, false);
        int op = 0;
        if (Intent.ACTION_PACKAGE_CHANGED.equals(intent.getAction())) {
            // A changed package and a replacing add both map to op 2, so an app update is handled
            // like a change.
            op = 2;
        } else if (Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())) {
            // During an update Android first sends a removal with EXTRA_REPLACING set; that maps
            // to 0 so nothing is posted, and the replacing add that follows reports the update.
            op = replacing ? 0 : 3;
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())) {
            op = replacing ? 2 : 1;
        }
        if (op != 0 && packageName != null) {
            LauncherApplication.post(new PackageUpdatedTask(this, op, new String[] {packageName}));
            // StartupTask is posted after the package task, so it runs with the package change
            // already applied if the loader thread runs tasks in order.
            LauncherApplication.post(new StartupTask((LauncherApplication) context));
        }
    }

    static void postToMainThread(LauncherModel model, Runnable task) {
        // On the main thread the task runs at once, ahead of anything already queued on
        // mainHandler; from any other thread it is queued.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mainHandler.post(task);
        }
    }

    /** Tells the observers of the launcher items that the model changed. */
    static void notifyModelChanged(LauncherModel model) {
        model.context.getContentResolver().notifyChange(LauncherUris.containerUri, null);
    }

    /** The installed launchable apps, sorted by label. */
    static ArrayList<AppInfo> loadApps(Context context) {
        UserHandleCompat user = UserHandleCompat.myUserHandle();
        IconCache iconCache = IconCache.getInstance(context);
        ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
        for (LauncherActivityInfoCompat info : LauncherAppsCompat.getInstance(context).getActivityList(null, user)) {
            apps.add(new AppInfo(context, info, user, iconCache));
        }
        // Sorting here means callers get the list already in label order.
        Collections.sort(apps, getAppNameComparator());
        return apps;
    }

    /** Orders apps by label; labels not starting with a Latin letter by their Latin form. */
    static Comparator getAppNameComparator() {
        return new ShortcutTitleComparator(Collator.getInstance());
    }

    /** Whether the intent's app is one the user hid (PreferenceHelper.getHideApps). */
    static boolean isAppHidden(Context context, String title, Intent intent) {
        ComponentName cn = intent == null ? null : intent.getComponent();
        // The hidden list is one string of package names joined by ";" and matched exactly: with
        // "a.b;c.d" the package c.d is hidden but c.d.e is not. An intent with no component is
        // never hidden.
        return cn != null && Arrays.asList(PreferenceHelper.getHideApps(context).split(";")).contains(cn.getPackageName());
    }

    static boolean isAppShortcut(LauncherItem item) {
        // Both checks must hold: the object must be an AppShortcutInfo and also be typed as an
        // application.
        return item instanceof AppShortcutInfo && item.itemType == LauncherItem.ITEM_TYPE_APPLICATION;
    }

    static ArrayList<LauncherItem> getItemsByComponent(LauncherModel model, ComponentName cn) {
        return filterItems(new ComponentNameFilter(model, cn));
    }

    static FolderInfo findFolderById(long id) {
        synchronized (dataLock) {
            return foldersById.get(id);
        }
    }

    static ArrayList<LauncherItem> getItemsByPackage(LauncherModel model, String packageName) {
        return filterItems(new PackageNameFilter(model, packageName));
    }

    /** The app shortcuts that the filter accepts, with the folder they are in (or null). */
    private static ArrayList<LauncherItem> filterItems(ItemFilter filter) {
        ArrayList<LauncherItem> result = new ArrayList<LauncherItem>();
        synchronized (dataLock) {
            for (LauncherItem item : allItems) {
                // Only app shortcuts that have a component reach the filter; folders and other
                // items are skipped.
                ComponentName cn = item instanceof AppShortcutInfo ? ((AppShortcutInfo) item).getComponentName() : null;
                // The folder argument is null when the container is not a folder id, such as for
                // desktop or dock items.
                if (cn != null && filter.accept(item, foldersById.get(item.container), cn)) {
                    result.add(item);
                }
            }
        }
        return result;
    }

    /** The free desktop cell on a page: Pair(screenId, {cellX, cellY}), second null when full. */
    static Pair<Long, int[]> findVacantCell(Context context, long screenId) {
        DeviceProfile profile = DeviceConfig.getInstance().getDeviceProfile();
        // Indexed [column][row], so occupied.length is the column count and occupied[0].length the
        // row count.
        boolean[][] occupied = new boolean[(int) profile.numColumns][(int) profile.numRows];
        synchronized (dataLock) {
            for (LauncherItem item : itemSet) {
                if (item.container != LauncherItem.CONTAINER_DESKTOP || item.screenId != screenId) {
                    continue;
                }
                // Spans are clipped to the grid and negative cells are skipped, so an item partly
                // off the page marks only its cells inside the grid.
                for (int x = item.cellX; x < item.cellX + item.spanX && x < occupied.length; x++) {
                    for (int y = item.cellY; y < item.cellY + item.spanY && y < occupied[0].length; y++) {
                        if (x >= 0 && y >= 0) {
                            occupied[x][y] = true;
                        }
                    }
                }
            }
        }
        // Scans row by row, left to right: on a 4-column page where an item at (0,0) spans 2x1,
        // the first free cell is (2,0).
        for (int y = 0; y < occupied[0].length; y++) {
            for (int x = 0; x < occupied.length; x++) {
                if (!occupied[x][y]) {
                    return Pair.create(screenId, new int[] {x, y});
                }
            }
        }
        return Pair.create(screenId, null);
    }

    /** The first free desktop cell on the page or a later one (a new, empty page at the end). */
    static Pair<Long, int[]> findFirstVacantCell(Context context, long fromScreenId) {
        Pair<Long, int[]> cell = findVacantCell(context, fromScreenId);
        // Tries page ids one after another; a page with no desktop items has every cell free, so
        // the loop ends there at the latest.
        while (cell.second == null) {
            cell = findVacantCell(context, cell.first + 1);
        }
        return cell;
    }

    /** Writes a new item in a place and adds it to the model. */
    static void addItemToDatabase(Context context, LauncherItem item, long container, long screenId, int cellX, int cellY) {
        LauncherProvider provider = DeviceConfig.getLauncherProvider();
        // The id is read and raised under the provider's lock so two callers cannot get the same
        // id: with max 41 the item gets 42 and the max becomes 42.
        synchronized (provider) {
            item.itemId = provider.getMaxItemId() + 1;
            provider.setMaxItemId(item.itemId);
        }
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        values.put("_id", item.itemId);
        // The model is updated before the row is inserted, so lookups see the item while the
        // insert is still in progress.
        synchronized (dataLock) {
            itemsById.put(item.itemId, item);
            allItems.add(item);
            if (item instanceof FolderInfo) {
                foldersById.put(item.itemId, (FolderInfo) item);
                folderSet.add((FolderInfo) item);
            }
            if (container == LauncherItem.CONTAINER_DESKTOP || container == LauncherItem.CONTAINER_DOCK) {
                itemSet.add(item);
            } else if (foldersById.containsKey(container) && !foldersById.get(container).contents.contains(item)) {
                foldersById.get(container).contents.add((AppShortcutInfo) item);
            }
        }
        context.getContentResolver().insert(LauncherUris.containerUri, values);
    }

    /** Puts an item in another place and saves it. */
    static void moveItemInDatabase(Context context, LauncherItem item, long container, long screenId, int cellX, int cellY) {
        item.container = container;
        item.screenId = screenId;
        item.cellX = cellX;
        item.cellY = cellY;
        updateItemInDatabase(context, item);
    }

    /** Writes the item's row on the loader thread. */
    static void updateItemInDatabase(Context context, LauncherItem item) {
        ContentValues values = new ContentValues();
        item.onAddToDatabase(values);
        // The stack trace is captured here, on the calling thread, so a fault later found on the
        // loader thread can be reported with the caller's frames.
        LauncherApplication.post(new ItemUpdateTask(item.itemId, values, context.getContentResolver(),
                LauncherUris.itemUri(item.itemId), item, new Throwable().getStackTrace()));
    }

    static void updateShortcut(Context context, AppShortcutInfo item) {
        updateItemInDatabase(context, item);
    }

    /** After a row was written: the item stands on the desktop list only while it is outside folders. */
    static void logItemUpdate(LauncherItem item, long id, StackTraceElement[] stackTrace) {
        // The log task runs synchronously on the current thread before itemSet is brought in line
        // with the item's container.
        new ItemUpdateLogTask(id, item, stackTrace).run();
        synchronized (dataLock) {
            boolean placed = item.container == LauncherItem.CONTAINER_DESKTOP || item.container == LauncherItem.CONTAINER_DOCK;
            if (placed && !itemSet.contains(item)) {
                itemSet.add(item);
            } else if (!placed) {
                itemSet.remove(item);
            }
        }
    }

    /** The model must hold one object per id: another one for the same id is a fault. */
    static void checkItemLocked(long id, LauncherItem item, StackTraceElement[] stackTrace) {
        // Does not take dataLock itself; itemsById is read as it is.
        LauncherItem modelItem = itemsById.get(id);
        if (modelItem != null && modelItem != item) {
            RuntimeException e = new RuntimeException("item id " + id + " is " + modelItem + " in the model, not " + item);
            if (stackTrace != null) {
                // The exception carries the stack of the code that asked for the update, not the
                // loader thread's own stack.
                e.setStackTrace(stackTrace);
            }
            throw e;
        }
    }

    static void deleteById(Context context, long id) {
        context.getContentResolver().delete(LauncherUris.itemUri(id), null, null);
    }

    /** Deletes the item's row and takes it out of the model. */
    static void deleteItem(Context context, LauncherItem item) {
        // The row is deleted first; the item then leaves itemsById, itemSet, allItems and, if its
        // container is a folder, that folder's contents.
        deleteById(context, item.itemId);
        synchronized (dataLock) {
            itemsById.remove(item.itemId);
            itemSet.remove(item);
            allItems.remove(item);
            FolderInfo folder = foldersById.get(item.container);
            if (folder != null) {
                folder.contents.remove(item);
            }
        }
    }

    /** Deletes a folder and its apps from the database and the model, on the loader thread. */
    static void removeFolderFromModel(Context context, FolderInfo folder) {
        LauncherApplication.post(new ItemDeleteTask(context.getContentResolver(), folder, context));
    }

    /** The apps of an updated package: their icons on the desktop are drawn again, then bound. */
    void onAppsUpdated(ArrayList apps) {
        ArrayList<LauncherItem> shortcuts = new ArrayList<LauncherItem>();
        for (Object app : apps) {
            // Each element is cast to AppInfo, so the list must hold only AppInfo objects.
            shortcuts.addAll(getItemsByComponent(this, ((AppInfo) app).componentName));
        }
        new ItemsBindTask(this, apps, shortcuts).run();
        // The callbacks may be missing or collected; the task then gets null.
        Callbacks callbacks = callbacksRef != null ? callbacksRef.get() : null;
        new ItemsCallbackTask(this, callbacks, apps).run();
    }
}
