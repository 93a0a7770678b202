package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.appwidget.AppWidgetHost;
import android.appwidget.AppWidgetHostView;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProviderInfo;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.accounts.Account;
import android.accounts.AccountManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.provider.CallLog;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.graphics.drawable.StateListDrawable;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Pair;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.afollestad.materialdialogs.MaterialDialog;
import com.midelor.AppInfo;
import com.midelor.IconCache;
import com.midelor.LauncherCallbacks;
import com.midelor.LauncherItem;
import com.midelor.allapps.AllAppsContainerView;
import com.midelor.drawerads.DrawerAdManager;
import com.midelor.recent.RecentAppsTracker;
import com.telvavio.afastwidget.BatteryIcon;
import com.telvavio.afastwidget.CleanupWidget;
import com.telvavio.afastwidget.ClockWidget;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.slidingmenu.BaseActivity;
import com.telvavio.launcher.util.StatusBarUtils;
import com.telvavio.launcher.util.SystemStateUtils;
import com.midelor.settings.SettingsData;
import com.example.search.util.NetworkLoader;
import com.weather.widget.WeatherWidgetClient;
import com.weather.widget.WeatherInfo;
import com.weather.widget.WeatherPrefs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * The home activity: the desktop pages, the dock and the edit bar. It shows what the model binds
 * through {@link Callbacks}; a tap starts an app, a long press drags it to another cell.
 */
