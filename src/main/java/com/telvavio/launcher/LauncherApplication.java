/*
 * Sets up the launcher process and its shared background thread. A static looper thread starts
 * when the class loads. onCreate then records first-run state, initializes crash reporting and
 * device configuration, and queues a startup task onto that thread. It goes on to initialize the
 * charging, offer, ad, stats and recent-apps libraries in sequence. The application context is
 * kept in a static field for code that has no Context. The class also acts as the search item
 * provider, holding items copied from search results that callers read back through getItems.
 */
package com.telvavio.launcher;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.HandlerThread;
import android.preference.PreferenceManager;

import com.charging.core.ChargingRouter;
import com.charging.config.ChargingConfigHelper;
import com.charging.config.ChargingPrefs;
import com.charging.model.ChargingModelHelper;
import com.charging.model.ChargingStats;
import com.charging.model.MobiOfferService;
import com.charging.views.ChargingViewHelper;
import com.example.search.ItemListProvider;
import com.example.search.model.SearchItem;
import com.telvavio.launcher.debug.HelpDebugHelper;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.update.CheckUpdateService;
import com.telvavio.launcher.util.AppLaunchUtils;
import com.kk.midelor.swipesearch.results.SearchResult;
import com.lib.ch.ChargingVersionService;
import com.lib.facebookad.FacebookAdHelper;
import com.midelor.recent.RecentAppsTracker;

import java.io.IOException;
import java.util.ArrayList;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * Crashes are shown to the user in a dialog built from these string resources, and the report is
 * then sent by mail.
 */
@ReportsCrashes(
        formKey = "",
        resToastText = R.string.crash_toast_text,
        resDialogText = R.string.crash_dialog_text,
        resDialogIcon = android.R.drawable.ic_dialog_info,
        resDialogTitle = R.string.crash_dialog_title,
        resDialogCommentPrompt = R.string.crash_dialog_comment_prompt,
        resDialogOkToast = R.string.crash_dialog_ok_toast,
        mode = ReportingInteractionMode.DIALOG,
        mailTo = "crash-reports@mail.example")
public class LauncherApplication extends Application implements ItemListProvider {
    /**
     * Assigned partway through onCreate, so it is null for any code that reads it before that
     * point.
     */
    public static Context appContext;
    private SharedPreferences firstEnterPrefs;
    private ArrayList<SearchItem> searchItems = new ArrayList<SearchItem>();

    /**
     * One thread is shared by every caller of post, so posted runnables run one at a time in
     * posting order.
     */
    private static final HandlerThread loaderThread = new HandlerThread("launcher-loader");
    private static final Handler loaderHandler;

    static {
        // The thread is started during class initialization, before any instance exists, so the
        // looper is ready by the time onCreate posts to it.
        loaderThread.start();
        // getLooper waits until the started thread has prepared its looper, so the handler never
        // sees a null looper.
        loaderHandler = new Handler(loaderThread.getLooper());
    }

