/*
 * Runs the app drawer as one view that holds the vertical recycler list, the horizontal paged view
 * and the search bar, and keeps all three in step with the app lists and the drawer settings. App
 * lists come in through applyAppList, applyRecentChanges, removeApps and the item setters. They
 * are stored in AppsList, pushed to the paged view, and mirrored as search items in searchResults.
 * Preference changes pass through onSharedPreferenceChanged, and most of them end in
 * refreshDrawer, which sets rebuildPending so that the next onMeasure rebuilds the grid. Most
 * methods use child views that onFinishInflate looks up, so they expect it to have run first.
 */
package com.midelor.allapps;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.InsetDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Selection;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.TextKeyListener;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.batmobi.BatNativeAd;
import com.charging.model.BatAdManager;
import com.charging.model.MobiOfferService;
import com.charging.offer.OfferHelper;
import com.charging.views.FacebookAdRecommendView;
import com.kk.midelor.swipesearch.results.AppSearchItem;
import com.kk.midelor.swipesearch.view.DrawerSearchView;
import com.kk.midelor.swipesearch.view.SearchOpenListener;
import com.kk.midelor.swipesearch.view.SwipeSearchLayout;
import com.telvavio.launcher.util.LabelConverter;
import com.midelor.AnimationIds;
import com.midelor.AppInfo;
import com.midelor.AppsCustomizeLayout;
import com.midelor.AppsCustomizePagedView;
import com.midelor.AppsViewListener;
import com.midelor.BaseContainerView;
import com.midelor.BaseRecyclerView;
import com.midelor.BoolIds;
import com.midelor.BubbleTextView;
import com.midelor.ColorIds;
import com.midelor.DebugLog;
import com.midelor.DimenIds;
import com.midelor.DrawableIds;
import com.midelor.DrawerScrollState;
import com.midelor.DrawerViewListener;
import com.midelor.FloatingSpinner;
import com.midelor.GridProfile;
import com.midelor.GridProfileProvider;
import com.midelor.IntegerIds;
import com.midelor.LauncherCallbacks;
import com.midelor.LauncherItem;
import com.midelor.LayoutDirectionUtils;
import com.midelor.LayoutIds;
import com.midelor.OnSpinnerItemSelectedListener;
import com.midelor.SimpleSpinner;
import com.midelor.SpinnerItem;
import com.midelor.SpinnerItemAdapter;
import com.midelor.StringIds;
import com.midelor.StyleIds;
import com.midelor.ViewIds;
import com.midelor.drawerads.DrawerAdItem;
import com.midelor.recent.RecentAppsTracker;
import com.midelor.model.ComponentItem;
import com.midelor.settings.SettingsData;
import com.midelor.ui.LoadingProgressBar;
import com.midelor.ui.RevealBackgroundView;
import com.midelor.ui.RulerView;
import com.midelor.compat.UserHandleCompat;
import com.rey.material.widget.FloatingActionButton;
import com.rey.material.widget.FloatingActionMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

/**
 * A merged view that contains the allApps content view and the search bar.
 */
