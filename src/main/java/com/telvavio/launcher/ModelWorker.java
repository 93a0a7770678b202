/*
 * Reloads the launcher model on the loader thread and hands the binding to the main thread in two
 * handshakes on the worker's own monitor. First, run posts a clear task and waits until
 * finishClear sets cleared. It then rebuilds LauncherModel's static item and folder collections
 * from the provider, deletes rows whose app or widget is gone, places queued install shortcuts and
 * loads the app list. Next it queues the bind tasks in a fixed order and waits until
 * runPendingTasks has run them and set bound. Last, it binds folder contents and blocks until a
 * final notify task posted to the main thread has been handled.
 */
package com.telvavio.launcher;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.util.Pair;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;

/**
 * Loads the launcher's items from the provider and the installed apps, then binds them to the
 * callbacks on the main thread. Runs on the loader thread; it waits on itself for the main thread.
 */
final class ModelWorker implements Runnable {
    /** Desktop items are bound this many at a time. */
    private static final int BIND_CHUNK = 6;
    final LauncherModel model;
    private final Context context;
    private final Callbacks callbacks;
    /** Shortcuts added while loading (queued install requests), bound after the rest. */
    final ArrayList pendingItems = new ArrayList();
    final ArrayList pendingOtherItems = new ArrayList();
    /** Bind tasks handed to the main thread in one go. */
    private final ArrayList<Runnable> bindTasks = new ArrayList<Runnable>();
    /**
     * Set under this object's lock by finishClear; run reads nothing from the provider before it
     * is true.
     */
    private boolean cleared;
    /**
     * Set by runPendingTasks after every queued bind task has run; run's second wait loop ends on
     * it.
     */
    private boolean bound;

    ModelWorker(LauncherModel model, Context context, Callbacks callbacks) {
        this.model = model;
        this.context = context;
        this.callbacks = callbacks;
    }

    /** The callbacks, if they are still the model's current ones; else null. */
    Callbacks resolveCallbacks(Callbacks callbacks) {
        Callbacks current = model.callbacksRef == null ? null : model.callbacksRef.get();
        // The comparison is by identity: a null argument, an absent reference, or callbacks that
        // are not the current instance all give null.
        return callbacks != null && callbacks == current ? callbacks : null;
    }

    static void finishClear(ModelWorker worker) {
        // notifyAll needs this object's monitor, and holding it here pairs the write of cleared
        // with run's locked wait loop.
        synchronized (worker) {
            worker.cleared = true;
            worker.notifyAll();
        }
    }

    static void runPendingTasks(ModelWorker worker) {
        // Tasks run in insertion order on the calling thread. That order is any widget-removal
        // tasks from loading, the page, the desktop shortcut chunks, folders, widgets, apps, then
        // the finish, done and second clear tasks.
        for (Runnable task : worker.bindTasks) {
            task.run();
        }
        worker.bindTasks.clear();
        worker.bound = true;
    }

