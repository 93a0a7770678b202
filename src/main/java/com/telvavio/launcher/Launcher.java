package com.telvavio.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Pair;
import android.view.View;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

/**
 * The home activity. It shows what the model binds through {@link Callbacks}.
 */
public class Launcher extends Activity implements Callbacks {
    public static Launcher instance;
    public static Workspace workspace;
    /** What the last preload found; see {@link #loadItemsInto}. */
    static ItemHolder preloadedItems;
    /** Work deferred until the first frame is drawn (see DrawOnceListener). */
    Runnable postDrawRunnable;
    private View loadingView;

    LauncherModel model;
    /** The items bound to the desktop and the dock. */
    final ArrayList<LauncherItem> desktopItems = new ArrayList<LauncherItem>();
    /** The visible apps of the folders (hidden apps left out). */
    final ArrayList<AppShortcutInfo> folderItems = new ArrayList<AppShortcutInfo>();
    final HashMap<Integer, SpecialApp> widgets = new HashMap<Integer, SpecialApp>();
    /** The installed apps. */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    int currentPage;
    boolean loading;
    boolean desktopReady;
    private boolean paused;
    /** Binds that came while paused; they run at the next resume. */
    private final ArrayList<Runnable> bindsOnResume = new ArrayList<Runnable>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        instance = this;
        workspace = (Workspace) findViewById(R.id.workspace);
        loadingView = findViewById(R.id.loading);
        postDrawRunnable = new LauncherFinishRunnable(this);
        new ModelLoadTask(this).execute();
        workspace.getViewTreeObserver().addOnDrawListener(new DrawOnceListener(this));

        model = new LauncherModel(this);
        model.initialize(this);
        IntentFilter packages = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        packages.addAction(Intent.ACTION_PACKAGE_REMOVED);
        packages.addAction(Intent.ACTION_PACKAGE_CHANGED);
        packages.addDataScheme("package");
        registerReceiver(model, packages);
        model.startLoader();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new ModelLoadThread(this, "launcher-preload", new ItemHolder((byte) 0)).start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        paused = false;
        ArrayList<Runnable> binds = new ArrayList<Runnable>(bindsOnResume);
        bindsOnResume.clear();
        for (Runnable bind : binds) {
            bind.run();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(model);
        if (instance == this) {
            instance = null;
            workspace = null;
        }
    }

    /**
     * Fills the holder off the UI thread: count = launchable apps, label = the label of the
     * default home app, state = 1 when that is this launcher, else 0.
     */
    static void loadItemsInto(Launcher launcher, ItemHolder holder) {
        PackageManager pm = launcher.getPackageManager();
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        holder.count = pm.queryIntentActivities(main, 0).size();
        Intent home = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_HOME);
        ResolveInfo homeInfo = pm.resolveActivity(home, PackageManager.MATCH_DEFAULT_ONLY);
        holder.label = homeInfo == null ? null : String.valueOf(homeInfo.loadLabel(pm));
        holder.state = homeInfo != null && launcher.getPackageName().equals(homeInfo.activityInfo.packageName) ? 1 : 0;
    }

    /** Fills the holder on the calling thread and hands it to the UI thread when done. */
    static void loadItemsInBackground(final Launcher launcher, final ItemHolder holder) {
        loadItemsInto(launcher, holder);
        launcher.runOnUiThread(new Runnable() {
            public void run() {
                preloadedItems = holder;
                launcher.onItemsLoaded();
            }
        });
    }

    /** The preload is done: the loading view gives way to the desktop. */
    void onItemsLoaded() {
        loadingView.setVisibility(View.GONE);
    }

    /** Runs once, after the first frame. */
    void finishLaunch() {
    }

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        if (loading) {
            desktopItems.clear();
            folderItems.clear();
            widgets.clear();
            desktopReady = false;
        }
    }

    @Override
    public boolean isLoaded() {
        return !loading;
    }

    @Override
    public int getCount() {
        return desktopItems.size();
    }

    @Override
    public void setCurrentPage(int page) {
        currentPage = page;
    }

    @Override
    public void bindItems(ArrayList folders) {
        desktopItems.addAll(folders);
    }

    @Override
    public void bindItemsRange(ArrayList items, int start, int end, boolean animate) {
        if (paused) {
            bindsOnResume.add(new LayoutApplyRunnable(this, items, start, end, animate));
            return;
        }
        desktopItems.addAll(items.subList(start, end));
    }

    @Override
    public void bindWidgets(HashMap map) {
        if (paused) {
            bindsOnResume.add(new MapApplyRunnable(this, map));
            return;
        }
        widgets.putAll(map);
    }

    @Override
    public void onWidgetRemoved(WidgetInfo widgetInfo) {
        widgets.remove(widgetInfo.appWidgetId);
    }

    @Override
    public void bindFolders(ArrayList items) {
        folderItems.addAll(items);
    }

    @Override
    public void bindSearchResults(ArrayList apps) {
        this.apps = new ArrayList<AppInfo>(apps);
    }

    @Override
    public void bindUpdatedItems(ArrayList apps) {
        this.apps = new ArrayList<AppInfo>(apps);
    }

    @Override
    public void bindAddedItems(ArrayList added, ArrayList addedOther) {
        desktopItems.addAll(added);
        desktopItems.addAll(addedOther);
    }

    @Override
    public void onModelReset() {
        desktopReady = true;
    }

    /** Updated apps: their desktop icons are drawn again. */
    @Override
    public void bindAppsUpdated(ArrayList updated) {
        for (Object app : updated) {
            for (LauncherItem item : desktopItems) {
                if (item instanceof AppShortcutInfo
                        && ((AppInfo) app).componentName.equals(((AppShortcutInfo) item).getComponentName())) {
                    item.refresh();
                }
            }
        }
    }

    /** Removed apps leave the app list. */
    @Override
    public void bindRemovedItems(ArrayList removed) {
        apps.removeAll(removed);
    }

    /**
     * After a package change: the desktop items of removed packages go, and the apps of a new
     * package get an icon (in place of any old one) on the first free cell from the current page on.
     */
    @Override
    public void bindAppsAndFolders(ArrayList packages, ArrayList added, boolean removed) {
        ArrayList<ComponentName> replaced = new ArrayList<ComponentName>();
        for (Object app : added) {
            replaced.add(((AppInfo) app).componentName);
        }
        for (Iterator<LauncherItem> it = desktopItems.iterator(); it.hasNext();) {
            LauncherItem item = it.next();
            ComponentName cn = item instanceof AppShortcutInfo ? ((AppShortcutInfo) item).getComponentName() : null;
            if (cn != null && (removed && packages.contains(cn.getPackageName()) || replaced.contains(cn))) {
                it.remove();
            }
        }
        for (Object app : added) {
            AppShortcutInfo shortcut = new AppShortcutInfo((AppInfo) app);
            long screen = currentPage;
            Pair<Long, int[]> cell = LauncherModel.findVacantCell(this, screen);
            while (cell.second == null) {
                cell = LauncherModel.findVacantCell(this, ++screen);
            }
            LauncherModel.addItemToDatabase(this, shortcut, LauncherItem.CONTAINER_DESKTOP, screen,
                    cell.second[0], cell.second[1]);
            desktopItems.add(shortcut);
        }
    }
}