public class AllAppsContainerView extends BaseContainerView implements
        SharedPreferences.OnSharedPreferenceChangeListener, View.OnClickListener,
        View.OnLongClickListener, View.OnTouchListener, SearchOpenListener, SearchCallback,
        AppsViewListener, DrawerViewListener, OnSpinnerItemSelectedListener {

    public static final String TAG = AllAppsContainerView.class.getName();

    /**
     * Shared by appsList and the recycler view; the constructor also takes the layout manager and
     * item decoration from it.
     */
    private AppsGridAdapter appsAdapter;
    /**
     * Both are built in onFinishInflate around the bottom and top floating menus. Only the top
     * controller gets the recycler view and is registered as its scroll-state listener.
     */
    private FabScrollController bottomMenuController;
    private FabScrollController topMenuController;

    public AllAppsContainerView(Context context) {
        this(context, null);
    }

    public AllAppsContainerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Sets up only the objects that need no child views: the list model, its adapter, and the
     * empty search key buffer with its cursor at 0. Child lookups wait for onFinishInflate.
     * launcherCallbacks stays null unless the context implements LauncherCallbacks, and the click,
     * long-click, touch and search-open handlers call it without checking.
     */
    public AllAppsContainerView(final Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        Resources res = context.getResources();

        this.context = context;
        if (context instanceof LauncherCallbacks) {
            launcherCallbacks = (LauncherCallbacks) context;
        }

        appsList = new AppsList(context);
        appsAdapter = new AppsGridAdapter(context, appsList, this, this, this);
        appsList.setAdapter(appsAdapter);
        // Taken from the adapter now and attached to the recycler view in onFinishInflate, once
        // that view exists.
        layoutManager = appsAdapter.getLayoutManager();
        itemDecoration = appsAdapter.getItemDecoration();
        cellPadding = res.getDimensionPixelSize(DimenIds.allAppsPadding);
        searchKeyBuffer = new SpannableStringBuilder();
        Selection.setSelection(searchKeyBuffer, 0);
    }

    /**
     * The extra items go into the model at once and the bottom bar is refreshed. The paged view's
     * visible apps are reloaded only when the caller asks for it and setIgnoreRefresh has not
     * turned reloads off.
     */
    public final void setExtraItems(List<AppInfo> list, boolean needsRefresh) {
        appsList.setExtraItems(list);
        notifySearchChanged();
        if (needsRefresh && !ignoreRefresh) {
            loadVisibleApps();
        }
    }

    /**
     * Same gating as setExtraItems, but the bottom bar is not refreshed and only the recent list
     * is pushed.
     */
    public final void setRecentItems(List<AppInfo> list, boolean needsRefresh) {
        appsList.setRecentApps(list);
        if (needsRefresh && !ignoreRefresh) {
            loadRecentApps();
        }
    }

    /**
     * Handles a full app list. loadingBar is non-null only until the first call, so the
     * recent-sorting preference is read and the progress bar is removed on that first pass only.
     * The list is cast to ArrayList for the paged view, so callers must pass an ArrayList.
     */
    public final void applyAppList(List<AppInfo> list) {
        if (loadingBar != null) {
            // Load configuration options
            boolean useSmartSorting = SettingsData.getBoolean(getContext(), "ui_drawer_recent", true);
            appsList.setRecentEnabled(useSmartSorting);
        }
        // The model is updated first and then refreshAllLists runs, so the paged view's recent and
        // visible lists come from the new data before its pages are reset.
        appsList.setApps(list);
        refreshAllLists();
        pagedView.resetPages();

        pagedView.setApps((ArrayList<AppInfo>) list);
        // searchResults is rebuilt from scratch here, with one search item per app in list order.
        // The other mutators only append entries or remove them.
        searchResults.clear();
        for (int i = 0; i < list.size(); i++) {
            AppInfo info = list.get(i);
            AppSearchItem appResult = new AppSearchItem();
            info.fillSearchItem(appResult);
            searchResults.add(appResult);
        }

        notifySearchChanged();
        // The ruler text is the section names joined in order; sections A, B and # give the ruler
        // "AB#".
        String[] texts = appsRecyclerView.getSectionNames();
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < texts.length; j++) {
            buffer.append(texts[j]);
        }
        rulerView.setText(buffer.toString());
        updateFloatingMenuVisibility();
        if (loadingBar != null) {
            loadingBar.stopAnimation();
            if (loadingBar.getParent() != null) {
                ((ViewGroup) contentFrame).removeView(loadingBar);
            }

            loadingBar = null;
        }
    }

    /**
     * Replaces the stored apps that the new apps are picked from, rather than merging into them.
     */
    public final void setAllApps(List<AppInfo> apps) {
        if (allApps != null && allApps.size() > 0) {
            allApps.clear();
        }

        allApps.addAll(apps);
    }

    /**
     * Applies changed apps to the model, then rebuilds the recent row from allApps. The candidates
     * come from getRecentApps. Any candidate the tracker lists is dropped from the row and removed
     * from the tracker, and at most the first two that remain become ComponentItems.
     */
    public final void applyRecentChanges(List<AppInfo> list) {
        appsList.updateApps(list);
        // 添加recent 应用
        recentPackages.clear();
        List<AppInfo> apps = getRecentApps();
        RecentAppsTracker recentAppTracker = RecentAppsTracker.getInstance(context);
        List recentAppList = new ArrayList<>();
        // Flattened names the tracker returns for the argument -1. These act as an exclusion list
        // for the loop below.
        List<String> skipPackages = recentAppTracker.getComponentNames(-1);
        for (AppInfo app : apps) {
            // flattenToString gives the "package/class" form, which is compared with skipPackages
            // here and split again below.
            String packageName = app.componentName.flattenToString();
            if (!skipPackages.contains(packageName)) {
                recentPackages.add(packageName);
            } else {
                recentAppTracker.remove(app.componentName);
            }
        }
        for (int i = 0; i < 2 && i < recentPackages.size(); i++) {
            String packageName = recentPackages.get(i);
            // "pkg/pkg.Main" splits into package "pkg" and class "pkg.Main". A name without a
            // slash yields one part and is skipped.
            String parts[] = packageName.split("/");
            if (parts.length > 1) {
                recentAppList.add(new ComponentItem(new ComponentName(parts[0], parts[1]), UserHandleCompat.myUserHandle()));
            }
        }
        // The paged view is reloaded only while the horizontal customize layout is the current
        // content view.
        setRecentItems(recentAppList, getCurrentContentView() instanceof AppsCustomizeLayout);

        // The changed apps are added to the paged view; list must be an ArrayList for this cast.
        pagedView.addApps((ArrayList<AppInfo>) list);

        notifySearchChanged();
        // Search items for the changed apps are appended after the bottom bar refresh, with no
        // check for keys already present.
        for (int j = 0; j < list.size(); j++) {
            AppInfo appInfo = list.get(j);
            AppSearchItem appResult = new AppSearchItem();
            appInfo.fillSearchItem(appResult);
            searchResults.add(appResult);
        }
    }

    /**
     * Loads recent first, then visible. Both push from appsList into the paged view, so the model
     * must already be current.
     */
    private void refreshAllLists() {
        loadRecentApps();
        loadVisibleApps();
    }

    private void loadVisibleApps() {
        List<AppInfo> list = appsList.getVisibleApps();
        pagedView.setVisibleApps(list);
    }

    private void loadRecentApps() {
        List<AppInfo> list = appsList.getRecentApps();
        pagedView.setRecentApps(list);
    }

    /**
     * Picks apps installed after this launcher package. A copy of allApps is sorted with
     * InstallTimeComparator and reversed. Apps whose firstInstallTime is later than
     * getInstallTime() are then taken in that order until gridColumns of them are collected; the
     * size check runs after each add.
     */
    public final List<AppInfo> getRecentApps() {
        long firstInstallTime = getInstallTime();
        List<AppInfo> infos = new ArrayList<>();
        infos.addAll(allApps);
        Collections.sort(infos, new InstallTimeComparator());
        Collections.reverse(infos);

        List<AppInfo> recentApps = new ArrayList<>();

        for (AppInfo app : infos) {
            if (app.firstInstallTime > firstInstallTime) {
                recentApps.add(app);
            }
            if (recentApps.size() >= gridColumns) {
                break;
            }
        }
        return recentApps;
    }

    /**
     * Returns this package's own first install time, or 0 when the lookup fails. With 0, every app
     * with a positive install time counts as newer.
     */
    private long getInstallTime() {
        long firstInstallTime = 0;
        PackageManager packageManager = context.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            firstInstallTime = packageInfo.firstInstallTime;
        } catch (PackageManager.NameNotFoundException e){
            e.printStackTrace();
        }
        return firstInstallTime;
    }

    /**
     * Stops listening so that a detached drawer no longer reacts to setting changes;
     * onAttachedToWindow registers the listener again.
     */
    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DebugLog.log();
        SharedPreferences prefs = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        prefs.unregisterOnSharedPreferenceChangeListener(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        DebugLog.log();
        SharedPreferences prefs = context.getSharedPreferences("trebuchet_preferences", Context.MODE_PRIVATE);
        // Values the settings wrote while no drawer listened are converted here. Unset keys keep
        // the defaults.
        for (String key : new String[] {"ui_drawer_style", "ui_drawer_color", "ui_drawer_portrait_grid", "ui_drawer_landscape_grid"}) {
            if (prefs.contains(key)) {
                onSharedPreferenceChanged(prefs, key);
            }
        }
        prefs.registerOnSharedPreferenceChangeListener(this);
    }

    /**
     * Reapplies every setting-driven part of the drawer and reloads its lists. rebuildPending
     * forces the next onMeasure to rebuild the grid even when columns and rows are unchanged, and
     * the requestLayout below makes sure that measure happens.
     */
    public final void refreshDrawer() {
        rebuildPending = true;
        List<AppInfo> list = appsList.getApps();
        // Color mode and grid style run before the measure requested below, which reads the
        // gridStyle and sidePadding they set; textColorMode is also set here for the background
        // code.
        updatePaddings();
        applyColorMode();
        applyGridStyle();
        updateFloatingMenu();
        appsList.updateApps(list);
        refreshAllLists();

        pagedView.updateApps((ArrayList<AppInfo>) list);
        notifySearchChanged();
        requestLayout();
        updateFloatingMenuVisibility();
        String[] texts = appsRecyclerView.getSectionNames();
        StringBuffer buffer = new StringBuffer();
        for (int j = 0; j < texts.length; j++) {
            buffer.append(texts[j]);
        }
        rulerView.setText(buffer.toString());
        // The highlight range comes from the first and last child that are currently laid out. A
        // child that is not a BubbleTextView leaves its label empty.
        View view = appsRecyclerView.getChildAt(0);
        String label = "";
        if (view instanceof BubbleTextView) {
            LauncherItem launcherItem = (LauncherItem) view.getTag();
            // An app cell's tag is expected to be a LauncherItem whose title is a String; any
            // other title type fails this cast.
            label = (String) launcherItem.title;
        }
        View endView = appsRecyclerView.getChildAt(appsRecyclerView.getChildCount() - 1);
        String endLabel = "";
        if (endView instanceof BubbleTextView) {
            LauncherItem launcherItem = (LauncherItem) endView.getTag();
            endLabel = (String) launcherItem.title;
        }
        String text = LabelConverter.getInstance().getSectionName(label);
        String endText = LabelConverter.getInstance().getSectionName(endLabel);

        // An empty label gives the section "#". The ruler highlight falls back to start at "a" when
        // the first visible section is not below the last one's; for example, first "M" and last
        // "C" gives the range "a" to "C".
        if (TextUtils.isEmpty(text)) {
            text = "a";
        } else if (!TextUtils.isEmpty(endText) && text.charAt(0) >= endText.charAt(0)) {
            text = "a";
        }

        rulerView.setAlpha(1f);
        rulerView.setHighlightRange(text, endText);

        // needsRefresh is set only by the grid preferences, so the pages are reset once after a
        // grid change, while every call still syncs each existing page.
        if (pagedView != null) {
            if (needsRefresh) {
                pagedView.resetPages();
                needsRefresh = false;
            }
            // Catch our grid up to speed if apps have been added
            for (int i = 0; i < pagedView.getChildCount(); i++) {
                pagedView.syncPage(i);
            }
        }
    }

    /**
     * The controller is built only the first time the bar is made visible, and it is kept
     * afterwards; hiding the bar only hides its container. In horizontal style the container is
     * forced to GONE for every host except the one package checked by name, even when visible is
     * true.
     */
    private void setSearchBarVisible(boolean visible) {
        if (searchController == null && visible) {
            BaseSearchController controller = new SearchController(getContext(), this, appsRecyclerView);
            if (searchController != null) {
                throw new RuntimeException("Expected search bar controller to only be set once");
            }
            searchController = controller;
            searchController.initialize(appsList, this);

            horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                    "ui_drawer_style", "vertical_compact"));
            // The controller's view is added to searchContainer and kept as searchBarView.
            // onUpdateBackgroundAndPaddings uses its background to set the container's bottom
            // margin.
            View view = controller.getView(searchContainer);
            searchContainer.addView(view);
            searchContainer.setVisibility(View.VISIBLE);
            this.searchBarView = view;

            setHasSearchBar(true);
            if(horizontalStyle && !"com.telvavio.launcher".equals(getPackageNameOf(context))) {
                searchContainer.setVisibility(View.GONE);
            }
            onSearchBarVisibilityChanged();

        }
        // Visibility is set here for both new and existing controllers, and the horizontal-style
        // rule below then overrides it again.
        searchContainer.setVisibility(visible ? View.VISIBLE : View.GONE);

        horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                "ui_drawer_style", "vertical_compact"));
        if(horizontalStyle && !"com.telvavio.launcher".equals(getPackageNameOf(context))) {
            searchContainer.setVisibility(View.GONE);
        }

        onSearchBarVisibilityChanged();
        setHasSearchBar(visible);
        // The theme follows ui_drawer_dark, as applyColorMode does when the color changes.
        if (visible) {
            ((SearchController) searchController).updateTheme(SettingsData.getBooleanRes(context, "ui_drawer_dark", BoolIds.defaultDrawerDark));
        }

    }

    /**
     * Removes the apps from the model first, then pushes the lists to the paged view. It then
     * drops every search item whose key equals a removed app's searchKey, which costs removed apps
     * times search items. appInfos must be an ArrayList for the paged view cast.
     */
    public final void removeApps(List<AppInfo> appInfos) {
        appsList.removeApps(appInfos);
        refreshAllLists();
        pagedView.removeApps((ArrayList<AppInfo>) appInfos);
        notifySearchChanged();
        for (int r = 0; r < appInfos.size(); r++) {
            AppInfo info = appInfos.get(r);
            Iterator<AppSearchItem> iterator = searchResults.iterator();
            while (iterator.hasNext()) {
                AppSearchItem appResult = iterator.next();
                if (appResult.key.equals(info.searchKey)) {
                    iterator.remove();
                }
            }
        }
    }

    /**
     * Refreshes the bottom bar only when it exists and is shown; otherwise nothing needs updating
     * here.
     */
    private void notifySearchChanged() {
        if (hasBottomBar() && isBottomBarShown()) {
            if (bottomBar != null) {
                bottomBar.refresh();
            }
        }
    }

    /**
     * gridStyle 1 means compact and 2 means sections. The same number becomes the recycler span
     * count and is passed to GridProfile in onMeasure. sidePadding, taken from one of two
     * dimensions, later picks the section merge algorithm and the recycler's side padding.
     */
    private void applyGridStyle() {
        Context context = getContext();
        Resources res = context.getResources();
        boolean compactStyle = SettingsData.getBooleanRes(context, "ui_drawer_style_compact", BoolIds.defaultDrawerCompact);
        gridStyle = compactStyle ? 1 : 2;
        sidePadding = compactStyle ? res.getDimensionPixelSize(DimenIds.compactSidePadding)
                : res.getDimensionPixelSize(DimenIds.sectionsSidePadding);
        appsAdapter.setGridStyle(gridStyle);
        appsRecyclerView.setSpanCount(gridStyle);
    }

    /**
     * textColorMode is 2 for dark and 1 for light. The adapter reapplies its theme from it, the
     * search bar follows the same flag, and the ruler is active only in light mode.
     */
    private void applyColorMode() {
        boolean darkMode = SettingsData.getBooleanRes(getContext(), "ui_drawer_dark", BoolIds.defaultDrawerDark);
        textColorMode = darkMode ? 2 : 1;
        appsAdapter.setTextColorMode(textColorMode);
        appsAdapter.applyTheme();

        FrameLayout baseAllappBg = (FrameLayout) findViewById(ViewIds.allAppsBg);
        if (baseAllappBg != null) {
            if (SettingsData.getBooleanRes(context, "ui_drawer_dark", BoolIds.defaultDrawerDark)) {
                Drawable bg = context.getResources().getDrawable(DrawableIds.drawerBgDark);
            } else {
                Drawable bg = context.getResources().getDrawable(DrawableIds.drawerBgLight);
            }
        }

        if(searchController != null) {
            ((SearchController) searchController).updateTheme(SettingsData.getBooleanRes(context, "ui_drawer_dark", BoolIds.defaultDrawerDark));
        }

        rulerView.setActive(!darkMode);
    }

    /**
     * Reads both settings again on each call instead of using the static horizontalStyle field.
     */
    private void updateFloatingMenuVisibility() {
        boolean horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                "ui_drawer_style", "vertical_compact"));
        boolean enableFloatingMenu = SettingsData.getBooleanRes(
                getContext(),
                "ui_floating_menu",
                BoolIds.defaultFloatingMenu);

        // Hidden when the menu is disabled or the style is horizontal, and visible again once
        // neither holds, for every host package.
        if (!enableFloatingMenu || horizontalStyle) {
            floatingMenuTop.setVisibility(INVISIBLE);
        } else {
            floatingMenuTop.setVisibility(VISIBLE);
        }
    }

    /**
     * Horizontal style shows the paged customize layout, and any other style shows the vertical
     * drawer panel. horizontalStyle is static, so the answer follows the last write from any
     * instance.
     */
    public final View getCurrentContentView() {
        return horizontalStyle ? customizeLayout : drawerPanel;
    }

    public final View getSearchView() {
        return searchBarView;
    }

    public final View getBackgroundView() {
        return revealBackground;
    }

    /**
     * Only moves focus to the search field; without a controller it does nothing.
     */
    public final void cancelSearch() {
        if (searchController != null) {
            searchController.focusSearchField();
        }
    }

    /**
     * Looks up and wires every child view, then applies the settings in a fixed order: paddings,
     * grid style, color mode, floating menu, its visibility, and the search bar last. The recycler
     * view and ruler must be set up before applyGridStyle and applyColorMode call into them. The
     * floating menu frames must exist before updateFloatingMenu moves them.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        boolean initRtl = LayoutDirectionUtils.isRtl(getResources());
        // RTL is read once here for the adapter; onUpdateBackgroundAndPaddings reads it again for
        // the paddings.
        appsAdapter.isRtl = initRtl;

        contentFrame = findViewById(ViewIds.contentFrame);

        horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(context,
                "ui_drawer_style", "vertical_compact"));

        // One listener instance is shared by the search container and the drawer panel.
        FocusForwardListener focusListener = new FocusForwardListener(this);
        // The progress bar stays in the content frame until applyAppList receives the first list.
        loadingBar = new LoadingProgressBar(context, null);
        ((ViewGroup) contentFrame).addView(loadingBar);
        loadingBar.startAnimation();
        searchContainer = (ViewGroup) findViewById(ViewIds.searchContainer);
        searchContainer.setOnFocusChangeListener(focusListener);
        drawerPanel = (ViewGroup) findViewById(ViewIds.appsListPanel);
        drawerPanel.setOnFocusChangeListener(focusListener);
        revealBackground = findViewById(ViewIds.revealView);
        spinnerContainer = (ViewGroup) findViewById(ViewIds.spinnerContainer);
        LayoutInflater inflater = LayoutInflater.from(getContext());

        View spinnerLayout = inflater.inflate(LayoutIds.optionsSpinner, spinnerContainer, false);
        spinnerContainer.addView(spinnerLayout);

        layoutSpinner = (SimpleSpinner) spinnerLayout.findViewById(ViewIds.optionsSpinner);
        customizeLayout = (AppsCustomizeLayout) findViewById(ViewIds.appsCustomizeLayout);
        pagedView = (AppsCustomizePagedView) findViewById(ViewIds.appsCustomizePane);
        // Gives the paged view a back reference to this container.
        pagedView.setContainerView(this);

        boolean enableInfiniteScrolling = SettingsData.getBooleanRes(getContext(), "pref_drawer_enable_infinite_scrolling", BoolIds.defaultInfiniteScrolling);

        pagedView.setInfiniteScrolling(enableInfiniteScrolling);

        topPanel = (LinearLayout) customizeLayout.findViewById(ViewIds.customizeToolbar);
        actionButton = (Button) findViewById(ViewIds.actionButton);
        actionButton.setOnClickListener(this);
        findViewById(ViewIds.doneButton).setOnClickListener(this);

        rulerView = (RulerView) findViewById(ViewIds.rulerView);
        appsRecyclerView = (AllAppsRecyclerView) findViewById(ViewIds.appsRecyclerView);
        appsRecyclerView.setRulerView(rulerView);
        appsRecyclerView.addOnScrollListener(new SuggestionScrollListener(this));

        // The recycler gets the model, layout manager and adapter before setup(). It gets the
        // decoration only when the adapter supplied one.
        appsRecyclerView.setAppsList(appsList);
        appsRecyclerView.setLayoutManager(layoutManager);
        appsRecyclerView.setAdapter(appsAdapter);
        appsRecyclerView.setup();
        if (itemDecoration != null) {
            appsRecyclerView.addItemDecoration(itemDecoration);
        }

        // Both swipe-search layouts start disabled. The one for the current style is picked below
        // and enabled from ui_drawer_swipe_search, which defaults to true.
        drawerPanel.findViewById(ViewIds.swipeSearchList).setEnabled(false);

        customizeLayout.findViewById(ViewIds.swipeSearchPaged).setEnabled(false);

        if (horizontalStyle) {
            swipeSearchLayout = (SwipeSearchLayout) customizeLayout.findViewById(ViewIds.swipeSearchPaged);
        } else {
            swipeSearchLayout = (SwipeSearchLayout) drawerPanel.findViewById(ViewIds.swipeSearchList);
        }

        swipeSearchLayout.setSearchOpenListener(this);
        boolean enableSwipeSearch = SettingsData.getBoolean(context,
                "ui_drawer_swipe_search", true);

        swipeSearchLayout.setEnabled(enableSwipeSearch);

        // specialLauncher is true only for one host package, and only then is the floating spinner
        // built. For every other host floatingSpinner stays null, which is why each use of it
        // checks for null.
        if (getContext().getPackageName().equals("com.telvavio.launcher")) {
            specialLauncher = true;
        }

        if (specialLauncher) {
            Resources resources = context.getResources();
            LayoutInflater floatingSpinnerInflater = LayoutInflater.from(context);
            View floatingSpinnerLayout = floatingSpinnerInflater.inflate(LayoutIds.floatingSpinner, null);
            FloatingSpinner spinner = (FloatingSpinner) floatingSpinnerLayout.findViewById(
                    ViewIds.floatingSpinner);
            List<SpinnerItem> options = new ArrayList<>();
            // onItemSelected switches on ids 1001 and 1003 to call the primary and secondary menu
            // options.
            options.add(new SpinnerItem(1001,
                    resources.getString(StringIds.menuOptionPrimary)));
            options.add(new SpinnerItem(1003,
                    resources.getString(StringIds.floatingMenuOptionSecondary)));

            spinner.setAdapter(new SpinnerItemAdapter(context, options));

            spinner.setOnItemSelectedListener(this);
            floatingSpinner = spinner;
        }

        // The bottom menu lives in the paged customize layout and the top menu in the drawer
        // panel; updateFloatingMenu later detaches and reattaches these frames.
        floatingMenuBottomFrame = (FrameLayout) customizeLayout.findViewById(ViewIds.floatingMenuBottomFrame);
        bottomFloatingMenu = (FloatingActionMenu) floatingMenuBottomFrame.findViewById(ViewIds.floatingMenu);
        floatingMenuBottomShadow = floatingMenuBottomFrame.findViewById(ViewIds.floatingMenuShadow);
        bottomFloatingMenu.setShadowView(floatingMenuBottomShadow);
        bottomMenuController = new FabScrollController(this, bottomFloatingMenu);
        floatingActionButton = (FloatingActionButton) floatingMenuBottomFrame.findViewById(ViewIds.floatingActionButton);
        bottomFloatingMenu.setVisibility(VISIBLE);

        floatingMenuFrame = (FrameLayout) drawerPanel.findViewById(ViewIds.floatingMenuFrame);
        floatingMenuTop = (FloatingActionMenu) floatingMenuFrame.findViewById(ViewIds.floatingMenu);
        floatingMenuTopShadow = floatingMenuFrame.findViewById(ViewIds.floatingMenuShadow);
        floatingMenuTop.setShadowView(floatingMenuTopShadow);
        floatingMenuTop.setVisibility(VISIBLE);
        // The top controller listens to the recycler's scroll state; the bottom controller gets no
        // recycler.
        topMenuController = new FabScrollController(this, floatingMenuTop, appsRecyclerView);
        appsRecyclerView.addScrollStateListener(topMenuController);

        // The options spinner uses the same two ids, so both spinners route through
        // onItemSelected.
        layoutSpinner.setOnClickListener(new OptionsClickListener(this));
        List<SpinnerItem> settingsList = new ArrayList<>();
        settingsList.add(new SpinnerItem(1001, getContext().getResources().getString(StringIds.menuOptionPrimary)));
        settingsList.add(new SpinnerItem(1003, getContext().getResources().getString(StringIds.menuOptionSecondary)));

        layoutSpinner.setAdapter(new SpinnerItemAdapter(getContext(), settingsList));
        layoutSpinner.setOnItemSelectedListener(this);

        updatePaddings();
        applyGridStyle();
        applyColorMode();
        updateFloatingMenu();
        updateFloatingMenuVisibility();
        // The search bar goes last, because its container visibility depends on the
        // horizontalStyle read above.
        setSearchBarVisible(SettingsData.getBooleanRes(context, "ui_drawer_search", BoolIds.defaultDrawerSearch));
    }

    /**
     * The width comes from contentBounds when they are set, and from the spec otherwise. The
     * column count always ends up coming from settings (default 5 in landscape, 4 in portrait),
     * which replaces what updateAllAppsColumns computed, while rows keep the profile's value. The
     * model and adapter are rebuilt only when columns or rows change or a refresh asked for it.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int availableWidth = !contentBounds.isEmpty()
                ? contentBounds.width()
                : MeasureSpec.getSize(widthMeasureSpec);
        GridProfile grid = GridProfileProvider.get(getContext());
        if (!horizontalStyle) {
            grid.updateAllAppsColumns(getResources(), availableWidth, gridStyle);
        }

        final String columnKey = grid.isLandscape
                ? "ui_drawer_landscape_grid_columns"
                : "ui_drawer_portrait_grid_columns";
        grid.allAppsColumns = SettingsData.getInt(context, columnKey,
                grid.isLandscape ? 5 : 4);

        if (gridColumns != grid.allAppsColumns || gridRows != grid.allAppsRows || rebuildPending) {
            gridColumns = grid.allAppsColumns;
            gridRows = grid.allAppsRows;
            // Rebuild the adapter and filter
            SectionMergeAlgorithm mergeAlgorithm;
            // The app-section merge is used when side padding is 0 or the grid does not allow
            // sections. Otherwise the ASCII-boundary merge is used.
            boolean isCompactStyle = sidePadding == 0 || !grid.allowSections;
            if (isCompactStyle) {
                mergeAlgorithm = new AppSectionMergeAlgorithm();
            } else {
                mergeAlgorithm = new AsciiBoundaryMergeAlgorithm();
            }
            // The recycler, adapter and model all get the new column count in the same pass, so
            // their row layouts agree.
            appsRecyclerView.setGridProfile(grid);
            appsAdapter.setNumAppsPerRow(gridColumns);
            appsList.setNumAppsPerRow(gridColumns, gridRows, mergeAlgorithm);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        // Cleared after super.onMeasure, so the rebuild happens once per refreshDrawer and not on
        // every later measure.
        if (rebuildPending) {
            rebuildPending = false;
        }
    }

    /**
     * Builds the drawer card, the reveal background and every padding from the insets in padding.
     * The card is inset by half of padding.left at the left and bottom and half of padding.right
     * at the right, with no top inset. For 32 and 32 that is 16 on the left, right and bottom in
     * vertical style.
     */
    @Override
    protected final void onUpdateBackgroundAndPaddings(final Rect padding) {
        boolean enableRtl = LayoutDirectionUtils.isRtl(getResources());
        String packageName = context.getPackageName();
        // Dark mode (textColorMode 2) picks the dark card drawable.
        int drawerBg = textColorMode == 2 ? DrawableIds.drawerCardDark : DrawableIds.drawerCardLight;
        horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                "ui_drawer_style", "vertical_compact"));
        noCardStyle = SettingsData.getBooleanRes(getContext(), "ui_drawer_no_card",
                BoolIds.defaultDrawerNoCard);

        Drawable transparentBackground = new ColorDrawable(Color.TRANSPARENT);
        // One transparency preference with separate defaults for dark and light; it is used as an
        // alpha from 0 to 255.
        int transparent = textColorMode == 2
                ? SettingsData.getIntRes(context, "ui_drawer_card_transparency", IntegerIds.defaultCardTransparencyDark)
                : SettingsData.getIntRes(context, "ui_drawer_card_transparency", IntegerIds.defaultCardTransparencyLight);
        // For the one host package checked by name the card itself is transparent, and the reveal
        // background draws the colored card further down.
        boolean inewStyle = packageName.equals("com.telvavio.launcher");

        InsetDrawable newBg;
        if (!horizontalStyle) {
            // In vertical style the card, or a transparent drawable, gets side and bottom insets.
            // The ruler's bottom padding matches the bottom inset.
            if (noCardStyle || inewStyle) {
                newBg = new InsetDrawable(transparentBackground, padding.left / 2, 0, padding.right / 2, padding.left / 2);
                if (rulerView != null) {
                    rulerView.setPadding(0, 0, 0, padding.left / 2);
                }
            } else {
                newBg = new InsetDrawable(getResources().getDrawable(drawerBg), padding.left / 2, 0, padding.right / 2, padding.left / 2);
                if (rulerView != null) {
                    rulerView.setPadding(0, 0, 0, padding.left / 2);
                }
            }
            newBg.setAlpha(transparent);
        } else {
            boolean canScroll = SettingsData.getBooleanRes(getContext(), "ui_scroller",
                    BoolIds.defaultScroller);
            // In horizontal style the bottom inset is a fixed dimension. Each page gets its own
            // copy of the card with the transparency alpha, and newBg gets no alpha here.
            if (noCardStyle || inewStyle) {
                newBg = new InsetDrawable(transparentBackground, padding.left / 2, 0, padding.right / 2, (int) getResources().getDimension(DimenIds.pagedBottomInset));
            } else {
                newBg = new InsetDrawable(getResources().getDrawable(drawerBg), padding.left / 2, 0, padding.right / 2, (int) getResources().getDimension(DimenIds.pagedBottomInset));
            }
            Drawable pagedBg = newBg.getConstantState().newDrawable();
            pagedBg.setAlpha(transparent);
            pagedView.setPageBackground(pagedBg);
        }

        Rect rect = new Rect();
        // Reads the total padding, which for an InsetDrawable includes its insets; the recycler
        // view and the adapter both receive it.
        newBg.getPadding(rect);
        drawerPanel.setBackground(newBg);
        // With no-card style the reveal is fully transparent. Otherwise it copies the card and
        // paints with the reveal color. Light mode uses the card transparency as the paint alpha,
        // while dark mode scales it down: a transparency of 200 gives (int)(76.5 × 200 / 255) =
        // 60.
        if (!inewStyle) {
            Drawable revealBg = newBg.getConstantState().newDrawable();
            if (noCardStyle) {
                ((RevealBackgroundView)revealBackground).setBackgroundDrawable(transparentBackground);
                ((RevealBackgroundView)revealBackground).setPaintColor(Color.TRANSPARENT);
                ((RevealBackgroundView)revealBackground).setPaintAlpha(0);
            } else {
                revealBg.setAlpha(transparent);
                ((RevealBackgroundView)revealBackground).setBackgroundDrawable(revealBg);
                ((RevealBackgroundView) revealBackground).setPaintColor(textColorMode == 2 ?
                        getResources().getColor(ColorIds.revealDark) : getResources().getColor(ColorIds.revealLight));
                int alpha = -1;
                if (textColorMode == 2) {
                    // The dark reveal paint is capped at 30% of the card transparency
                    alpha = (int) (76.5 * (transparent * 1.0f / 255));
                } else {
                    alpha = transparent;
                }
                ((RevealBackgroundView) revealBackground).setPaintAlpha(alpha);
            }
        }
        appsRecyclerView.setBackgroundPadding(rect);
        appsAdapter.backgroundPadding.set(rect);

        // This host gets a reveal card with no side insets, and a bottom inset only in horizontal
        // style.
        if (inewStyle) {
            InsetDrawable inewBg = new InsetDrawable(getResources().getDrawable(drawerBg), 0, 0, 0, horizontalStyle ? (int) getResources().getDimension(DimenIds.pagedBottomInset) : 0);
            revealBackground.setBackground(inewBg.getConstantState().newDrawable());
            ((RevealBackgroundView) revealBackground).setPaintColor(textColorMode == 2 ?
            getResources().getColor(ColorIds.revealDark) : getResources().getColor(ColorIds.revealLight));
        }

        // The panel's own padding is zeroed; spacing comes from the card insets and the recycler
        // padding below.
        drawerPanel.setPadding(0, 0, 0, 0);
        // The side padding is at least the scrollbar width: sidePadding 24 with an 8 px scrollbar
        // gives 24, and sidePadding 0 gives 8.
        int newPadding = Math.max(sidePadding, appsRecyclerView.getScrollbarWidth());
        int adapterPadding = cellPadding;
        boolean showBottomBar = hasBottomBar() && isBottomBarShown();
        // The bottom padding is cellPadding, plus bottomBarHeight while the bottom bar is shown,
        // so the last row clears the bar.
        int bottomPadding = adapterPadding;
        if (showBottomBar) {
            bottomPadding += bottomBarHeight;
        }
        boolean hideTopMenu = false;
        // For one other host package, ui_drawer_show_top_menu (default true) removes the top
        // padding. Every other package keeps cellPadding on top.
        if (packageName.equals("com.cmnlauncher")) {
            hideTopMenu =
                    SettingsData.getBoolean(context, "ui_drawer_show_top_menu", true);
        }

        // In RTL the wide side padding goes on the right and the scrollbar width on the left; LTR
        // mirrors this. In both cases the bottom panel is aligned with the card's half inset.
        if (enableRtl) {
            appsRecyclerView.setPadding(appsRecyclerView.getScrollbarWidth(),
                    hideTopMenu ? 0 : adapterPadding, newPadding, bottomPadding);
            if (showBottomBar) {
                if (bottomPanel != null) {
                    bottomPanel.setPadding(padding.left / 2, 0, padding.left / 2, 0);
                }
            }
        } else {
            appsRecyclerView.setPadding(newPadding, hideTopMenu ? 0 : adapterPadding, appsRecyclerView.getScrollbarWidth(),
                    bottomPadding);
            // The scrollbar is reset only while the list sits at its top and the host is not the
            // package checked by name.
            if (!appsRecyclerView.canScrollVertically(-1)) {
                if(!"com.telvavio.launcher".equals(getPackageNameOf(context))) {
                    appsRecyclerView.resetScrollbar();
                }
            }
            if (showBottomBar) {
                if (bottomPanel != null) {
                    bottomPanel.setPadding(padding.left / 2, 0, padding.left / 2, 0);
                }
            }
        }

        // The search container's bottom margin cancels the bar background's bottom padding and
        // adds the card inset: a bottom padding of 12 with padding.left 32 gives -12 + 16 = 4.
        // tempPaddingRect is shared scratch, so a bar with no background reuses the last value
        // read into it.
        if (searchBarView != null) {
            if (searchBarView.getBackground() != null) {
                searchBarView.getBackground().getPadding(tempPaddingRect);
            }
            ((LinearLayout.LayoutParams) searchContainer.getLayoutParams()).bottomMargin = -tempPaddingRect.bottom + padding.left / 2;
            searchContainer.requestLayout();
        }

        // For the spinner container, only a new layout pass is requested.
        if (spinnerContainer != null) {
            if (spinnerContainer.getBackground() != null) {
                spinnerContainer.getBackground().getPadding(tempPaddingRect);
            }
            spinnerContainer.requestLayout();
        }
    }


    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // Typing is captured only while a search controller exists, its field is not focused, and
        // the event is a key press.
        if (searchController == null || searchController.isSearchFieldFocused() || event.getAction() != KeyEvent.ACTION_DOWN) {
            return super.dispatchKeyEvent(event);
        }
        // Only ACTION_DOWN events for printable, non-space characters are fed into searchKeyBuffer.
        // All events are still dispatched normally afterward.
        int uniChar = event.getUnicodeChar();
        boolean gotKey = uniChar > 0
                && !Character.isWhitespace(uniChar)
                && !Character.isSpaceChar(uniChar);
        // TextKeyListener writes the typed character into searchKeyBuffer, and once the buffer
        // holds text the search field takes focus. clearSearchResult empties the buffer again.
        if (gotKey && TextKeyListener.getInstance().onKeyDown(this, searchKeyBuffer, event.getKeyCode(), event)
                && searchKeyBuffer.length() > 0) {
            searchController.focusSearchField();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * While a swipe is both active and pending, every event is taken from the children. Otherwise
     * handleTouch decides, and it claims a down that lands outside the content bounds.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (touchActive && touchPending) {
            return true;
        }
        return handleTouch(ev);
    }

    /**
     * Every event reaches handleTouch, whether or not a swipe is running.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouchEvent(MotionEvent event) {
        if (touchActive && touchPending) {
            return handleTouch(event);
        }
        return handleTouch(event);
    }

    /**
     * Records the position of the last down or move and never consumes the event.
     */
    @Override
    @SuppressLint("ClickableViewAccessibility")
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                lastTouchPoint.set((int) event.getX(), (int) event.getY());
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * Forwards long clicks to the launcher and returns false, so the long click counts as not
     * consumed.
     */
    @Override
    public boolean onLongClick(View view) {
        DebugLog.log();
        launcherCallbacks.onLongClickCallback(view);
        return false;
    }

    /**
     * With pending true, onInterceptTouchEvent takes every event until onSwipeEnd clears
     * touchActive.
     */
    @Override
    public final void onSwipeStart(boolean pending) {
        touchActive = true;
        touchPending = pending;
    }

    /**
     * A consumed swipe resets the search bar, when there is one, and scrolls the list to the top.
     * touchActive is cleared in every case, while touchPending keeps its value until the next
     * onSwipeStart.
     */
    @Override
    public final void onSwipeEnd(boolean consumed) {
        if (consumed) {
            if (hasSearchBar()) {
                searchController.reset();
            }
            appsRecyclerView.scrollToTop();
        }
        touchActive = false;
    }

    /**
     * Closes the drawer on a tap outside the content. A down outside the bounds, widened by half
     * the edge margin on each side, is stored in touchDownPoint and claimed. An up within touch
     * slop of it calls closeAllApps. For bounds 40 to 680 and an edge margin of 32 the content
     * spans 24 to 696, so a down at x 10 counts as outside.
     */
    private boolean handleTouch(MotionEvent ev) {
        GridProfile grid = GridProfileProvider.get(getContext());
        final int x = (int) ev.getX();
        final int y = (int) ev.getY();

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                if (!contentBounds.isEmpty()) {
                    Rect inset = new Rect(contentBounds);
                    inset.inset(-grid.edgeMargin / 2, 0);
                    if (ev.getX() < inset.left || ev.getX() > inset.right) {
                        touchDownPoint.set(x, y);
                        return true;
                    }
                } else if (ev.getX() < getPaddingLeft() || ev.getX() > getWidth() - getPaddingRight()) {
                    touchDownPoint.set(x, y);
                    return true;
                }
                break;
            // In vertical style, while the one-time guide flag is set, an up may also open the
            // guide dialog.
            case MotionEvent.ACTION_UP:
                boolean horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                        "ui_drawer_style", "vertical_compact"));
                boolean showGuide = SettingsData.getBoolean(context, "ui_drawer_show_guide", false);
                if (!horizontalStyle && showGuide) {
                    float eventX = ev.getX();
                    float lenY = Math.abs(ev.getY() - downY);
                    float lenX = Math.abs(eventX - downX);
                    // A mostly horizontal move counts: under 50 px vertically and over 10 px
                    // horizontally from the last down.
                    if (lenY < 50 && lenX > 10) {
                        // The flag is cleared before the dialog is built, so the guide is offered
                        // once even if building it fails; any exception from building it is
                        // swallowed.
                        SettingsData.putBoolean(context, "ui_drawer_show_guide", false);
                        try {
                            final Dialog guideDialog = new Dialog(context, StyleIds.fullscreenDialog);
                            View view = View.inflate(context, LayoutIds.guideDialog, null);
                            checkAllRadio = (RadioButton) view.findViewById(ViewIds.radioAll);
                            checkRecentRadio = (RadioButton) view.findViewById(ViewIds.radioRecent);
                            checkCustomRadio = (RadioButton) view.findViewById(ViewIds.radioCustom);
                            dialogOkButton = (Button) view.findViewById(ViewIds.okButton);

                            // The radios and the ok button are kept in fields shared with
                            // showTutorialDialog, so the dialog built last owns them.
                            checkAllRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                            checkRecentRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                            checkCustomRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                            guideDialog.setContentView(view);
                            guideDialog.setCanceledOnTouchOutside(true);
                            guideDialog.setCancelable(true);

                            Window dialogWindow = guideDialog.getWindow();
                            dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                            // Full-screen window at 90% opacity with no decor padding;
                            // showTutorialDialog sets up its window the same way.
                            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                            lp.alpha = 0.9f;
                            dialogWindow.setAttributes(lp);
                            guideDialog.show();
                            dialogOkButton.setOnClickListener(new LayoutChoiceListener(this, guideDialog));
                        } catch (Exception e) {
                        }
                    }
                }
                // An x of -1 means no outside down was recorded.
                if (touchDownPoint.x >= 0) {
                    ViewConfiguration vc = ViewConfiguration.get(getContext());
                    float dist = (float) Math.hypot(ev.getX() - touchDownPoint.x, ev.getY() - touchDownPoint.y);
                    // Within touch slop the up counts as a tap and the drawer closes. A longer
                    // move falls through and clears the point.
                    if (dist < vc.getScaledTouchSlop()) {
                        launcherCallbacks.closeAllApps(true);
                        return true;
                    }
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                // Reset to the -1 sentinel after any up that does not close the drawer, and on
                // cancel.
                touchDownPoint.set(-1, -1);
                break;
            default:
                break;
        }
        return false;
    }

    @Override
    public final void onSearchResult(ArrayList<AppInfo> apps) {
        // A null result set is ignored. Swipe search stays disabled while results are shown, and
        // clearSearchResult restores it from the preference.
        if (apps != null) {
            appsList.setSearchResults(apps);
            // The background is redone only when not in light mode (textColorMode 1).
            if (textColorMode != 1) {
                updateBackgroundAndPaddings(true);
            }
            swipeSearchLayout.setEnabled(false);
            appsRecyclerView.onSearchResultsChanged();
        }
    }

    /**
     * Undoes onSearchResult. It clears the results, restores swipe search from its preference, and
     * applies any pending color mode other than 1. It also empties the key buffer and puts its
     * cursor back at 0, so typing starts fresh.
     */
    @Override
    public final void clearSearchResult() {
        appsList.setSearchResults(null);
        boolean enableSwipeSearch = SettingsData.getBoolean(context,
                "ui_drawer_swipe_search", true);

        swipeSearchLayout.setEnabled(enableSwipeSearch);
        appsRecyclerView.onSearchResultsChanged();
        // -1 means nothing is pending, and the value returns to -1 after being applied.
        if (pendingColorMode != -1 && pendingColorMode != 1) {
            textColorMode = pendingColorMode;
            updateBackgroundAndPaddings(true);
            pendingColorMode = -1;
        }
        searchKeyBuffer.clear();
        searchKeyBuffer.clearSpans();
        Selection.setSelection(searchKeyBuffer, 0);
        notifySearchChanged();
    }

    @Override
    public final BaseRecyclerView getRecyclerView() {
        return appsRecyclerView;
    }

    @Override
    protected final AppsCustomizePagedView getPagedView() {
        return pagedView;
    }

    /**
     * Moves the floating controls between the two layouts to match the drawer style: the current
     * style's swipe layout is enabled, the other is disabled, and its panel is shown. With
     * specialLauncher, the "lists" menu style and a spinner, the spinner takes the place of the
     * floating menu frame; otherwise an existing spinner is swapped back out for the frame. It
     * ends by making the chosen swipe layout current and redoing the backgrounds.
     */
    public final void updateFloatingMenu() {
        horizontalStyle = TextUtils.equals("horizontal", SettingsData.getString(getContext(),
                "ui_drawer_style", "vertical_compact"));
        // fabBg changes only for the host package checked by name in horizontal style, where it
        // becomes the bottom menu's main icon.
        Drawable fabBg = ContextCompat.getDrawable(context, DrawableIds.floatingMenuBg);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Bottom-right placement; the margins set below are in pixels.
        params.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        String flMenuStyle = SettingsData.getString(context,
                "ui_floating_menu_style", "lists");
        boolean flMenuVisible = SettingsData.getBoolean(context,
                "ui_floating_menu", true);
        SwipeSearchLayout layout;
        if (!horizontalStyle) {
            layout = (SwipeSearchLayout) drawerPanel.findViewById(ViewIds.swipeSearchList);
            layout.setEnabled(true);
            customizeLayout.findViewById(ViewIds.swipeSearchPaged).setEnabled(false);

            drawerPanel.setVisibility(VISIBLE);
            customizeLayout.setVisibility(GONE);

            if (specialLauncher && flMenuStyle.equals("lists") && floatingSpinner != null) {
                // The spinner may still be attached to either layout from an earlier call, so it
                // is detached before being added.
                ViewParent parent = floatingSpinner.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(floatingSpinner);
                }
                floatingSpinner.setPopupStyle(StyleIds.floatingSpinnerList);
                int menuNormalColor = ContextCompat.getColor(
                        context, ColorIds.floatingMenuNormal);
                floatingSpinner.setBackgroundColor(menuNormalColor);
                menuRipple = new com.rey.material.drawable.SwitchIconDrawable(floatingSpinner.getButtonBackground(),
                        ContextCompat.getDrawable(context, DrawableIds.floatingMenuIcon));
                menuRipple.setSwitchedRotation(90.0F);
                floatingSpinner.setIcon(menuRipple, false);
                appsRecyclerView.addScrollStateListener(floatingSpinner);
                // Vertical style uses 40 px margins; horizontal style uses 0 at the bottom and 15
                // on the right.
                params.bottomMargin = 40;
                params.rightMargin = 40;
                drawerPanel.addView(floatingSpinner, params);
                if (floatingMenuFrame != null) {
                    drawerPanel.removeView(floatingMenuFrame);
                }
                if (flMenuVisible) {
                    floatingSpinner.setVisibility(VISIBLE);
                } else {
                    floatingSpinner.setVisibility(INVISIBLE);
                }
            } else {
                // Without a spinner nothing moves, and floatingMenuFrame stays where inflation
                // placed it.
                if (floatingSpinner != null) {
                    drawerPanel.removeView(floatingSpinner);
                    ViewGroup viewParent = (ViewGroup) floatingMenuFrame.getParent();
                    if (viewParent != null) {
                        viewParent.removeView(floatingMenuFrame);
                    }
                    drawerPanel.addView(floatingMenuFrame);
                    appsRecyclerView.addScrollStateListener(topMenuController);
                }
            }
        } else {
            layout =
                    (SwipeSearchLayout) customizeLayout.findViewById(ViewIds.swipeSearchPaged);
            layout.setEnabled(true);
            drawerPanel.findViewById(ViewIds.swipeSearchList).setEnabled(false);
            drawerPanel.setVisibility(GONE);
            customizeLayout.setVisibility(VISIBLE);
            // change for inew launcher
            if(!"com.telvavio.launcher".equals(getPackageNameOf(context))) {
                spinnerContainer.setVisibility(GONE);
            }
            // The host checked by name keeps the spinner container and gets its own action text
            // color, accent drawable and menu icon.
            if("com.telvavio.launcher".equals(getPackageNameOf(context))) {
                if (actionButton == null) {
                    actionButton = (Button) findViewById(ViewIds.actionButton);
                }
                actionButton.setTextColor(ContextCompat.getColor(context, ColorIds.inewActionText));
                accentDrawable = ContextCompat.getDrawable(context, DrawableIds.inewFloatingButtonBg);
                fabBg = ContextCompat.getDrawable(context, DrawableIds.floatingMenuIcon);
            }
            // accentDrawable is set back to the default button background here, replacing the
            // value assigned just above.
            if (specialLauncher && flMenuStyle.equals("lists") && floatingSpinner != null) {
                ViewParent parent = floatingSpinner.getParent();
                if (parent != null) {
                    ((ViewGroup) parent).removeView(floatingSpinner);
                }
                "com.telvavio.launcher".equals(getPackageNameOf(context));
                accentDrawable = ContextCompat.getDrawable(context, DrawableIds.floatingButtonBg);
                floatingSpinner.setPopupStyle(StyleIds.floatingSpinnerPaged);
                params.bottomMargin = 0;
                params.rightMargin = 15;
                floatingSpinner.setElevation(0);
                menuRipple = new com.rey.material.drawable.SwitchIconDrawable(accentDrawable, null);
                menuRipple.setSwitchedRotation(90.0F);
                floatingSpinner.setIcon(menuRipple, false);
                customizeLayout.addView(floatingSpinner, params);
                if (floatingMenuBottomFrame != null) {
                    customizeLayout.removeView(floatingMenuBottomFrame);
                }
            } else if (floatingSpinner != null) {
                customizeLayout.removeView(floatingSpinner);
                ViewGroup viewParent = (ViewGroup) floatingMenuBottomFrame.getParent();
                if (viewParent != null) {
                    viewParent.removeView(floatingMenuBottomFrame);
                }
                // For that host the action button is resized and given accentDrawable as its icon,
                // and fabBg becomes the menu's main icon.
                if("com.telvavio.launcher".equals(getPackageNameOf(context))) {
                    floatingActionButton.setSize((int)getResources().getDimension(DimenIds.floatingButtonSize));
                    floatingActionButton.setIconInset((int) getResources().getDimension(DimenIds.floatingButtonInset));
                    menuRipple = new com.rey.material.drawable.SwitchIconDrawable(accentDrawable, null);
                    floatingActionButton.setIcon(menuRipple, false);
                    bottomFloatingMenu.setMainIcon(fabBg);
                }
                customizeLayout.addView(floatingMenuBottomFrame);
            }
        }
        // setSwipeLayout removes the old layout's listener first, so only the current style's
        // layout opens search.
        setSwipeLayout(layout);
        updateBackgroundAndPaddings(true);
    }

    /**
     * Switches to the vertical list panel whatever the style; showCustomizeLayout switches back
     * only in horizontal style.
     */
    public final void showAppsPage() {
        // Show the drawer only if it's not already showing
        if (drawerPanel.getVisibility() != VISIBLE) {
            drawerPanel.setVisibility(VISIBLE);
            customizeLayout.setVisibility(GONE);
        }
    }

    public final void showCustomizeLayout() {
        if (horizontalStyle) {
            drawerPanel.setVisibility(GONE);
            customizeLayout.setVisibility(VISIBLE);
        }
    }

    /**
     * Adds a new DrawerSearchView to the launcher's search layer on each call, offset by this
     * view's top, with searchResults as its full index. The first results shown are the recent
     * apps and then the visible apps that are not ad items, capped at two rows. With 4 columns, 3
     * recent and 20 visible apps, it shows the 3 recent and 5 visible.
     */
    @Override
    public final void onSearchOpen() {
        swipeSearchLayout.reset();
        drawerSearchView = new DrawerSearchView(context, null);
        drawerSearchView.setSpanCount(appsAdapter.appsPerRow);
        FrameLayout.LayoutParams lps =
                new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT);
        lps.topMargin = getTop();
        launcherCallbacks.getSearchLayer().addView(drawerSearchView, lps);
        drawerSearchView.setup(this, this, this, searchResults);
        ArrayList<AppSearchItem> results = new ArrayList<>();
        List<AppInfo> infos = new ArrayList<>();
        infos.addAll(appsList.getRecentApps());
        List<AppInfo> visibleApps = appsList.getVisibleApps();
        for (int i = 0; i < visibleApps.size(); i++) {
            AppInfo app = visibleApps.get(i);

            if (!(app instanceof DrawerAdItem)) {
                infos.add(app);
            }
        }
        for (int i = 0; i < infos.size() && i < gridColumns * 2; i++) {
            AppInfo appInfo = infos.get(i);
            AppSearchItem appResult = new AppSearchItem();
            appInfo.fillSearchItem(appResult);
            results.add(appResult);
        }
        drawerSearchView.setResults(results);
        drawerSearchView.show();
    }

    private void setSwipeLayout(SwipeSearchLayout swipeLayout) {
        if (this.swipeSearchLayout != null) {
            this.swipeSearchLayout.setSearchOpenListener(null);
        }
        this.swipeSearchLayout = swipeLayout;
        this.swipeSearchLayout.setSearchOpenListener(this);
        boolean enableSwipeSearch = SettingsData.getBoolean(context,
                "ui_drawer_swipe_search", true);
        this.swipeSearchLayout.setEnabled(enableSwipeSearch);
    }

    /**
     * Handles three kinds of click: the action button enters edit mode, the done button leaves it,
     * and any other view is handled by its tag. A tag that is an ad item opens that ad according
     * to its type, and any other tag goes to the launcher.
     */
    @Override
    public void onClick(View v) {
        DebugLog.log();
        if (v.getId() == ViewIds.actionButton) {
            // Edit mode hides the toolbar, the action button and the floating controls and shows
            // the bottom panel; exitEditMode reverses each of these steps.
            bottomPanel.setVisibility(VISIBLE);
            topPanel.setVisibility(INVISIBLE);
            actionButton.setVisibility(INVISIBLE);
            bottomFloatingMenu.setVisibility(INVISIBLE);
            if (floatingSpinner != null) {
                floatingSpinner.setVisibility(INVISIBLE);
            }
            pagedView.enterEditMode();
        } else if (v.getId() == ViewIds.doneButton) {
            exitEditMode();
        } else {
            Object itemTag = v.getTag();
            if (itemTag instanceof DrawerAdItem) {
                DrawerAdItem adItem = (DrawerAdItem) itemTag;
                // Any exception in ad handling, including a non-numeric adIdText in
                // Integer.valueOf, is caught and dropped, so the click ends without effect.
                try {
                    int drawerAdType = adItem.adType;
                    if (drawerAdType == 102) {
                        // Type 102 adds a full-size recommend view to the parent, binds the native
                        // ad to it and registers the ad container for interaction. Its touch
                        // listener gets the parent and the view.
                        com.facebook.ads.NativeAd nativeAd = adItem.fbNativeAd;
                        FacebookAdRecommendView adView = (FacebookAdRecommendView) LayoutInflater.from(context).inflate(LayoutIds.adRecommend, null);
                        LinearLayout parentLayout = (LinearLayout) adView.findViewById(ViewIds.adContainer);
                        adView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                        ViewGroup root = (ViewGroup) getParent();
                        root.addView(adView);
                        adView.bindAd(nativeAd, context);
                        adView.show();
                        nativeAd.registerViewForInteraction(parentLayout);
                        adView.setOnTouchListener(new DismissTouchListener(this, parentLayout, root, adView));
                    } else if (drawerAdType == 103) {
                        // Type 103 clicks through the ad manager's current ad, and only when both
                        // the item's ad and a manager ad exist.
                        if(adItem.batAd != null) {
                            BatNativeAd bat = BatAdManager.getInstance(context).getAd(false);
                            if (bat != null) {
                                bat.clickAd(adItem.batAd);
                            }
                        }
                    } else if (drawerAdType == 104 || drawerAdType == 105) {
                        // Type 104 builds a click URL and opens the offer, but only from an
                        // Activity. It reports the click with a suffix that depends on whether the
                        // subtitle points at the app store. Type 105 opens a store URL and reports
                        // the click under the store source.
                        if (adItem.adType == 104) {
                            String url = MobiOfferService.buildClickUrl(context, adItem.subtitle, OfferHelper.SOURCE_DRAWER_AD);
                            if (context instanceof Activity) {
                                OfferHelper.openOffer((Activity) context, url, adItem.adIdText, "", "", MobiOfferService.getChannel(context));
                            }
                            if (adItem.subtitle.contains("play.google.com") || adItem.subtitle.startsWith("market://")) {
                                MobiOfferService.reportClick(context, Integer.valueOf(adItem.adIdText), OfferHelper.SOURCE_DRAWER_AD + "_real_direct_gp");
                            } else {
                                MobiOfferService.reportClick(context, Integer.valueOf(adItem.adIdText), OfferHelper.SOURCE_DRAWER_AD + "_real_need_302");
                            }
                        } else {
                            String url = MobiOfferService.buildStoreUrl(context, adItem.subtitle, OfferHelper.SOURCE_DRAWER_STORE);
                            MobiOfferService.openUrl(context, url);
                            MobiOfferService.reportClick(context, Integer.valueOf(adItem.adIdText), OfferHelper.SOURCE_DRAWER_STORE);
                        }
                    }
                } catch (Exception e) {
                }
            } else {
                launcherCallbacks.onClickCallback(v);
            }
        }
    }

    /**
     * Maps each drawer preference to its effect, and unknown keys are ignored. Most cases end in
     * refreshDrawer, and some first translate the value into other SettingsData keys that the
     * refresh reads. onAttachedToWindow also calls this directly for four keys.
     */
    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        switch (key) {
            case "ui_drawer_recent": {
                // Changes only the model flag; the lists are not reloaded until the next refresh
                // or app list.
                boolean showRecent = sharedPreferences.getBoolean(key, true);
                appsList.setRecentEnabled(showRecent);
                break;
            }
            case "ui_drawer_search":
                boolean visible = sharedPreferences.getBoolean(key, true);
                setSearchBarVisible(visible);
                refreshDrawer();
                break;
            case "ui_drawer_swipe_search": {
                SwipeSearchLayout swipeSearchLayout;
                if (!horizontalStyle) {
                    swipeSearchLayout = (SwipeSearchLayout) drawerPanel.findViewById(ViewIds.swipeSearchList);
                } else {
                    swipeSearchLayout =
                            (SwipeSearchLayout) customizeLayout.findViewById(ViewIds.swipeSearchPaged);
                }
                setSwipeLayout(swipeSearchLayout);
                break;
            }
            case "ui_drawer_text_color_dark":
            case "ui_drawer_text_two_lines":
            case "ui_drawer_show_icon_labels":
                refreshDrawer();
                break;
            case "ui_drawer_text_size":
            case "ui_drawer_icon_scale":
                refreshDrawer();
                break;
            case "ui_drawer_landscape_grid": {
                // The first and last characters of the grid string are read as rows and columns,
                // so "3x5" gives 3 rows and 5 columns. Landscape accepts 3 to 4 rows and 5 to 6
                // columns, and values outside that change nothing. A non-digit at either end
                // throws NumberFormatException.
                String grid = sharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(grid)) {
                    int rows = Integer.valueOf(grid.substring(0, 1));
                    int columns = Integer.valueOf(grid.substring(grid.length() - 1));
                    if (rows >= 3 && rows <= 4 && columns >= 5 && columns <= 6) {
                        // needsRefresh makes refreshDrawer reset the pages once for the new grid.
                        needsRefresh = true;
                        SettingsData.putInt(context, "ui_drawer_landscape_grid_rows", rows);
                        SettingsData.putInt(context, "ui_drawer_landscape_grid_columns", columns);
                        refreshDrawer();
                    }
                }
                break;
            }
            case "ui_drawer_text_shadow":
            case "ui_floating_menu_style":
                refreshDrawer();
                break;
            case "pref_drawer_enable_infinite_scrolling": {
                if (pagedView != null) {
                    pagedView.setInfiniteScrolling(sharedPreferences.getBoolean(key, true));
                }
                refreshDrawer();
                break;
            }
            case "ui_scroller":
                // The value is copied into SettingsData, which the drawer code reads, before the
                // refresh.
                if (sharedPreferences.getBoolean(key, true)) {
                    SettingsData.putBoolean(context, "ui_scroller", true);
                } else {
                    SettingsData.putBoolean(context, "ui_scroller", false);
                }
                refreshDrawer();
                break;
            case "ui_drawer_portrait_grid": {
                // Portrait accepts 4 to 6 rows and 4 to 5 columns, so "5x4" is taken as 5 rows and
                // 4 columns while "4x6" is ignored.
                String grid = sharedPreferences.getString(key, "");
                if (!TextUtils.isEmpty(grid)) {
                    int rows = Integer.valueOf(grid.substring(0, 1));
                    int columns = Integer.valueOf(grid.substring(grid.length() - 1));
                    if (rows >= 4 && rows <= 6 && columns >= 4 && columns <= 5) {
                        needsRefresh = true;
                        SettingsData.putInt(context, "ui_drawer_portrait_grid_rows", rows);
                        SettingsData.putInt(context, "ui_drawer_portrait_grid_columns", columns);
                        refreshDrawer();
                    }
                }
                break;
            }
            case "ui_drawer_color":
                // Only the exact string "#FFF5F5F5" selects light; any other value selects dark.
                if (TextUtils.equals(sharedPreferences.getString(key, ""), "#FFF5F5F5")) {
                    SettingsData.putBoolean(context, "ui_drawer_dark", false);
                } else {
                    SettingsData.putBoolean(context, "ui_drawer_dark", true);
                }
                refreshDrawer();
                break;
            case "ui_drawer_style": {
                String style = sharedPreferences.getString(key, "");
                // Both vertical styles switch scrolling to vertical and differ only in the compact
                // flag. Horizontal leaves the compact flag unchanged, and an unknown style value
                // only refreshes.
                if (TextUtils.equals("vertical_compact", style)) {
                    SettingsData.putBoolean(context,
                            "ui_drawer_style_compact", true);
                    SettingsData.putBoolean(context,
                            "ui_drawer_scroll_direction", false);
                    SettingsData.putBoolean(context,
                            "ui_horizontal_scrubber", false);

                    DrawerScrollState.setVertical(true);
                    DrawerScrollState.setHorizontal(false);
                } else if (TextUtils.equals("vertical_sections", style)) {
                    SettingsData.putBoolean(context,
                            "ui_drawer_style_compact", false);
                    SettingsData.putBoolean(context,
                            "ui_drawer_scroll_direction", false);
                    SettingsData.putBoolean(context,
                            "ui_horizontal_scrubber", false);

                    DrawerScrollState.setVertical(true);
                    DrawerScrollState.setHorizontal(false);
                } else if (TextUtils.equals("horizontal", style)) {
                    SettingsData.putBoolean(context,
                            "ui_drawer_scroll_direction", true);
                    SettingsData.putBoolean(context,
                            "ui_horizontal_scrubber", true);

                    DrawerScrollState.setVertical(false);
                    DrawerScrollState.setHorizontal(true);
                }
                refreshDrawer();
                break;
            }
            case "ui_drawer_text_color_light":
                refreshDrawer();
                break;
            case "ui_floating_menu": {
                // Copied into SettingsData so that updateFloatingMenu and the visibility check
                // read the new value during the refresh.
                boolean fabVisible = sharedPreferences.getBoolean(key, true);
                SettingsData.putBoolean(context,
                        "ui_floating_menu", fabVisible);
                refreshDrawer();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Assumes the search controller exists; it is created the first time the search bar is made
     * visible.
     */
    public final void resetSearch() {
        searchController.reset();
    }

    public final boolean isEditMode() {
        return pagedView.isEditMode();
    }

    /** Leaves the pages' edit mode and shows again what the action button hid. */
    public final void exitEditMode() {
        bottomPanel.setVisibility(GONE);
        topPanel.setVisibility(VISIBLE);
        actionButton.setVisibility(VISIBLE);
        bottomFloatingMenu.setVisibility(VISIBLE);
        if (floatingSpinner != null) {
            floatingSpinner.setVisibility(VISIBLE);
        }
        pagedView.exitEditMode();
    }

    /**
     * Having no controller counts as idle.
     */
    public final boolean isSearchIdle() {
        return searchController == null ? true : ((SearchController) searchController).isIdle();
    }

    /**
     * Having no search view yet counts as empty.
     */
    public final boolean isDrawerSearchEmpty() {
        return drawerSearchView == null ? true : drawerSearchView.isShowingEmpty();
    }

    /**
     * Hides the search view only when it is currently visible.
     */
    public final void hideDrawerSearch() {
        if (drawerSearchView != null && drawerSearchView.getVisibility() == VISIBLE) {
            drawerSearchView.hide();
        }
    }

    /**
     * Closes whichever floating menu is open; both menus must have been found in onFinishInflate.
     */
    public final void closeFloatingMenus() {
        if (bottomFloatingMenu.isOpened()) {
            bottomFloatingMenu.close();
        }
        if (floatingMenuTop.isOpened()) {
            floatingMenuTop.close();
        }
    }

    /**
     * Shows the floating spinner when scrolling and the horizontal scrubber are both enabled, then
     * updates paddings and reloads the pages. With showMenuTutorial it also shows the full-screen
     * tutorial dialog and stores horizontal style with horizontal scrolling. Any exception stops
     * the remaining steps without a trace.
     */
    public final void showTutorialDialog(boolean showMenuTutorial) {
        try {
            boolean canScroll = SettingsData.getBooleanRes(context, "ui_scroller", BoolIds.defaultScroller);
            boolean canScrub = SettingsData.getBooleanRes(context, "ui_horizontal_scrubber", BoolIds.defaultHorizontalScrubber);
            if (canScroll && canScrub && floatingSpinner != null) {
                floatingSpinner.setVisibility(VISIBLE);
            }
            updatePaddings();
            if (pagedView != null) {
                pagedView.reloadPages();
            }
            if (showMenuTutorial) {
                final Dialog tutorialFinger = new Dialog(context, StyleIds.fullscreenDialog);
                View view = View.inflate(getContext(), LayoutIds.tutorialDialog, null);
                LinearLayout layoutChoiceLy = (LinearLayout) view.findViewById(ViewIds.layoutChoice);
                RelativeLayout tutorialLyContainer = (RelativeLayout) view.findViewById(ViewIds.tutorialContainer);
                checkAllRadio = (RadioButton) view.findViewById(ViewIds.radioAll);
                checkRecentRadio = (RadioButton) view.findViewById(ViewIds.radioRecent);
                checkCustomRadio = (RadioButton) view.findViewById(ViewIds.radioCustom);
                TextView darkTextView = (TextView) view.findViewById(ViewIds.tutorialText);
                dialogOkButton = (Button) view.findViewById(ViewIds.okButton);

                // Custom is checked and All unchecked before the listeners are attached, so these
                // starting states reach no listener.
                checkAllRadio.setChecked(false);
                checkAllRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                checkRecentRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                checkCustomRadio.setChecked(true);
                checkCustomRadio.setOnCheckedChangeListener(new RadioCheckListener(this));

                final Button switchTutorialBtn = (Button) view.findViewById(ViewIds.switchButton);
                ImageView animationIv = (ImageView) view.findViewById(ViewIds.guideAnimation);
                animationIv.setBackgroundResource(AnimationIds.guideFinger);
                // The animation is the background set just above, kept in guideAnimation while it
                // runs.
                guideAnimation = (AnimationDrawable) animationIv.getBackground();
                guideAnimation.start();

                tutorialFinger.setContentView(view);
                tutorialFinger.setCanceledOnTouchOutside(true);
                tutorialFinger.setCancelable(true);

                Window dialogWindow = tutorialFinger.getWindow();
                dialogWindow.getDecorView().setPadding(0, 0, 0, 0);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.MATCH_PARENT;
                lp.height = WindowManager.LayoutParams.MATCH_PARENT;
                lp.alpha = 0.9f;
                dialogWindow.setAttributes(lp);
                tutorialFinger.show();

                ViewSwitchListener listener = new ViewSwitchListener(this, layoutChoiceLy,
                        switchTutorialBtn, tutorialLyContainer, darkTextView);
                switchTutorialBtn.setOnClickListener(listener);

                dialogOkButton.setOnClickListener(new TutorialOkListener(this, tutorialFinger));
            }

            // The style is written right after the dialog is shown, whether or not the user
            // confirms anything.
            if (showMenuTutorial) {
                SettingsData.putString(context, "ui_drawer_style", "horizontal");
                SettingsData.putBoolean(context,
                        "ui_drawer_scroll_direction", true);
            }
        } catch (Exception e) {
        }
    }

    /**
     * The ids match the SpinnerItems built in onFinishInflate, and any other id is ignored.
     */
    @Override
    public final void onItemSelected(final SpinnerItem item) {
        switch (item.id) {
            case 1001:
                launcherCallbacks.onPrimaryMenuOption();
                break;
            case 1003:
                launcherCallbacks.onSecondaryMenuOption();
                break;
            default:
                break;
        }
    }

    /**
     * Returns null for a null context, and null then fails every equals check against the package
     * name.
     */
    private static String getPackageNameOf(Context context) {
        return context == null ? null : context.getPackageName();
    }

    /**
     * The radio buttons and ok button of the guide or tutorial dialog built last; both dialogs
     * assign them.
     */
    RadioButton checkAllRadio;
    RadioButton checkRecentRadio;
    RadioButton checkCustomRadio;
    Button dialogOkButton;
    private FrameLayout floatingMenuFrame;
    SimpleSpinner layoutSpinner;
    private FloatingSpinner floatingSpinner;
    /**
     * Swipe state set by onSwipeStart and onSwipeEnd and read by the touch interceptor.
     */
    private boolean touchActive;
    private boolean touchPending;
    private FloatingActionButton floatingActionButton;
    private FrameLayout floatingMenuBottomFrame;
    private FloatingActionMenu floatingMenuTop;
    private View floatingMenuBottomShadow;
    private View floatingMenuTopShadow;
    private ViewGroup spinnerContainer;
    private ViewGroup searchContainer;
    private View searchBarView;
    /**
     * Set by applyGridStyle; a value of 0 makes onMeasure pick the app-section merge.
     */
    private int sidePadding;
    /**
     * Last grid size applied in onMeasure. Both start at 0, so the first measure always rebuilds;
     * getRecentApps and onSearchOpen also read the column count.
     */
    private int gridColumns;
    private int gridRows;
    /**
     * Non-null only from onFinishInflate until the first applyAppList.
     */
    private LoadingProgressBar loadingBar;
    private boolean noCardStyle = false;
    /**
     * Search index handed to DrawerSearchView. applyAppList rebuilds it, applyRecentChanges
     * appends to it and removeApps prunes it.
     */
    ArrayList<AppSearchItem> searchResults = new ArrayList<>();
    private SpannableStringBuilder searchKeyBuffer = null;
    /**
     * 1 means compact and 2 means sections.
     */
    private int gridStyle = 2;

    /**
     * 2 means dark and 1 means light; applyColorMode sets it.
     */
    private int textColorMode = 2;
    /**
     * -1 means no pending color change.
     */
    private int pendingColorMode = -1;
    /**
     * Stays at (-1, -1) until a down lands outside the content.
     */
    private final Point touchDownPoint = new Point(-1, -1);
    com.rey.material.drawable.SwitchIconDrawable menuRipple;
    private final Point lastTouchPoint = new Point();
    /**
     * Set by refreshDrawer and cleared after the next measure.
     */
    private boolean rebuildPending = false;
    private float downX = 0;
    private float downY = 0;
    /**
     * Initialized after the superclass constructor, when resources are available;
     * updateFloatingMenu replaces it in horizontal style.
     */
    Drawable accentDrawable = getResources().getDrawable(DrawableIds.floatingButtonBg);
    boolean specialLauncher = false;
    private RecyclerView.LayoutManager layoutManager;
    private RecyclerView.ItemDecoration itemDecoration;
    private int cellPadding;
    AnimationDrawable guideAnimation = null;

    /**
     * Static, so every instance shares it. Several methods read it again from ui_drawer_style, and
     * onMeasure, getCurrentContentView and showCustomizeLayout use whatever value was written
     * last.
     */
    public static boolean horizontalStyle = false;

    private View.OnClickListener itemClickListener = new TagClickListener(this);

    /**
     * Pool that getRecentApps sorts from; setAllApps replaces its contents.
     */
    private List<AppInfo> allApps = new ArrayList<>();
    /**
     * Flattened component names of the recent candidates, rebuilt on each applyRecentChanges call.
     */
    private List<String> recentPackages = new ArrayList<>();
    Context context;

    LauncherCallbacks launcherCallbacks;

    AllAppsRecyclerView appsRecyclerView;

    AppsList appsList;

    AppsCustomizePagedView pagedView;

    AppsCustomizeLayout customizeLayout;

    SwipeSearchLayout swipeSearchLayout;

    View contentFrame;

    ViewGroup drawerPanel;
    RulerView rulerView;
    View revealBackground;

    DrawerSearchView drawerSearchView;

    BaseSearchController searchController;

    public boolean tempPadding = false;
    /**
     * Scratch rect that onUpdateBackgroundAndPaddings reuses for background paddings.
     */
    Rect tempPaddingRect = new Rect();

    /**
     * When true, setExtraItems and setRecentItems update the model but skip reloading the paged
     * view.
     */
    private boolean ignoreRefresh = false;
    /**
     * Set by grid preference changes; refreshDrawer resets the pages once and then clears it.
     */
    private boolean needsRefresh = false;

    /**
     * Removes the parent's child with id adRecommendRoot. It returns true only when that view was
     * found and removed.
     */
    public final boolean removeAdRecommendView() {
        // contentFrame is set in onFinishInflate, so before inflation nothing is looked up.
        if (contentFrame == null) {
            return false;
        }
        ViewGroup viewParent = (ViewGroup) getParent();
        if (viewParent == null) {
            return false;
        }
        View adView = viewParent.findViewById(ViewIds.adRecommendRoot);
        if (adView != null) {
            viewParent.removeView(adView);
            return true;
        }
        return false;
    }

    public final void setIgnoreRefresh(boolean ignoreRefresh) {
        this.ignoreRefresh = ignoreRefresh;
    }
}