public class Launcher extends BaseActivity implements Callbacks, View.OnClickListener, View.OnLongClickListener,
        LauncherCallbacks {
    static final int APPWIDGET_HOST_ID = 1024;
    public static Launcher instance;
    public static Workspace workspace;
    /** What the last preload found; see {@link #loadItemsInto}. */
    static ItemHolder preloadedItems;
    /** How long a page turn takes before the next step runs. */
    static long pageSnapDelay = 300;
    /** Work deferred until the first frame is drawn (see DrawOnceListener). */
    Runnable postDrawRunnable;
    private View loadingView;

    LauncherModel model;
    IconCache iconCache;
    DragLayer dragLayer;
    private DragController dragController;
    CellLayout dock;
    private PageIndicator pageIndicator;
    ViewGroup overlayContainer;
    /** The grid drawer while it is open. */
    AllAppsContainerView allAppsGrid;
    private View editBar;
    private ReversibleAnimator editBarAnimator;
    LauncherWidgetHost appWidgetHost;
    /** The widgets that advance by themselves (autoAdvanceViewId), by their host view. */
    final HashMap<View, AppWidgetProviderInfo> widgetsToAdvance = new HashMap<View, AppWidgetProviderInfo>();
    /** The size of the widget being added, until its view is sized. */
    SpecialApp pendingWidgetInfo;
    Handler messageHandler;
    /** The packages whose notification thumbnails show, newest first. */
    final ArrayList<String> notificationPackages = new ArrayList<String>();
    ViewGroup thumbnailContainer;
    private NotificationIconReceiver notificationReceiver;
    private LauncherBroadcastReceiver localeReceiver;
    PopupWindow popup;
    boolean fullscreen;
    /** The page to show once the desktop is bound again (saved state), or null. */
    Integer pendingState;
    /** The visible apps of the folders (hidden apps left out). */
    final ArrayList<AppShortcutInfo> folderItems = new ArrayList<AppShortcutInfo>();
    final HashMap<Integer, SpecialApp> widgets = new HashMap<Integer, SpecialApp>();
    /** The installed apps. */
    ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    /** The open-folder view: a pager of folder pages and its header. */
    View folderContainer;
    FolderPager folderPager;
    final ArrayList<FolderCellLayout> folderPages = new ArrayList<FolderCellLayout>();
    View folderRenameButton;
    View folderSortButton;
    View folderEditLabel;
    FolderNameEditText folderNameEdit;
    private View folderMenu;
    private TextView folderTitle;
    /** The picture of a folder icon that flies back to it when the folder closes. */
    View folderAnimationView;
    /** Folder icons follow the desktop icon size. */
    boolean iconScaleEnabled = true;
    boolean loading;
    boolean desktopReady;
    boolean editMode;
    private boolean paused;
    int batteryLevel;
    boolean charging;
    /** The strength icon shown in signalIcon. */
    int signalIconRes;
    ImageView signalIcon;
    View ringerIcon;
    private TextView batteryText;
    private LevelStatusReceiver batteryReceiver;
    private RingerModeReceiver ringerReceiver;
    private ProcessKillReceiver exitReceiver;
    private SignalStrengthListener signalListener;
    private LauncherActionReceiver actionReceiver;
    /** The ids of the widgets placed by the gesture cover (pref KEY_GESTURE_WIDGET_CN_ID). */
    final ArrayList<Integer> gestureWidgetIds = new ArrayList<Integer>();
    /** The last weather read from the weather module's cache, or null. */
    WeatherInfo weatherInfo;
    /** The user's country as the country server answered, or null while unknown. */
    volatile Object countryInfo;
    private Timer weatherTimer;
    private SettingsContentObserver settingsObserver;
    /** False from screen-off until the user unlocks (ScreenStateReceiver). */
    boolean userPresent = true;
    /** [0]: the desktop is locked against edits for now. */
    final boolean[] desktopLocked = new boolean[1];
    private ScreenStateReceiver screenReceiver;
    /** The unread counters turned on in the settings; see registerCounters. */
    final ArrayList<ContentObserver> counterObservers = new ArrayList<ContentObserver>();
    /** Binds that came while paused; they run at the next resume. */
    private final ArrayList<Runnable> bindsOnResume = new ArrayList<Runnable>();

    public Launcher() {
        super(R.string.app_name);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.launcher);
        instance = this;
        iconCache = IconCache.getInstance(this);
        dragLayer = (DragLayer) findViewById(R.id.drag_layer);
        dragController = new DragController(this);
        dragLayer.setDragController(dragController);
        workspace = (Workspace) findViewById(R.id.workspace);
        DeviceConfig.getInstance().getDeviceProfile().numColumns = Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this)
                .getString("pref_desktop_grid_columns", String.valueOf(getResources().getInteger(R.integer.grid_column_size_value))));
        dock = (CellLayout) findViewById(R.id.dock);
        dock.setGridSize(Integer.parseInt(PreferenceManager.getDefaultSharedPreferences(this).getString("pref_dock_icons",
                String.valueOf(getResources().getInteger(R.integer.dock_icons_value)))), 1);
        int dockMargin = PreferenceHelper.getMargin(this, "pref_dock_width_margin");
        dock.setPadding(dockMargin, 0, dockMargin, 0);
        pageIndicator = (PageIndicator) findViewById(R.id.page_indicator);
        overlayContainer = (ViewGroup) findViewById(R.id.overlay_container);
        overlayContainer.setOnClickListener(new HideClickListener(this));
        dock.setOnLongClickListener(this);
        loadingView = findViewById(R.id.loading);
        setupEditBar();
        setupStatusClone();
        setupFolderView();
        appWidgetHost = new LauncherWidgetHost(this, APPWIDGET_HOST_ID);
        messageHandler = new WidgetMessageHandler(this);
        thumbnailContainer = (ViewGroup) findViewById(R.id.thumbnail_container);
        thumbnailContainer.setVisibility(PreferenceManager.getDefaultSharedPreferences(this)
                .getBoolean("pref_desktop_show_notification", false) ? View.VISIBLE : View.GONE);
        notificationReceiver = new NotificationIconReceiver(this);
        registerReceiver(notificationReceiver, new IntentFilter("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION"));
        localeReceiver = new LauncherBroadcastReceiver(this);
        registerReceiver(localeReceiver, new IntentFilter(Intent.ACTION_LOCALE_CHANGED));
        actionReceiver = new LauncherActionReceiver(this);
        IntentFilter actions = new IntentFilter(Intent.ACTION_WALLPAPER_CHANGED);
        for (String action : new String[] {"ACTION_TOUCHER_ADD_FAVORITE_APPS", "ACTION_TOUCHER_CHANGE_BRIGHTNESS",
                "ACTION_TOUCHER_BY_UPDATA_BRIGHTNESS", "ACTION_HIDE_APPS_CHANGE", "ACTION_GESTURE_COVER_WIDGET_EVENT",
                "ACTION_APPLY_THEME", "ACTION_HIDE_VIEW", "ACTION_INSTALL_SHORTCUT"}) {
            actions.addAction("com.telvavio.launcher." + action);
        }
        actions.addAction("com.cmnlauncher.ACTION_WEATHER_AUTO_UPDATE");
        registerReceiver(actionReceiver, actions);
        weatherTimer = new Timer("weather", true);
        weatherTimer.schedule(new WeatherCountryTimerTask(this, new WeatherWidgetClient(this)), 0, WEATHER_INTERVAL);
        settingsObserver = new SettingsContentObserver(this);
        getContentResolver().registerContentObserver(LauncherProvider.appWidgetResetUri, false, settingsObserver);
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
        screenReceiver = new ScreenStateReceiver(this);
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_OFF);
        screen.addAction(Intent.ACTION_USER_PRESENT);
        registerReceiver(screenReceiver, screen);
        registerCounters();
        model.startLoader();
    }

    /**
     * With the system status bar hidden (pref pref_desktop_hide_notification_bar) the desktop shows
     * its own: signal, ringer and battery. Their receivers run either way.
     */
    private void setupStatusClone() {
        fullscreen = PreferenceManager.getDefaultSharedPreferences(this).getBoolean("pref_desktop_hide_notification_bar", false);
        StatusBarUtils.setStatusBarHidden(this, fullscreen);
        findViewById(R.id.status_clone).setVisibility(fullscreen ? View.VISIBLE : View.GONE);
        signalIcon = (ImageView) findViewById(R.id.signal_icon);
        ringerIcon = findViewById(R.id.ringer_icon);
        batteryText = (TextView) findViewById(R.id.battery_text);
        batteryReceiver = new LevelStatusReceiver(this);
        registerReceiver(batteryReceiver, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
        ringerReceiver = new RingerModeReceiver(this);
        registerReceiver(ringerReceiver, new IntentFilter(AudioManager.RINGER_MODE_CHANGED_ACTION));
        exitReceiver = new ProcessKillReceiver(this);
        registerReceiver(exitReceiver, new IntentFilter("com.telvavio.launcher.broadcast.action_exit_launcher"));
        signalListener = new SignalStrengthListener(this);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_SIGNAL_STRENGTHS);
    }

    /** Shows the battery level, and whether it charges. */
    static void updateBatteryState(Launcher launcher) {
        launcher.batteryText.setText(launcher.getString(
                launcher.charging ? R.string.battery_charging : R.string.battery_level, launcher.batteryLevel));
    }

    private void setupFolderView() {
        folderContainer = findViewById(R.id.folder_container);
        folderContainer.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                closeFolder();
            }
        });
        folderPager = (FolderPager) findViewById(R.id.folder_pager);
        folderPager.addOnPageChangeListener(new android.support.v4.view.ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                folderTitle.setText(folderPager.getAdapter().getPageTitle(position));
            }
        });
        folderTitle = (TextView) findViewById(R.id.folder_title);
        folderMenu = findViewById(R.id.folder_menu);
        folderRenameButton = findViewById(R.id.folder_rename_button);
        folderRenameButton.setOnClickListener(new FolderRenameClickListener(this));
        folderSortButton = findViewById(R.id.folder_sort_button);
        folderSortButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                folderMenu.setVisibility(folderMenu.getVisibility() == View.VISIBLE ? View.GONE : View.VISIBLE);
            }
        });
        findViewById(R.id.folder_sort_now).setOnClickListener(new FolderSortClickListener(this));
        findViewById(R.id.folder_keep_sorted).setOnClickListener(new FolderSaveClickListener(this));
        folderEditLabel = findViewById(R.id.folder_edit_label);
        folderNameEdit = (FolderNameEditText) findViewById(R.id.folder_name_edit);
    }

    private void setupEditBar() {
        editBar = findViewById(R.id.edit_bar);
        editBarAnimator = new ReversibleAnimator(200, 1f);
        editBarAnimator.getAnimator().addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                float alpha = (Float) animation.getAnimatedValue();
                editBar.setAlpha(alpha);
                editBar.setVisibility(alpha > 0 ? View.VISIBLE : View.GONE);
            }
        });
        TouchFeedbackListener feedback = new TouchFeedbackListener(this);
        findViewById(R.id.widget_button).setOnTouchListener(feedback);
        findViewById(R.id.wallpaper_button).setOnTouchListener(feedback);
        View settings = findViewById(R.id.settings_button);
        settings.setOnTouchListener(feedback);
        settings.setOnLongClickListener(new EditModeLongClickListener(this));
        findViewById(R.id.overflow_button).setOnClickListener(new OverflowClickListener(this));
        findViewById(R.id.home_button).setOnClickListener(
                new HomeSelectClickListener(this, (TextView) findViewById(R.id.home_label)));
    }

    @Override
    protected void onStart() {
        super.onStart();
        appWidgetHost.startListening();
        advanceAllWidgets(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        appWidgetHost.stopListening();
        messageHandler.removeMessages(ADVANCE_MSG);
    }

    LauncherWidgetHost getAppWidgetHost() {
        return appWidgetHost;
    }

    static final int ADVANCE_MSG = 1;
    /** How often self-advancing widgets (a stack of pictures, say) turn to their next view. */
    static final long ADVANCE_INTERVAL = 20000;
    /** The weather is fetched again each half hour. */
    static final long WEATHER_INTERVAL = 30 * 60 * 1000;

    /** Queues the next advance of the self-advancing widgets while there are any. */
    static void advanceAllWidgets(Launcher launcher) {
        launcher.messageHandler.removeMessages(ADVANCE_MSG);
        if (!launcher.widgetsToAdvance.isEmpty()) {
            launcher.messageHandler.sendEmptyMessageDelayed(ADVANCE_MSG, ADVANCE_INTERVAL);
        }
    }

    /** The language changed: the widgets are drawn again from their providers. */
    void refreshWidgets() {
        for (SpecialApp widget : new ArrayList<SpecialApp>(widgets.values())) {
            removeAppWidget(widget);
            handleSpecialApp(widget);
        }
    }

    /** Takes a widget's view off the desktop. */
    void removeAppWidget(SpecialApp widget) {
        for (CellLayout layout : itemLayouts()) {
            for (int i = layout.getItemCount() - 1; i >= 0; i--) {
                if (layout.getItemAt(i).getTag() == widget) {
                    widgetsToAdvance.remove(layout.getItemAt(i));
                    layout.removeItemView(layout.getItemAt(i));
                }
            }
        }
        widgets.remove(widget.appWidgetId);
    }

    /** Gives a widget view the cells of its size on a page. */
    static void restoreWidgetView(Launcher launcher, int page, int spanX, int spanY, AppWidgetHostView hostView) {
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) hostView.getLayoutParams();
        CellLayout layout = (CellLayout) launcher.workspace.getChildAt(page);
        lp.cellHSpan = Math.min(spanX, layout.getCountX() - lp.cellX);
        lp.cellVSpan = Math.min(spanY, layout.getCountY() - lp.cellY);
        SpecialApp widget = (SpecialApp) hostView.getTag();
        widget.spanX = lp.cellHSpan;
        widget.spanY = lp.cellVSpan;
        hostView.requestLayout();
        LauncherModel.updateItemInDatabase(launcher, widget);
    }

    /** Presets for addShortcut: "package;class;label;". */
    static String dialerSpec = "com.android.dialer;com.android.dialer.DialtactsActivity;Phone;";
    static String contactsDialerSpec = "com.android.contacts;com.android.contacts.DialtactsActivity;Phone;";
    static String mmsSpec = "com.android.mms;com.android.mms.ui.ConversationList;Messaging;";
    static String messagingSpec = "com.android.messaging;com.android.messaging.ui.conversationlist.ConversationListActivity;Messages;";
    static String gmailSpec = "com.google.android.gm;com.google.android.gm.ConversationListActivityGmail;Gmail;";

    /**
     * Puts the icon of the app that a spec "package;class;label;" names on the first free desktop
     * cell from the page on screen, unless the app isn't installed or has an icon there already.
     */
    static void addShortcut(Launcher launcher, String spec) {
        String[] parts = spec.split(";");
        ComponentName component = new ComponentName(parts[0], parts[1]);
        if (!launcher.findItemViews(component, null).isEmpty()
                || launcher.getPackageManager().resolveActivity(new Intent().setComponent(component), 0) == null) {
            return;
        }
        launcher.addToFirstVacantCell(component);
    }

    /** A new icon for the app on the first free desktop cell from the page on screen. */
    void addToFirstVacantCell(ComponentName component) {
        Pair<Long, int[]> cell = LauncherModel.findFirstVacantCell(this,
                Math.max(0, workspace.getScreenIdForPage(workspace.getCurrentPage())));
        addComponentToWorkspace(component, LauncherItem.CONTAINER_DESKTOP, cell.first, cell.second);
    }

    /** A notification thumbnail joins the left of the status bar. */
    void addThumbnail(Bitmap bitmap) {
        ImageView thumbnail = new ImageView(this);
        thumbnail.setImageBitmap(bitmap);
        int size = getResources().getDimensionPixelSize(R.dimen.status_icon_size);
        thumbnailContainer.addView(thumbnail, 0, new LinearLayout.LayoutParams(size, size));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        new ModelLoadThread(this, "launcher-preload", new ItemHolder()).start();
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
        if (editMode) {
            // Back from a screen the edit bar opened: the desktop leaves edit mode.
            workspace.post(new ExitEditModeRunnable(this));
        }
        // The memory figures of the cleaning widgets are read again.
        LauncherApplication.post(new MemoryRefreshRunnable(this));
    }

    /** The home button while the launcher shows: back to the plain desktop. */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (Intent.ACTION_MAIN.equals(intent.getAction())) {
            workspace.post(new LauncherCloseRunnable(this));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("launcher.current_page", workspace.getCurrentPage());
    }

    @Override
    protected void onRestoreInstanceState(Bundle state) {
        super.onRestoreInstanceState(state);
        pendingState = state.getInt("launcher.current_page");
    }

    @Override
    public void onBackPressed() {
        if (folderContainer.getVisibility() == View.VISIBLE) {
            closeFolder();
        } else if (popup != null && popup.isShowing()) {
            popup.dismiss();
        } else if (editMode) {
            transitionTo(true, null);
        } else if (allAppsGrid != null && allAppsGrid.isEditMode()) {
            allAppsGrid.exitEditMode();
        } else if (allAppsGrid != null && !allAppsGrid.isSearchIdle()) {
            allAppsGrid.resetSearch();
        } else if (overlayContainer.getChildCount() > 0) {
            hideOverlay();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_MENU) {
            showOverflowMenu();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(model);
        unregisterReceiver(batteryReceiver);
        unregisterReceiver(ringerReceiver);
        unregisterReceiver(exitReceiver);
        unregisterReceiver(notificationReceiver);
        unregisterReceiver(localeReceiver);
        unregisterReceiver(actionReceiver);
        unregisterReceiver(screenReceiver);
        weatherTimer.cancel();
        getContentResolver().unregisterContentObserver(settingsObserver);
        for (ContentObserver observer : counterObservers) {
            getContentResolver().unregisterContentObserver(observer);
        }
        messageHandler.removeMessages(ADVANCE_MSG);
        ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).listen(signalListener, PhoneStateListener.LISTEN_NONE);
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

    /** Runs once, after the first frame: the window layout, the daily update check and the first-run guide. */
    void finishLaunch() {
        workspace.post(new SdkAwareRunnable(this));
        workspace.post(new DailyUpdateCheckRunnable(this));
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_guide_shown", false)) {
            View guide = getLayoutInflater().inflate(R.layout.first_run_guide, overlayContainer, false);
            guide.findViewById(R.id.guide_ok).setOnClickListener(new FirstClickListener(this));
            overlayContainer.addView(guide);
            overlayContainer.setVisibility(View.VISIBLE);
        }
    }

    /** The desktop reaches under the status bar, which the wallpaper shows through. */
    void enableFullLayout() {
        getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
    }

    /** Shows the page indicator as the preview of the desktop pages, or hides it. */
    static void setPreviewEnabled(Launcher launcher, boolean enabled) {
        launcher.pageIndicator.setVisibility(enabled ? View.VISIBLE : View.INVISIBLE);
    }

    public static DragController getDragController() {
        return instance.dragController;
    }

    public DragLayer getDragLayer() {
        return dragLayer;
    }

    PageIndicator getPageIndicator() {
        return pageIndicator;
    }

    void setDragEnabled(boolean enabled) {
        CellLayout.dragEnabled = enabled;
    }

    // ---- the desktop's views

    /** The icon view of a desktop or dock shortcut. */
    View createShortcut(AppShortcutInfo info) {
        BubbleTextView view = (BubbleTextView) getLayoutInflater().inflate(R.layout.application, null);
        view.applyFromShortcutInfo(info, iconCache);
        if (isAllAppsShortcut(info)) {
            IconResourceIds ids = new IconResourceIds();
            StateListDrawable icon = new StateListDrawable();
            icon.addState(new int[] {android.R.attr.state_pressed}, getResources().getDrawable(ids.secondaryIconRes));
            icon.addState(new int[0], getResources().getDrawable(ids.primaryIconRes));
            view.setCompoundDrawablesWithIntrinsicBounds(null, icon, null, null);
        }
        view.setOnClickListener(this);
        view.setOnLongClickListener(this);
        view.setOnKeyListener(info.container == LauncherItem.CONTAINER_DOCK
                ? new SecondaryDelegatingKeyListener() : new DelegatingKeyListener());
        return view;
    }

    /** The icon of a folder on its layout; type -2 folders show their first apps in slots. */
    View createFolder(FolderInfo info) {
        CellLayout layout = layoutFor(info);
        ViewGroup parent = layout == null ? null : (ViewGroup) layout.getChildrenContainer();
        FolderIcon icon = info.itemType == -2 ? FolderIcon.createPreviewFolderIcon(this, parent, info)
                : FolderIcon.createFolderIcon(this, parent, info);
        icon.setOnLongClickListener(this);
        return icon;
    }

    /** The folder icons of the desktop and the dock. */
    private ArrayList<FolderIcon> folderIcons() {
        ArrayList<FolderIcon> icons = new ArrayList<FolderIcon>();
        for (CellLayout layout : itemLayouts()) {
            for (int i = 0; i < layout.getItemCount(); i++) {
                if (layout.getItemAt(i) instanceof FolderIcon) {
                    icons.add((FolderIcon) layout.getItemAt(i));
                }
            }
        }
        return icons;
    }

    private CellLayout layoutFor(LauncherItem item) {
        if (item.container == LauncherItem.CONTAINER_DOCK) {
            return dock;
        }
        return item.container == LauncherItem.CONTAINER_DESKTOP ? workspace.getScreen(item.screenId) : null;
    }

    /** Puts an item's view on its cell; the page comes with it when missing. */
    void addToDesktop(LauncherItem item) {
        if (item.container == LauncherItem.CONTAINER_DESKTOP && item.cellX + item.spanX > DeviceConfig.getInstance().getDeviceProfile().numColumns) {
            Pair<Long, int[]> cell = LauncherModel.findFirstVacantCell(this, item.screenId); // past a narrowed grid
            LauncherModel.moveItemInDatabase(this, item, item.container, cell.first, cell.second[0], cell.second[1]);
        }
        CellLayout layout = layoutFor(item);
        View view = item instanceof FolderInfo ? createFolder((FolderInfo) item)
                : item instanceof AppShortcutInfo ? createShortcut((AppShortcutInfo) item) : null;
        if (layout == null || view == null) {
            return;
        }
        int cellX = item.container == LauncherItem.CONTAINER_DOCK ? Math.max(item.cellX, 0) : item.cellX;
        CellLayout.LayoutParams lp = new CellLayout.LayoutParams(cellX, item.cellY < 0 ? 0 : item.cellY, item.spanX, item.spanY);
        if (item.container == LauncherItem.CONTAINER_DOCK) {
            lp.cellY = 0;
        }
        layout.addViewToCellLayout(view, -1, (int) item.itemId, lp, true);
        pageIndicator.setCurrentPage(workspace.getCurrentPage(), workspace.getScreenCount());
    }

    /** The desktop pages and the dock. */
    private ArrayList<CellLayout> itemLayouts() {
        ArrayList<CellLayout> layouts = new ArrayList<CellLayout>();
        for (int i = 0; i < workspace.getChildCount(); i++) {
            layouts.add((CellLayout) workspace.getChildAt(i));
        }
        layouts.add(dock);
        return layouts;
    }

    /** The items shown on the desktop and the dock. */
    ArrayList<LauncherItem> getDesktopItems() {
        ArrayList<LauncherItem> items = new ArrayList<LauncherItem>();
        for (CellLayout layout : itemLayouts()) {
            for (int i = 0; i < layout.getItemCount(); i++) {
                items.add((LauncherItem) layout.getItemAt(i).getTag());
            }
        }
        return items;
    }

    /** The views of the desktop and dock items for which the test holds. */
    private ArrayList<View> findItemViews(ComponentName component, String packageName) {
        ArrayList<View> views = new ArrayList<View>();
        for (CellLayout layout : itemLayouts()) {
            for (int i = 0; i < layout.getItemCount(); i++) {
                Object tag = layout.getItemAt(i).getTag();
                ComponentName cn = tag instanceof AppShortcutInfo ? ((AppShortcutInfo) tag).getComponentName() : null;
                if (cn != null && (cn.equals(component) || cn.getPackageName().equals(packageName))) {
                    views.add(layout.getItemAt(i));
                }
            }
        }
        return views;
    }

    static void removeItemView(View view) {
        ((CellLayout) view.getParent().getParent()).removeItemView(view);
    }

    // ---- taps, long presses and drags

    /** A tap on an icon starts its app; a hidden app asks first. */
    @Override
    public void onClick(View v) {
        if (v instanceof FolderIcon) {
            openFolder((FolderIcon) v);
            return;
        }
        if (!(v.getTag() instanceof AppShortcutInfo)) {
            return;
        }
        AppShortcutInfo info = (AppShortcutInfo) v.getTag();
        ComponentName cn = info.getComponentName();
        if (isAllAppsShortcut(info)) {
            showAllApps();
            return;
        }
        if (LauncherModel.isAppHidden(this, String.valueOf(info.title), info.intent)) {
            new AlertDialog.Builder(this).setMessage(getString(R.string.open_hidden_app, info.title))
                    .setPositiveButton(android.R.string.ok, new ConfirmClickListener(this, 1, cn.getPackageName()))
                    .setNegativeButton(android.R.string.cancel, null).show();
            return;
        }
        try {
            startActivity(new Intent(info.intent).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
            if (cn != null) {
                RecentAppsTracker.getInstance(this).recordLaunch(cn);
            }
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * A long press on an item drags it; on an empty place of a page it opens edit mode. A locked
     * desktop (pref_desktop_lock, not unlocked) shows its tip instead.
     */
    @Override
    public boolean onLongClick(View v) {
        if (!desktopReady || dragController.isDragging()) {
            return true;
        }
        if (PreferenceHelper.isDesktopLocked(this) && !PreferenceHelper.isDesktopUnlocked(this)) {
            // On a locked desktop, a tip is shown and the long press is not consumed.
            StatusBarUtils.showLockedTip(this, dragLayer);
            return false;
        }
        if (v instanceof CellLayout) {
            enterEditMode();
            return true;
        }
        if (v instanceof FastWidgetView) {
            new MaterialDialog.Builder(this).title(((FastWidgetView) v).getTitle()).content(R.string.remove_widget)
                    .positiveText(android.R.string.ok).negativeText(R.string.cancel)
                    .callback(new DeleteWidgetCallback(this, (FastWidgetView) v, (SpecialApp) v.getTag())).show();
            return true;
        }
        if (!workspace.allowsDrag() || !(v.getTag() instanceof LauncherItem)) {
            return false;
        }
        // The screen keeps its orientation until the drop (Workspace.onDragEnd).
        setRequestedOrientation(getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        dragController.prepareDrag(v);
        dragController.startDrag(v, workspace);
        return true;
    }

    /**
     * A swipe past the desktop's last page (key pref_gesture_left) or its first (pref_gesture_right)
     * opens the app chosen for it ("package;activity" in key_app) when its switch is on.
     */
    void openGestureApp(String key) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        String[] app = prefs.getString(key + "_app", "").split(";");
        if (!prefs.getBoolean(key, false) || app.length < 2) {
            return;
        }
        try {
            startActivity(new Intent(Intent.ACTION_MAIN).setComponent(new ComponentName(app[0], app[1]))
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The drop target (a view that takes drops) under a point of the drag layer, or null. */
    DropTarget findDropTarget(int x, int y, View ignore) {
        for (CellLayout layout : new CellLayout[] {workspace.getCurrentCellLayout(), dock}) {
            if (layout == null) {
                continue;
            }
            for (int i = 0; i < layout.getItemCount(); i++) {
                View child = layout.getItemAt(i);
                Rect r = new Rect();
                dragLayer.getDescendantRectRelativeToSelf(child, r);
                if (child != ignore && child instanceof DropTarget && r.contains(x, y)) {
                    return (DropTarget) child;
                }
            }
        }
        return null;
    }

    /**
     * Drops a dragged desktop item on the free cell nearest to the point, on the dock or the page
     * on screen, and saves its new place. False when there is no free cell there.
     */
    boolean dropOnCell(View view, int x, int y) {
        Rect r = new Rect();
        CellLayout target = cellLayoutAt(x, y, r);
        if (target == null) {
            return false;
        }
        boolean toDock = target == dock;
        int[] point = target.pointToCell(x - r.left, y - r.top);
        int[] cell = target.findVacantCell(point[0], point[1], view);
        LauncherItem item = (LauncherItem) view.getTag();
        long container = toDock ? LauncherItem.CONTAINER_DOCK : LauncherItem.CONTAINER_DESKTOP;
        long screenId = toDock ? 0 : workspace.getScreenIdForPage(workspace.getCurrentPage());
        View under = target.getChildAt(point[0], point[1]);
        if (under != null && under != view && under.getTag() instanceof AppShortcutInfo && item instanceof AppShortcutInfo) {
            createFolderFrom(target, under, view, container, screenId);
            return true;
        }
        if (cell == null) {
            return false;
        }
        if (item instanceof AppInfo) {
            // An app of the drawer: a new icon for it.
            AppShortcutInfo shortcut = new AppShortcutInfo((AppInfo) item);
            LauncherModel.addItemToDatabase(this, shortcut, container, screenId, cell[0], cell[1]);
            addToDesktop(shortcut);
            return true;
        }
        removeItemView(view);
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) view.getLayoutParams();
        lp.cellX = cell[0];
        lp.cellY = cell[1];
        target.addViewToCellLayout(view, -1, view.getId(), lp, true);
        if (view.getTag() instanceof AppShortcutInfo) {
            view.setOnKeyListener(toDock ? new SecondaryDelegatingKeyListener() : new DelegatingKeyListener());
        }
        LauncherModel.moveItemInDatabase(this, item, container, screenId, cell[0], cell[1]);
        // The icon slides from under the finger and settles on its new cell.
        target.animateChildToPosition(view, x - r.left - view.getWidth() / 2, y - r.top - view.getHeight() / 2);
        workspace.post(new AnimatorStartRunnable(this, new AnimatorSet(), Arrays.asList(
                ObjectAnimator.ofFloat(view, View.SCALE_X, 1.2f, 1f), ObjectAnimator.ofFloat(view, View.SCALE_Y, 1.2f, 1f))));
        return true;
    }

    /** The dock or the desktop page under a point of the drag layer (its place there into r), or null. */
    private CellLayout cellLayoutAt(int x, int y, Rect r) {
        dragLayer.getDescendantRectRelativeToSelf(dock, r);
        CellLayout layout = r.contains(x, y) ? dock : workspace.getCurrentCellLayout();
        if (layout != null) {
            dragLayer.getDescendantRectRelativeToSelf(layout, r);
        }
        return layout;
    }

    /** The dragged item's outline shows on the free cell it would take there; a null outline clears it. */
    void showDropLocation(View view, Bitmap outline, int x, int y) {
        Rect r = new Rect();
        CellLayout target = outline == null ? null : cellLayoutAt(x, y, r);
        for (CellLayout layout : new CellLayout[] {dock, workspace.getCurrentCellLayout()}) {
            if (layout != null && layout != target) {
                layout.visualizeDropLocation(null, null);
            }
        }
        if (target != null) {
            int[] point = target.pointToCell(x - r.left, y - r.top);
            target.visualizeDropLocation(outline, target.findVacantCell(point[0], point[1], view));
        }
    }

    /** An app dropped on another app: the two make a new folder in that app's place. */
    private void createFolderFrom(CellLayout layout, View destView, View srcView, long container, long screenId) {
        AppShortcutInfo dest = (AppShortcutInfo) destView.getTag();
        AppShortcutInfo src = (AppShortcutInfo) srcView.getTag();
        CellLayout.LayoutParams lp = (CellLayout.LayoutParams) destView.getLayoutParams();
        FolderInfo folder = new FolderInfo();
        folder.title = getString(R.string.folder_name);
        LauncherModel.addItemToDatabase(this, folder, container, screenId, lp.cellX, lp.cellY);
        removeItemView(destView);
        removeItemView(srcView);
        LauncherModel.moveItemInDatabase(this, dest, folder.itemId, 0, 0, 0);
        LauncherModel.moveItemInDatabase(this, src, folder.itemId, 0, 1, 0);
        FolderIcon icon = FolderIcon.createAnimatedFolderIcon(this, (ViewGroup) layout.getChildrenContainer(), folder);
        icon.setOnLongClickListener(this);
        layout.addViewToCellLayout(icon, -1, (int) folder.itemId, new CellLayout.LayoutParams(lp.cellX, lp.cellY), true);
        icon.animateDropIntoFolder(dest, destView, src, null, null, 1f, null);
        icon.bindInfo(folder);
    }

    // ---- the open-folder view

    private FolderIcon openFolderIcon;

    /** Opens the folder's page; the pages of the other folders are a swipe away. */
    void openFolder(FolderIcon icon) {
        folderPages.clear();
        for (FolderIcon folderIcon : folderIcons()) {
            if (folderIcon.getCellLayout() != null) {
                folderPages.add(folderIcon.getCellLayout());
            }
        }
        int page = folderPages.indexOf(icon.getCellLayout());
        if (page < 0) {
            return;
        }
        folderPager.setAdapter(new FolderPagerAdapter(this));
        folderPager.setCurrentItem(page, false);
        folderTitle.setText(folderPager.getAdapter().getPageTitle(page));
        icon.getInfo().opened = true;
        openFolderIcon = icon;
        AnimatorSet show = new AnimatorSet();
        show.playTogether(ObjectAnimator.ofFloat(folderContainer, View.ALPHA, 0f, 1f),
                ObjectAnimator.ofFloat(folderContainer, View.SCALE_X, 0.8f, 1f),
                ObjectAnimator.ofFloat(folderContainer, View.SCALE_Y, 0.8f, 1f));
        show.setDuration(200);
        show.addListener(new ShowAnimationListener(this));
        show.addListener(new AnimEndNotifier(this));
        show.start();
    }

    /** Closes the open folder; its icon's picture flies back into place. */
    void closeFolder() {
        if (folderContainer.getVisibility() != View.VISIBLE) {
            return;
        }
        closeFolderMenu();
        finishFolderRename();
        AnimatorSet hide = new AnimatorSet();
        hide.play(ObjectAnimator.ofFloat(folderContainer, View.ALPHA, 1f, 0f));
        hide.setDuration(200);
        hide.addListener(new HideAnimationListener(this));
        hide.addListener(new AnimEndNotifier(this));
        hide.start();
        FolderIcon icon = openFolderIcon;
        if (icon != null && icon.getWidth() > 0 && icon.getParent() != null) {
            Bitmap picture = Bitmap.createBitmap(icon.getWidth(), icon.getHeight(), Bitmap.Config.ARGB_8888);
            icon.draw(new android.graphics.Canvas(picture));
            ImageView flying = new ImageView(this);
            flying.setImageBitmap(picture);
            Rect r = new Rect();
            dragLayer.getDescendantRectRelativeToSelf(icon, r);
            DragLayer.LayoutParams lp = new DragLayer.LayoutParams(r.width(), r.height());
            lp.customPosition = true;
            lp.x = r.left;
            lp.y = r.top;
            folderAnimationView = flying;
            dragLayer.addView(flying, lp);
            icon.setVisibility(View.INVISIBLE);
            ObjectAnimator back = ObjectAnimator.ofFloat(flying, View.SCALE_X, 1.3f, 1f);
            back.setDuration(200);
            back.addListener(new FolderAnimationEndListener(this, (ViewGroup) icon.getParent().getParent(), icon));
            back.start();
        }
    }

    /** The folder view finished opening or closing. */
    void onFolderTransitionEnd() {
        if (folderContainer.getVisibility() != View.VISIBLE) {
            for (FolderCellLayout page : folderPages) {
                page.info.opened = false;
            }
            openFolderIcon = null;
        }
    }

    void closeFolderMenu() {
        folderMenu.setVisibility(View.GONE);
    }

    ViewGroup getFolderContainer(FolderIcon icon) {
        return (ViewGroup) icon.getParent();
    }

    /** The rename field gives way to the folder's title again. */
    void finishFolderRename() {
        folderEditLabel.setVisibility(View.GONE);
        folderRenameButton.setVisibility(View.VISIBLE);
        folderSortButton.setVisibility(View.VISIBLE);
        folderPager.setInteractive(true);
        if (folderPager.getAdapter() != null && folderPager.getAdapter().getCount() > 0) {
            folderTitle.setText(folderPager.getAdapter().getPageTitle(folderPager.getCurrentPage()));
        }
    }

    /** An edit-mode button was touched: at the lift it opens widgets, wallpapers or the settings. */
    static void handleIconTouch(Context context, View view, MotionEvent event) {
        if (event.getActionMasked() != MotionEvent.ACTION_UP || instance == null) {
            return;
        }
        Launcher launcher = instance;
        Intent intent;
        int request = -1;
        if (view.getId() == R.id.widget_button) {
            pendingAppWidgetId = launcher.appWidgetHost.allocateAppWidgetId();
            intent = new Intent(AppWidgetManager.ACTION_APPWIDGET_PICK).putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAppWidgetId);
            // The launcher's own widgets join the list; picking one answers with its class.
            ArrayList<AppWidgetProviderInfo> fastWidgets = new ArrayList<AppWidgetProviderInfo>();
            ArrayList<Bundle> fastWidgetExtras = new ArrayList<Bundle>();
            Class[] classes = {BatteryIcon.class, ClockWidget.class, CleanupWidget.class};
            int[] labels = {R.string.widget_type_battery, R.string.widget_type_clock, R.string.widget_type_boost};
            int[] icons = {R.drawable.widget_battery, R.drawable.clock_dial, R.drawable.cleanup_bg};
            for (int i = 0; i < classes.length; i++) {
                AppWidgetProviderInfo info = new AppWidgetProviderInfo();
                info.provider = new ComponentName(context, classes[i]);
                info.label = context.getString(labels[i]);
                info.icon = icons[i];
                fastWidgets.add(info);
                Bundle extras = new Bundle();
                extras.putString(EXTRA_FAST_WIDGET, classes[i].getName());
                fastWidgetExtras.add(extras);
            }
            intent.putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_INFO, fastWidgets)
                    .putParcelableArrayListExtra(AppWidgetManager.EXTRA_CUSTOM_EXTRAS, fastWidgetExtras);
            request = REQUEST_PICK_APPWIDGET;
        } else if (view.getId() == R.id.wallpaper_button) {
            intent = Intent.createChooser(new Intent(Intent.ACTION_SET_WALLPAPER), context.getString(R.string.choose_wallpaper));
            // the store's wallpaper tab is offered beside the wallpaper pickers of the system
            intent.putExtra(Intent.EXTRA_INITIAL_INTENTS, new Intent[] {new Intent(context,
                    com.telvavio.launcher.theme.store.KKStoreTabHostActivity.class).putExtra("EXTRA_TAB_STRING", "WALLPAPER")});
        } else {
            intent = new Intent(Intent.ACTION_APPLICATION_PREFERENCES).setPackage(context.getPackageName());
        }
        try {
            launcher.startActivityForResult(intent, request);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    static final int REQUEST_PICK_APPWIDGET = 9;
    /** The class of the launcher's own widget that the widget list answered with. */
    static final String EXTRA_FAST_WIDGET = "fast_widget";
    /** The widget id handed to the widget picker, until its answer is handled; else -1. */
    static int pendingAppWidgetId = -1;

    static void clearPendingAppWidgetId() {
        pendingAppWidgetId = -1;
    }

    /** A widget was picked: it goes to the first free cell of the page on screen. */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode != REQUEST_PICK_APPWIDGET) {
            return;
        }
        if (data == null) {
            data = new Intent();
        }
        int appWidgetId = data.getIntExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, pendingAppWidgetId);
        workspace.post(new ClearPendingWidgetIdRunnable());
        long screenId = workspace.getScreenIdForPage(workspace.getCurrentPage());
        Pair<Long, int[]> cell = LauncherModel.findVacantCell(this, Math.max(screenId, 0));
        if (resultCode != RESULT_OK || cell.second == null) {
            appWidgetHost.deleteAppWidgetId(appWidgetId);
            return;
        }
        SpecialApp widget = new SpecialApp();
        widget.appWidgetId = appWidgetId;
        if (data.hasExtra(EXTRA_FAST_WIDGET)) {
            widget.provider = new ComponentName(this, data.getStringExtra(EXTRA_FAST_WIDGET));
        }
        LauncherModel.addItemToDatabase(this, widget, LauncherItem.CONTAINER_DESKTOP, cell.first, cell.second[0], cell.second[1]);
        handleSpecialApp(widget);
        // Then it takes the cells its provider asks for.
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(appWidgetId);
        CellLayout page = workspace.getScreen(cell.first);
        int cellWidth = workspace.getWidth() / page.getCountX();
        int cellHeight = workspace.getHeight() / page.getCountY();
        if (info != null && cellWidth > 0 && cellHeight > 0) {
            pendingWidgetInfo = new SpecialApp();
            pendingWidgetInfo.spanX = Math.max(1, (info.minWidth + cellWidth - 1) / cellWidth);
            pendingWidgetInfo.spanY = Math.max(1, (info.minHeight + cellHeight - 1) / cellHeight);
            View view = page.getChildAt(cell.second[0], cell.second[1]);
            workspace.post(new WidgetSizeRunnable(this, workspace.indexOfChild(page), (AppWidgetHostView) view));
        }
    }

    // ---- edit mode, overlays, menus

    void enterEditMode() {
        if (editMode) {
            return;
        }
        editMode = true;
        View home = findViewById(R.id.home_button);
        boolean isDefault = PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_default_page", 0)
                == workspace.getCurrentPage();
        home.setSelected(isDefault);
        findViewById(R.id.home_label).setVisibility(isDefault ? View.VISIBLE : View.GONE);
        editBarAnimator.show();
        Animator animator = workspace.getStateAnimation(WorkspaceState.SPRING_LOADED, true);
        animator.start();
    }

    /** Leaves edit mode; animated, or at once through finishTransition. */
    void transitionTo(boolean animate, Runnable onDone) {
        if (!animate) {
            finishTransition(this);
        } else if (editMode) {
            editMode = false;
            editBarAnimator.hide();
            workspace.onDragFinished(true);
        }
        if (onDone != null) {
            onDone.run();
        }
    }

    static void finishTransition(Launcher launcher) {
        launcher.editMode = false;
        launcher.editBar.setVisibility(View.GONE);
        launcher.workspace.onDragFinished(false);
    }

    /** The home button: popups, overlays and edit mode close, and the default page shows. */
    void refreshDesktop(boolean animate) {
        if (popup != null) {
            popup.dismiss();
        }
        closeFolder();
        hideOverlay();
        transitionTo(animate, null);
        workspace.post(new DelayedPostRunnable(this,
                PreferenceManager.getDefaultSharedPreferences(this).getInt("pref_default_page", 0), new EmptyRunnable(this)));
    }

    /** Fades out and removes what the overlay shows. */
    void hideOverlay() {
        allAppsGrid = null;
        for (int i = 0; i < overlayContainer.getChildCount(); i++) {
            View child = overlayContainer.getChildAt(i);
            child.animate().alpha(0f).setDuration(200).setListener(child instanceof KeepAppsAllAppsView
                    ? new AppsViewRemoveAnimListener(this, child) : new ViewRemoveAnimListener(this, child));
        }
    }

    /** The desktop shortcut whose intent names the drawer (host afast_launcher_keep_all_apps). */
    static boolean isAllAppsShortcut(LauncherItem info) {
        Intent intent = info.getIntent();
        return intent != null && intent.getData() != null && "afast_launcher_keep_all_apps".equals(intent.getData().getHost());
    }

    /** Opens the list drawer over the desktop, or the grid drawer when the settings choose it. */
    void showAllApps() {
        if (PreferenceHelper.isGridDrawer(this)) {
            showAllAppsGrid();
            return;
        }
        AppsSearchView drawer = (AppsSearchView) getLayoutInflater().inflate(R.layout.all_apps, overlayContainer, false);
        overlayContainer.addView(drawer);
        overlayContainer.setVisibility(View.VISIBLE);
        drawer.updateAppList(apps);
        drawer.setAlpha(0f);
        drawer.animate().alpha(1f).setDuration(200).setListener(new ViewVisibilityAnimListener(this, drawer, true));
    }

    /** Closes the drawer (list or grid), the only overlay while it shows. */
    void closeAllApps() {
        hideOverlay();
    }

    /** Opens the grid drawer over the desktop with its ads (none), the apps and the row of newly installed ones. */
    void showAllAppsGrid() {
        allAppsGrid = (AllAppsContainerView) getLayoutInflater().inflate(R.layout.all_apps_grid, overlayContainer, false);
        overlayContainer.addView(allAppsGrid);
        overlayContainer.setVisibility(View.VISIBLE);
        allAppsGrid.setExtraItems(DrawerAdManager.getDrawerAds(this), false);
        allAppsGrid.setAllApps(apps);
        allAppsGrid.applyAppList(new ArrayList<AppInfo>(apps));
        // measured first: the new-apps row takes as many apps as the grid has columns
        allAppsGrid.measure(View.MeasureSpec.makeMeasureSpec(overlayContainer.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(overlayContainer.getHeight(), View.MeasureSpec.EXACTLY));
        allAppsGrid.applyRecentChanges(new ArrayList<AppInfo>());
        // the first opening teaches the drawer's looks; the style guide waits for a sideways swipe
        if (SettingsData.getBoolean(this, "ui_drawer_show_tutorial", true)) {
            SettingsData.putBoolean(this, "ui_drawer_show_tutorial", false);
            SettingsData.putBoolean(this, "ui_drawer_show_guide", true);
            allAppsGrid.showTutorialDialog(true);
        }
    }

    /** The open grid drawer takes the apps installed and removed since the list before. */
    void updateGridDrawer(ArrayList<AppInfo> before) {
        if (allAppsGrid == null) {
            return;
        }
        ArrayList<AppInfo> added = new ArrayList<AppInfo>();
        ArrayList<AppInfo> removed = new ArrayList<AppInfo>(before);
        for (AppInfo app : apps) {
            AppInfo old = null;
            for (AppInfo previous : before) {
                if (previous.componentName.equals(app.componentName)) {
                    old = previous;
                }
            }
            if (old == null) {
                added.add(app);
            }
            removed.remove(old);
        }
        if (!removed.isEmpty()) {
            allAppsGrid.removeApps(removed);
        }
        if (!added.isEmpty()) {
            allAppsGrid.setAllApps(apps);
            allAppsGrid.applyRecentChanges(added);
        }
    }

    @Override
    public void closeAllApps(boolean animate) {
        closeAllApps();
    }

    /** A tap on an app of the grid drawer starts it. */
    @Override
    public void onClickCallback(View v) {
        if (!(v.getTag() instanceof AppInfo)) {
            return;
        }
        AppInfo app = (AppInfo) v.getTag();
        try {
            startActivity(app.getIntent());
            RecentAppsTracker.getInstance(this).recordLaunch(app.componentName);
        } catch (ActivityNotFoundException | SecurityException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** A long press on an app of the grid drawer drags a shortcut of it to the desktop. */
    @Override
    public void onLongClickCallback(View v) {
        if (!desktopReady || dragController.isDragging() || !(v.getTag() instanceof AppInfo)) {
            return;
        }
        AppInfo app = (AppInfo) v.getTag();
        View dragView = createShortcut(new AppShortcutInfo(app));
        dragView.setTag(app);
        dragController.prepareDrag(dragView);
        dragController.startDrag(dragView, workspace);
        onAppDragged(app);
    }

    /** The full-screen search of the grid drawer goes over the drawer. */
    @Override
    public ViewGroup getSearchLayer() {
        return overlayContainer;
    }

    /** Drawer menu entry 1001: the hidden apps. */
    @Override
    public void onPrimaryMenuOption() {
        startActivity(new Intent(this, HideAppsShowActivity.class));
    }

    /** Drawer menu entry 1003: the settings' drawer screen. */
    @Override
    public void onSecondaryMenuOption() {
        startActivity(new Intent(this, LauncherSetting.class).putExtra(LauncherSetting.EXTRA_DRAWER, true));
    }

    /** Leaves out the apps the user hid. */
    static void filterApps(Context context, ArrayList apps) {
        for (Iterator it = apps.iterator(); it.hasNext();) {
            AppInfo app = (AppInfo) it.next();
            if (LauncherModel.isAppHidden(context, String.valueOf(app.title), app.getIntent())) {
                it.remove();
            }
        }
    }

    /** An app of the drawer is dragged: the drawer makes way for the desktop. */
    void onAppDragged(AppInfo app) {
        closeAllApps();
    }

    /** The desktop starts shrinking to take an app of the drawer: the overlay goes at once. */
    void onKeepAppsAnimationStart() {
        overlayContainer.setVisibility(View.GONE);
    }

    /** Shows the desktop page that holds the app's icon and marks the icon there. */
    void locateApp(ComponentName component) {
        for (View view : findItemViews(component, null)) {
            CellLayout layout = (CellLayout) view.getParent().getParent();
            if (layout != dock) {
                workspace.snapToPage(workspace.indexOfChild(layout));
            }
            workspace.post(new ShortcutHighlightRunnable(this, component.flattenToString(), (ViewGroup) layout.getChildrenContainer()));
            return;
        }
    }

    boolean isDesktopReady() {
        return desktopReady;
    }

    static void onViewRemoved(Launcher launcher) {
        if (launcher.overlayContainer.getChildCount() == 0) {
            launcher.overlayContainer.setVisibility(View.GONE);
        }
    }

    /** The first-run guide was read: the permission prompt follows, unless put off before. */
    void handleFirstClick() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("key_guide_shown", true).commit();
        hideOverlay();
        if (!PreferenceManager.getDefaultSharedPreferences(this).getBoolean("key_permission_dismissed", false)) {
            new AlertDialog.Builder(this).setTitle(R.string.permission_title)
                    .setItems(R.array.permission_items, new PermissionDialogClickListener(this)).show();
        }
    }

    /** Notification badges need the accessibility service: its settings, with a hint. */
    void grantAccessibility() {
        Toast.makeText(this, getString(R.string.permission_accessibility_hint, getString(R.string.app_name)),
                Toast.LENGTH_LONG).show();
        openAccessibilitySettings();
    }

    void openAccessibilitySettings() {
        startSettings(new Intent(Settings.ACTION_ACCESSIBILITY_SETTINGS));
    }

    /** The floating sidebar needs to draw over other apps. */
    void requestOverlay() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            startSettings(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        } else {
            openOverlaySettings();
        }
    }

    void openOverlaySettings() {
        startSettings(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:" + getPackageName())));
    }

    /** Not now: the prompt doesn't come again. */
    void dismissPermission() {
        PreferenceManager.getDefaultSharedPreferences(this).edit().putBoolean("key_permission_dismissed", true).commit();
    }

    private void startSettings(Intent intent) {
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, R.string.activity_not_found, Toast.LENGTH_SHORT).show();
        }
    }

    /** The menu of the desktop: add an app, wallpaper, settings, edit the desktop. */
    void showOverflowMenu() {
        View menu = getLayoutInflater().inflate(R.layout.overflow_menu, null);
        popup = new PopupWindow(menu, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        menu.setFocusableInTouchMode(true);
        menu.setOnKeyListener(new BackKeyListener(this));
        menu.findViewById(R.id.menu_add_app).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                showAppChoiceDialog();
            }
        });
        menu.findViewById(R.id.menu_edit).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                enterEditMode();
            }
        });
        menu.findViewById(R.id.menu_launcher_settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                startActivity(new Intent(Launcher.this, LauncherSetting.class));
            }
        });
        menu.findViewById(R.id.menu_system_settings).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                popup.dismiss();
                com.telvavio.launcher.util.LauncherUtils.openSystemSettings(Launcher.this);
            }
        });
        popup.showAtLocation(dragLayer, android.view.Gravity.TOP | android.view.Gravity.END, 0, 0);
    }

    /** A list of the installed apps; the one chosen goes to the first free cell of the page on screen. */
    void showAppChoiceDialog() {
        PackageManager pm = getPackageManager();
        List<ResolveInfo> resolves = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(resolves, new ResolveInfo.DisplayNameComparator(pm));
        CharSequence[] labels = new CharSequence[resolves.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = resolves.get(i).loadLabel(pm);
        }
        new AlertDialog.Builder(this).setTitle(R.string.add_app)
                .setItems(labels, new AppChoiceClickListener(this, resolves)).show();
    }

    /** Puts a new icon for the app on the cell and saves it; without a cell nothing is added. */
    void addComponentToWorkspace(ComponentName component, long container, long screenId, int[] cell) {
        if (cell == null) {
            return;
        }
        AppShortcutInfo info = new AppShortcutInfo();
        info.intent = AppInfo.makeLaunchIntent(component);
        try {
            info.title = getPackageManager().getActivityInfo(component, 0).loadLabel(getPackageManager()).toString();
        } catch (PackageManager.NameNotFoundException e) {
            return;
        }
        LauncherModel.addItemToDatabase(this, info, container, screenId, cell[0], cell[1]);
        addToDesktop(info);
    }

    // ---- binding from the model

    @Override
    public void setLoading(boolean loading) {
        this.loading = loading;
        workspace.post(new DeferredFlagRunner(this, !loading));
        if (loading) {
            workspace.removeAllScreens();
            ((ViewGroup) dock.getChildrenContainer()).removeAllViews();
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
        return getDesktopItems().size();
    }

    @Override
    public void setCurrentPage(int page) {
        workspace.setCurrentPage(page);
    }

    @Override
    public void bindItems(ArrayList folders) {
        for (Object folder : folders) {
            addToDesktop((LauncherItem) folder);
        }
    }

    @Override
    public void bindItemsRange(ArrayList items, int start, int end, boolean animate) {
        if (paused) {
            bindsOnResume.add(new LayoutApplyRunnable(this, items, start, end, animate));
            return;
        }
        for (int i = start; i < end; i++) {
            addToDesktop((LauncherItem) items.get(i));
        }
    }

    @Override
    public void bindWidgets(HashMap map) {
        if (paused) {
            bindsOnResume.add(new MapApplyRunnable(this, map));
            return;
        }
        for (Object widget : map.values()) {
            workspace.post(new DeferredItemBinder(this, (SpecialApp) widget));
        }
    }

    /** Puts a bound widget on its cell. */
    void handleSpecialApp(SpecialApp app) {
        if (app.provider != null) {
            addFastWidget(app);
            return;
        }
        AppWidgetProviderInfo info = AppWidgetManager.getInstance(this).getAppWidgetInfo(app.appWidgetId);
        CellLayout layout = layoutFor(app);
        if (info == null || layout == null) {
            return;
        }
        AppWidgetHostView view = appWidgetHost.createView(this, app.appWidgetId, info);
        view.setTag(app);
        int padding = PreferenceHelper.getMargin(this, "pref_desktop_widget_padding");
        view.setPadding(padding, padding, padding, padding);
        layout.addViewToCellLayout(view, -1, (int) app.itemId,
                new CellLayout.LayoutParams(app.cellX, app.cellY, app.spanX, app.spanY), true);
        widgets.put(app.appWidgetId, app);
        if (info.autoAdvanceViewId != -1) {
            widgetsToAdvance.put(view, info);
            advanceAllWidgets(this);
        }
    }

    /**
     * Touches on one of the launcher's own widgets (or a view in it): held down, the press becomes
     * the widget's long press. True once it did, so the widget takes the rest of the touch.
     */
    public static boolean handleWidgetTouch(Context context, View view, MotionEvent event) {
        while (!(view instanceof FastWidgetView)) {
            if (!(view.getParent() instanceof View)) {
                return false;
            }
            view = (View) view.getParent();
        }
        FastWidgetView widget = (FastWidgetView) view;
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            widget.longPressed = false;
            widget.setPressed(true);
            widget.longPress.postCheckForLongPress();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP || event.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            widget.setPressed(false);
            widget.longPress.cancelLongPress();
        }
        return widget.longPressed;
    }

    /** One of the launcher's own widgets on its cell; a long press offers to remove it. */
    private void addFastWidget(SpecialApp app) {
        CellLayout layout = layoutFor(app);
        FastWidgetView view;
        try {
            view = (FastWidgetView) Class.forName(app.provider.getClassName()).getConstructor(Context.class).newInstance(this);
        } catch (ReflectiveOperationException | ClassCastException e) {
            return;
        }
        if (layout == null) {
            return;
        }
        view.setTag(app);
        view.setOnLongClickListener(this);
        int padding = PreferenceHelper.getMargin(this, "pref_desktop_widget_padding");
        view.setPadding(padding, padding, padding, padding);
        layout.addViewToCellLayout(view, -1, (int) app.itemId,
                new CellLayout.LayoutParams(app.cellX, app.cellY, app.spanX, app.spanY), true);
        widgets.put(app.appWidgetId, app);
    }

    /** The widget's app is gone: its id goes back to the system. */
    @Override
    public void onWidgetRemoved(WidgetInfo widgetInfo) {
        widgets.remove(widgetInfo.appWidgetId);
        new WidgetDeleteThread(this, "deleteAppWidgetId", widgetInfo.appWidgetId).start();
    }

    @Override
    public void bindFolders(ArrayList items) {
        folderItems.addAll(items);
        for (FolderIcon icon : folderIcons()) {
            ArrayList visible = new ArrayList();
            for (Object item : items) {
                if (((LauncherItem) item).container == icon.getInfo().itemId) {
                    visible.add(item);
                }
            }
            if (icon.getCellLayout() != null) {
                icon.getCellLayout().setItems(visible);
                icon.getCellLayout().contentAdapter.notifyDataChanged();
            }
            icon.invalidate();
        }
    }

    @Override
    public void bindSearchResults(ArrayList apps) {
        this.apps = new ArrayList<AppInfo>(apps);
        AppsSearchView.appsDirty = true;
    }

    @Override
    public void bindUpdatedItems(ArrayList apps) {
        ArrayList<AppInfo> before = this.apps;
        this.apps = new ArrayList<AppInfo>(apps);
        AppsSearchView.appsDirty = true;
        updateGridDrawer(before);
    }

    @Override
    public void bindAddedItems(ArrayList added, ArrayList addedOther) {
        for (Object item : added) {
            addToDesktop((LauncherItem) item);
        }
        for (Object item : addedOther) {
            addToDesktop((LauncherItem) item);
        }
    }

    /** Binding is done: the saved page comes back and the folders are drawn again. */
    @Override
    public void onModelReset() {
        desktopReady = true;
        // The icons are bound: the counters show on them.
        for (ContentObserver observer : counterObservers) {
            observer.onChange(false);
        }
        workspace.post(new DeferredRefreshRunnable(this));
    }

    void applyPendingState(Integer page) {
        if (page != null) {
            workspace.setCurrentPage(page);
            pendingState = null;
        }
    }

    static void refreshFolders(Launcher launcher) {
        for (LauncherItem item : launcher.getDesktopItems()) {
            if (item instanceof FolderInfo) {
                item.refresh();
            }
        }
    }

    @Override
    public void bindAppsUpdated(ArrayList updated) {
        if (paused) {
            bindsOnResume.add(new DeferredListApplier(this, updated));
            return;
        }
        applyItems(updated);
    }

    /** Updated apps: their desktop icons are drawn again. */
    void applyItems(ArrayList updated) {
        for (Object app : updated) {
            for (View view : findItemViews(((AppInfo) app).componentName, null)) {
                AppShortcutInfo info = (AppShortcutInfo) view.getTag();
                info.refresh();
                ((BubbleTextView) view).applyFromShortcutInfo(info, iconCache);
            }
        }
    }

    /** A theme was applied: the app icons of the desktop, the dock, the folders and the drawers are drawn again from it. */
    void applyThemeIcons() {
        iconCache.flush();
        // the drawers' apps too, read again at their next opening
        for (AppInfo app : apps) {
            app.iconBitmap = iconCache.getIcon(new Intent().setComponent(app.componentName));
        }
        AppsSearchView.appsDirty = true;
        for (CellLayout layout : itemLayouts()) {
            for (int i = 0; i < layout.getItemCount(); i++) {
                View view = layout.getItemAt(i);
                LauncherItem item = (LauncherItem) view.getTag();
                item.refresh();
                if (view instanceof BubbleTextView && !isAllAppsShortcut((AppShortcutInfo) item)) {
                    ((BubbleTextView) view).applyFromShortcutInfo((AppShortcutInfo) item, iconCache);
                }
            }
        }
    }

    /** Emptied folders go; the others draw their previews again. */
    private void refreshFolders() {
        for (FolderIcon icon : folderIcons()) {
            if (icon.getFolder().isDestroyed()) {
                continue;
            }
            if (icon.getInfo().contents.isEmpty()) {
                icon.getFolder().destroy();
                icon.animate().scaleX(0f).scaleY(0f).setDuration(200)
                        .setListener(new FolderRemoveAnimListener(this, icon, icon.getInfo()));
            } else {
                icon.getInfo().refresh();
            }
        }
    }

    /** Hidden apps leave the desktop, the dock and the folders. */
    static void removeHiddenItems(Launcher launcher, ArrayList<ComponentName> components) {
        for (ComponentName component : components) {
            for (LauncherItem item : LauncherModel.getItemsByComponent(launcher.model, component)) {
                LauncherModel.deleteItem(launcher, item);
            }
            for (View view : launcher.findItemViews(component, null)) {
                removeItemView(view);
            }
        }
        launcher.refreshFolders();
    }

    /** Apps no longer hidden come back on the first free cells from the page on screen. */
    static void recoverHiddenItems(Launcher launcher, ArrayList<ComponentName> components) {
        for (ComponentName component : components) {
            launcher.addToFirstVacantCell(component);
        }
    }

    /** The folder holds these apps from now on. */
    void updateFolderContents(FolderInfo folder, List contents, boolean animate) {
        folder.contents.clear();
        folder.contents.addAll(contents);
        folder.refresh();
    }

    /**
     * A screen of the launcher's shown again (the hidden-apps screen): what it changed reaches the
     * app drawers, which read their list again.
     */
    static void onActivityRestarted(Activity activity) {
        AppsSearchView.appsDirty = true;
    }

    /** Widgets that the gesture cover placed share the launcher's widget host. */
    AppWidgetHost getGestureWidgetHost() {
        return appWidgetHost;
    }

    /** A new wallpaper: the colour shown over it (reset by then) is applied again. */
    void onWallpaperChanged() {
        dragLayer.setBackgroundColor(PreferenceHelper.getKkColorWallpaper(this));
    }

    /** Fetches url on the caller's thread; answer 103 is the user's country, from the country server. */
    static void startWeatherRequest(Launcher launcher, int requestCode, String url) {
        String answer = NetworkLoader.fetch(url);
        if (requestCode == 103 && !answer.isEmpty()) {
            launcher.countryInfo = answer;
        }
    }

    /** The desktop's data was reset (LauncherProvider.appWidgetResetUri): the widget host listens again. */
    static void onSettingsChanged(Launcher launcher) {
        launcher.appWidgetHost.startListening();
    }

    /** Keeps the weather read last and shows its temperature on the desktop in the unit the caller set. */
    static void updateWeatherInfo(Launcher launcher, WeatherInfo info) {
        launcher.weatherInfo = info;
        TextView weather = (TextView) launcher.findViewById(R.id.weather_widget);
        weather.setVisibility(info == null ? View.GONE : View.VISIBLE);
        if (info != null) {
            weather.setText(info.getTemperature().replaceAll("[^-0-9.]", "") + "°" + WeatherPrefs.temperatureUnit.toUpperCase());
        }
    }

    /** Removed apps leave the app list. */
    @Override
    public void bindRemovedItems(ArrayList removed) {
        apps.removeAll(removed);
    }

    @Override
    public void bindPackageChanges(ArrayList packages, ArrayList added, boolean removed) {
        if (paused) {
            bindsOnResume.add(new DeferredListFlagRunner(this, packages, added, removed));
            return;
        }
        applyLists(packages, added, removed);
    }

    /**
     * After a package change: the desktop icons of removed packages go, and the apps of a new
     * package that aren't hidden get an icon (in place of any old one) on the first free cell from
     * the page on screen.
     */
    void applyLists(ArrayList packages, ArrayList added, boolean removed) {
        if (removed) {
            for (Object pkg : packages) {
                for (View view : findItemViews(null, (String) pkg)) {
                    removeItemView(view);
                }
            }
            refreshFolders();
        }
        for (Object app : added) {
            for (View view : findItemViews(((AppInfo) app).componentName, null)) {
                removeItemView(view);
            }
            if (LauncherModel.isAppHidden(this, String.valueOf(((AppInfo) app).title), ((AppInfo) app).getIntent())) {
                continue;
            }
            Pair<Long, int[]> cell = LauncherModel.findFirstVacantCell(this,
                    Math.max(0, workspace.getScreenIdForPage(workspace.getCurrentPage())));
            AppShortcutInfo shortcut = new AppShortcutInfo((AppInfo) app);
            LauncherModel.addItemToDatabase(this, shortcut, LauncherItem.CONTAINER_DESKTOP, cell.first,
                    cell.second[0], cell.second[1]);
            addToDesktop(shortcut);
        }
    }

    // ---- screen state and unread counters

    /** Self-advancing widgets turn only while the user is there. */
    void updateRunningState() {
        if (userPresent) {
            advanceAllWidgets(this);
        } else {
            messageHandler.removeMessages(ADVANCE_MSG);
        }
    }

    /**
     * Each counter turned on in the settings watches its source; its observer sends the count to
     * messageHandler (2013 missed calls, 2014 SMS, 2015 Gmail), which shows it on the app's icons.
     */
    private void registerCounters() {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(this);
        if (prefs.getBoolean("pref_more_missed_call_count", false)) {
            registerCounter(CallLog.Calls.CONTENT_URI, new MissedCallCountObserver(this, messageHandler));
        }
        if (prefs.getBoolean("pref_more_unread_sms_count", false)) {
            registerCounter(Uri.parse("content://sms"), new SmsCountObserver(this, messageHandler));
        }
        if (prefs.getBoolean("pref_more_unread_gmail_count", false)) {
            registerCounter(Uri.parse("content://com.google.android.gm"), new GmailCountObserver(this, messageHandler));
        }
        if (prefs.getBoolean("pref_more_unread_k9mail_count", false)) {
            registerCounter(SystemStateUtils.K9_URI, new K9CountObserver(this, messageHandler));
        }
        if (prefs.getBoolean("pref_more_unread_samsung_email_count", false)) {
            registerCounter(SystemStateUtils.EMAIL_URI, new EmailCountObserver(this, messageHandler));
        }
    }

    private void registerCounter(Uri uri, ContentObserver observer) {
        getContentResolver().registerContentObserver(uri, true, observer);
        counterObservers.add(observer);
    }

    /** Missed calls not yet seen. */
    int getMissedCallCount() {
        return countRows(CallLog.Calls.CONTENT_URI, CallLog.Calls.TYPE + "=? AND " + CallLog.Calls.NEW + "=?",
                new String[] {String.valueOf(CallLog.Calls.MISSED_TYPE), "1"});
    }

    /** Unread text messages in the inbox. */
    int getUnreadSmsCount() {
        return countRows(Uri.parse("content://sms/inbox"), "read=?", new String[] {"0"});
    }

    /** Unread conversations in the Gmail inboxes of the Google accounts (Gmail's labels provider). */
    int getUnreadGmailCount() {
        int count = 0;
        for (Account account : AccountManager.get(this).getAccountsByType("com.google")) {
            Cursor cursor = null;
            try {
                cursor = getContentResolver().query(Uri.parse("content://com.google.android.gm/" + account.name + "/labels"),
                        ConversationColumns.columns, null, null, null);
                while (cursor != null && cursor.moveToNext()) {
                    if ("^i".equals(cursor.getString(2))) {
                        count += cursor.getInt(0);
                    }
                }
            } catch (Exception e) {
                // Gmail missing or not allowed: no count from this account.
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
            }
        }
        return count;
    }

    private int countRows(Uri uri, String selection, String[] args) {
        return SystemStateUtils.readCount(this, uri, null, selection, args);
    }

    /** Shows a count (0 = none) on the icons of the app that a spec "package;class;label;" names. */
    static void showUnreadCount(Launcher launcher, String spec, int count) {
        String[] parts = spec.split(";");
        for (View view : launcher.findItemViews(new ComponentName(parts[0], parts[1]), null)) {
            if (view instanceof BubbleTextView) {
                ((BubbleTextView) view).setUnreadCount(count);
            }
        }
    }
}
