package com.telvavio.launcher;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.view.View;

/**
 * The home activity.
 */
public class Launcher extends Activity {
    public static Launcher instance;
    public static Workspace workspace;
    /** What the last preload found; see {@link #loadItemsInto}. */
    static ItemHolder preloadedItems;
    /** Work deferred until the first frame is drawn (see DrawOnceListener). */
    Runnable postDrawRunnable;
    private View loadingView;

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
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new ModelLoadThread(this, "launcher-preload", new ItemHolder((byte) 0)).start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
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
}