    @Override
    public void onCreate() {
        firstEnterPrefs = getSharedPreferences("isFirstEnter", MODE_PRIVATE);
        if (firstEnterPrefs.getBoolean("isFirstEnter", true)) {
            SharedPreferences.Editor editor = firstEnterPrefs.edit();
            editor.putBoolean("isFirstEnter", true);
            editor.commit();
        }
        // Crash reporting is initialized before super.onCreate and the rest of startup, so
        // failures in the later steps can be reported.
        ACRA.init(this);
        super.onCreate();
        DeviceConfig.setApplicationContext(this);
        DeviceConfig.getInstance();
        appContext = this;
        SharedPreferences sp = PreferenceManager.getDefaultSharedPreferences(this);
        // The flag defaults to true, so it is true only on the first launch with fresh
        // preferences. That launch records the installed version code and the default grid row
        // size once.
        boolean isNewInstall = sp.getBoolean("key_new_install", true);
        if (isNewInstall) {
            sp.edit().putBoolean("key_new_install", false).commit();
            sp.edit().putInt("key_primary_version",AppLaunchUtils.getVersionCode(appContext)).commit();
            PreferenceHelper.setDefaultGridRowSize(this, getResources().getInteger(R.integer.grid_row_size_value));
        }

        // Every later launch goes through onRepeatLaunch instead.
        if (!isNewInstall) {
            AppLaunchUtils.onRepeatLaunch(this);        
        }

        // The startup task runs on the loader thread, not the main thread.
        post(new StartupTask(this));
        // Help me find the bug's switch.
        SharedPreferences sharedPrefs = PreferenceManager.getDefaultSharedPreferences(this);

        // The debug helper starts only when the user preference is on and the helper is not
        // already running; an IOException is printed and startup continues.
        if (sharedPrefs.getBoolean("pref_help_to_debug", false) && !HelpDebugHelper.isStarted()) {
            try {
                HelpDebugHelper.start(this);
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        CheckUpdateService.checkUpdate(this, true, false, null);

        ChargingViewHelper.init(this);

        ChargingConfigHelper.init(this);

        ChargingVersionService.setConfigUrl("https://updates.example/config.txt");
        // An update starts only when needsUpdate reports one for the config URL set just above.
        if (ChargingVersionService.needsUpdate(this)) {
            ChargingVersionService.startUpdate(this);
        }

        // Placement names, the source tag and the click-count keys are all configured before the
        // offer fetches below.
        MobiOfferService.configurePlacements("ne_launcher", "ne_battery_charging", "ypidnet", "ypidnec", "mpidnec", "ypidneo", "mpidneo");
        MobiOfferService.setSourceTag("s_launcher");
        MobiOfferService.setClickCountKeys("ne_launcher_pre_302_succ_click_times", "ne_launcher_pre_302_fail_click_times");
        ChargingPrefs.setPlacementKeys("ypidnep", "mpidnep", "ypidner", "mpidner");
        MobiOfferService.fetchOffers(this);

        if (MobiOfferService.isOfferEnabled(this)) {
            MobiOfferService.applyOffers(this, MobiOfferService.fetchOffers(this));
        }

        final ChargingRouter router = ChargingRouter.getInstance(this);
        router.start(this);

        // The ad library is initialized only when the version service reports ads as enabled.
        if (ChargingVersionService.isAdEnabled(this)) {
            FacebookAdHelper.init(this);
        }


        ChargingModelHelper.init(this);

        ChargingStats.init(this, "APP_KEY_PLACEHOLDER", "APP_ID_PLACEHOLDER",
                "APP_ID_PLACEHOLDER", "APP_ID_PLACEHOLDER");

        RecentAppsTracker.init(this);

    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        DeviceConfig.getInstance().onTerminate();
    }

    public static Context getAppContext() {
        return appContext;
    }

    public static void post(Runnable runnable) {
        loaderHandler.post(runnable);
    }

    /**
     * Replaces the list contents with new SearchItem copies of each result's title, summary,
     * intent and icon. Every element must be a SearchResult, or the cast throws
     * ClassCastException. Because the list is cleared first, an empty argument leaves it empty.
     */
    public final void setSearchItems(ArrayList searchItems) {
        if (this.searchItems != null)
            this.searchItems.clear();
        for (int i = 0; i < searchItems.size(); i++) {
            SearchItem searchItem = new SearchItem();
            searchItem.title = ((SearchResult) searchItems.get(i)).title;
            searchItem.summary = ((SearchResult) searchItems.get(i)).summary;
            searchItem.intent = ((SearchResult) searchItems.get(i)).intent;
            searchItem.icon = ((SearchResult) searchItems.get(i)).getIcon();
            this.searchItems.add(searchItem);
        }
    }

    @Override
    public final ArrayList getItems() {
        // Returns the live list, so a later setSearchItems call changes what earlier callers hold.
        return searchItems;
    }


}