    public void run() {
        // The first clear task is posted with true and the current uptime. The loop below keeps
        // waiting through wakeups that come before cleared is set.
        LauncherModel.postToMainThread(model, new ModelClearTask(this, callbacks, true, SystemClock.uptimeMillis()));
        synchronized (this) {
            while (!cleared) {
                waitHere();
            }
        }
        ContentResolver resolver = context.getContentResolver();
        // The result is discarded. The call makes the resolver reach the provider before
        // getLauncherProvider is used on the next line.
        resolver.getType(LauncherUris.containerUri);
        DeviceConfig.getLauncherProvider().initializeDefaults();

        ArrayList<AppShortcutInfo> folderItems = new ArrayList<AppShortcutInfo>();
        HashMap<Integer, SpecialApp> widgets = new HashMap<Integer, SpecialApp>();
        loadWorkspace(resolver, folderItems, widgets);
        addQueuedShortcuts();
        ArrayList<AppInfo> apps = LauncherModel.loadApps(context);
        // The list is replaced under appsState's lock, so readers that take that lock see either
        // the old list or the whole new one.
        synchronized (model.appsState) {
            model.appsState.data.clear();
            model.appsState.data.addAll(apps);
        }

        ArrayList<LauncherItem> shortcuts = new ArrayList<LauncherItem>();
        ArrayList<LauncherItem> folders = new ArrayList<LauncherItem>();
        synchronized (LauncherModel.dataLock) {
            // itemSet holds only desktop and dock items, so folder members never reach these
            // lists.
            for (LauncherItem item : LauncherModel.itemSet) {
                if (item instanceof AppShortcutInfo && !pendingItems.contains(item)) {
                    shortcuts.add(item);
                } else if (item instanceof FolderInfo) {
                    folders.add(item);
                }
            }
        }
        Collections.sort(shortcuts, new ItemWorkspaceComparator(this, DeviceConfig.getInstance().getDeviceProfile()));
        Collections.sort(folders, new ItemPositionComparator(this));

        // The default page comes from preferences and is 0 when it has never been set.
        int page = PreferenceManager.getDefaultSharedPreferences(context).getInt("pref_default_page", 0);
        bindTasks.add(new ModelSetPageTask(this, callbacks, page));
        // Example: 14 shortcuts queue ranges starting at 0, 6 and 12 with lengths 6, 6 and 2. The
        // min keeps the last chunk inside the list, and an empty list queues no range task.
        for (int start = 0; start < shortcuts.size(); start += BIND_CHUNK) {
            bindTasks.add(new ItemRangeBindTask(this, callbacks, shortcuts, start,
                    Math.min(BIND_CHUNK, shortcuts.size() - start)));
        }
        bindTasks.add(new ItemBindTask(this, callbacks, folders));
        bindTasks.add(new WidgetBindTask(this, callbacks, widgets));
        bindTasks.add(new ModelBindTask(this, callbacks, apps));
        bindTasks.add(new ModelFinishBindTask(this));
        bindTasks.add(new ModelBindDoneTask(this, callbacks));
        bindTasks.add(new ModelClearTask(this, callbacks, false, SystemClock.uptimeMillis()));
        synchronized (this) {
            // Posting while holding this lock means main-thread code that synchronizes on this
            // worker cannot enter until this thread has released the lock in wait.
            LauncherModel.postToMainThread(model, new ModelLoaderNotifyTask(this));
            while (!bound) {
                waitHere();
            }
        }
        // Folder contents last, without the apps the user hid.
        new FilterAndBindAppsTask(model, folderItems, context, new ArrayList(), callbacks).run();
        // The next task of the loader thread starts after that bind.
        ModelNotifyTask done = new ModelNotifyTask(model);
        synchronized (done) {
            // The task is posted while done's lock is held, so any notify on done from the main
            // thread cannot come before this thread is waiting. An interrupt ends the wait early
            // and restores the flag.
            LauncherModel.postToMainThread(model, done);
            try {
                done.wait();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        }
    }

    /**
     * The caller must hold this object's lock. On interrupt the flag is restored and run aborts,
     * because with the flag set every later wait would throw at once and the loops would spin.
     */
    private void waitHere() {
        try {
            wait();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            throw new IllegalStateException(e);
        }
    }

    private void loadWorkspace(ContentResolver resolver, ArrayList<AppShortcutInfo> folderItems,
            HashMap<Integer, SpecialApp> widgets) {
        PackageManager pm = context.getPackageManager();
        AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
        ArrayList<Long> stale = new ArrayList<Long>();
        Cursor cursor = resolver.query(LauncherUris.containerUri, null, null, null, null);
        synchronized (LauncherModel.dataLock) {
            // All five collections are emptied and refilled under one hold of dataLock, so readers
            // that lock it never see a mix of the old and new loads.
            LauncherModel.itemsById.clear();
            LauncherModel.foldersById.clear();
            LauncherModel.itemSet.clear();
            LauncherModel.folderSet.clear();
            LauncherModel.allItems.clear();
            try {
                while (cursor.moveToNext()) {
                    long id = cursor.getLong(cursor.getColumnIndexOrThrow("_id"));
                    int type = cursor.getInt(cursor.getColumnIndexOrThrow("itemType"));
                    LauncherItem item;
                    if (type == LauncherItem.ITEM_TYPE_FOLDER) {
                        // A folder may already exist because a child row read earlier created it;
                        // findOrMakeFolder keeps one FolderInfo per id, along with its collected
                        // contents.
                        item = findOrMakeFolder(id);
                    } else if (type == LauncherItem.ITEM_TYPE_APPWIDGET) {
                        SpecialApp widget = new SpecialApp();
                        widget.appWidgetId = cursor.getInt(cursor.getColumnIndexOrThrow("appWidgetId"));
                        String provider = cursor.getString(cursor.getColumnIndexOrThrow("intent"));
                        widget.provider = provider == null ? null : ComponentName.unflattenFromString(provider);
                        // A widget row is dropped only if its intent column gives no provider and
                        // the widget manager does not know its id. Its removal task is queued
                        // ahead of every bind task.
                        if (widget.provider == null && (widgetManager == null || widgetManager.getAppWidgetInfo(widget.appWidgetId) == null)) {
                            stale.add(id);
                            widget.itemId = id;
                            bindTasks.add(new ItemRemoveCallbackTask(this, callbacks, widget));
                            // continue skips the shared field reads and map inserts, so a stale
                            // row never enters the model.
                            continue;
                        }
                        widgets.put(widget.appWidgetId, widget);
                        item = widget;
                    } else {
                        AppShortcutInfo shortcut = new AppShortcutInfo();
                        try {
                            shortcut.intent = Intent.parseUri(cursor.getString(cursor.getColumnIndexOrThrow("intent")), 0);
                        } catch (URISyntaxException | NullPointerException e) {
                            stale.add(id);
                            continue;
                        }
                        // Only intents naming a component are checked; an intent with no component
                        // is kept even if nothing resolves it.
                        if (shortcut.intent.getComponent() != null && pm.resolveActivity(shortcut.intent, 0) == null) {
                            stale.add(id);
                            continue;
                        }
                        shortcut.iconType = cursor.getInt(cursor.getColumnIndexOrThrow("iconType"));
                        item = shortcut;
                    }
                    item.itemId = id;
                    item.itemType = type;
                    item.title = cursor.getString(cursor.getColumnIndexOrThrow("title"));
                    item.container = cursor.getLong(cursor.getColumnIndexOrThrow("container"));
                    item.screenId = cursor.getLong(cursor.getColumnIndexOrThrow("screen"));
                    item.cellX = cursor.getInt(cursor.getColumnIndexOrThrow("cellX"));
                    item.cellY = cursor.getInt(cursor.getColumnIndexOrThrow("cellY"));
                    item.spanX = cursor.getInt(cursor.getColumnIndexOrThrow("spanX"));
                    item.spanY = cursor.getInt(cursor.getColumnIndexOrThrow("spanY"));
                    LauncherModel.itemsById.put(id, item);
                    LauncherModel.allItems.add(item);
                    // Items in other containers go to the folder with that id, made on demand.
                    // Only shortcuts are added there; other types stay only in itemsById and
                    // allItems.
                    if (item.container == LauncherItem.CONTAINER_DESKTOP || item.container == LauncherItem.CONTAINER_DOCK) {
                        LauncherModel.itemSet.add(item);
                    } else if (item instanceof AppShortcutInfo) {
                        findOrMakeFolder(item.container).contents.add((AppShortcutInfo) item);
                        folderItems.add((AppShortcutInfo) item);
                    }
                }
            } finally {
                cursor.close();
            }
        }
        // Rows of apps or widgets that are gone.
        for (long id : stale) {
            LauncherModel.deleteById(context, id);
        }
    }

    /**
     * Callers must hold dataLock, as both shown callers do, since this reads and writes the shared
     * folder collections.
     */
    private static FolderInfo findOrMakeFolder(long id) {
        FolderInfo folder = LauncherModel.foldersById.get(id);
        if (folder == null) {
            folder = new FolderInfo();
            LauncherModel.foldersById.put(id, folder);
            LauncherModel.folderSet.add(folder);
        }
        return folder;
    }

    /** The shortcuts that InstallShortcutReceiver queued go to free desktop cells. */
    void addQueuedShortcuts() {
        for (AppShortcutInfo shortcut : InstallShortcutReceiver.takeQueued(context)) {
            // cell.first is used as the screen id and cell.second as the x and y cell.
            Pair<Long, int[]> cell = LauncherModel.findFirstVacantCell(context, 0);
            // The provider's max screen id is raised when a shortcut lands past it, e.g. a vacant
            // cell on screen 3 with a max of 2 sets it to 3.
            if (cell.first > DeviceConfig.getLauncherProvider().getMaxScreenId()) {
                DeviceConfig.getLauncherProvider().setMaxScreenId(cell.first);
            }
            LauncherModel.addItemToDatabase(context, shortcut, LauncherItem.CONTAINER_DESKTOP, cell.first,
                    cell.second[0], cell.second[1]);
            // Recorded so run leaves these out of the sorted desktop shortcut binds.
            pendingItems.add(shortcut);
        }
    }
}
