/*
 * Builds and drives the app drawer's search bar: a collapsed row with a search icon and an options
 * spinner, and a search container that fades in over it. Typing runs AppSearchFilter over apps and
 * sends the results to callbacks; an empty query clears the results and shows the customize
 * layout. showSearch animates the bar in and raises the keyboard. toggleSearch either animates the
 * bar out or hides it at once, and in both cases clears the results and the query. getView creates
 * the views, and onInitialize creates searchHelper, so both must run before the methods that use
 * them.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.midelor.ColorIds;
import com.midelor.DrawableIds;
import com.kk.midelor.swipesearch.view.ExtendedEditText;
import com.midelor.LauncherConfig;
import com.midelor.LayoutDirectionUtils;
import com.midelor.LayoutIds;
import com.midelor.OnSpinnerItemSelectedListener;
import com.midelor.SimpleSpinner;
import com.midelor.SpinnerItem;
import com.midelor.SpinnerItemAdapter;
import com.midelor.StringIds;
import com.midelor.ViewIds;
import com.midelor.settings.SettingsStore;

import java.util.ArrayList;
import java.util.List;

/**
 * Search bar controller for the app drawer.
 */
final class SearchController extends BaseSearchController implements TextWatcher, View.OnClickListener,
        TextView.OnEditorActionListener, OnSpinnerItemSelectedListener {

    private final Context context;
    /**
     * Shared with ShowKeyboardRunnable, which uses it to raise the keyboard when the fade-in ends.
     */
    final InputMethodManager inputMethodManager;
    AllAppsContainerView container;
    AllAppsRecyclerView recyclerView;
    private View rootView;
    ExtendedEditText searchInput;
    private ImageView iconView;
    /**
     * The search container inside rootView; it is VISIBLE while searching and INVISIBLE otherwise.
     */
    View searchBarView;
    private View clearButton;
    private View spinnerView;
    private AppSearchFilter searchHelper;
    /**
     * A single instance, passed as the follow-up to toggleSearch so focus moves back to the apps
     * list after the bar hides.
     */
    Runnable focusRunnable = new SearchFocusRunnable(this);

    /**
     * The container must be an AllAppsContainerView or the cast throws. All view fields stay null
     * until getView runs.
     */
    public SearchController(Context context, ViewGroup container, AllAppsRecyclerView appsRecyclerView) {
        this.context = context;
        inputMethodManager = (InputMethodManager) this.context.getSystemService(Context.INPUT_METHOD_SERVICE);
        this.container = (AllAppsContainerView) container;
        recyclerView = appsRecyclerView;
    }

    @Override
    public View getView(ViewGroup container) {
        // Inflated with attachToRoot false, so the caller has to add the returned view itself.
        rootView = LayoutInflater.from(container.getContext()).inflate(LayoutIds.all_apps_search_bar,
                container, false);
        rootView.setOnClickListener(this);
        // The dark theme is the default when the setting has never been saved.
        final boolean isDarkTheme = SettingsStore.getBoolean(
                context, "ui_drawer_dark", true);
        iconView = (ImageView) rootView.findViewById(ViewIds.search_icon);
        Drawable searchIcon = pickSearchIcon(isDarkTheme);
        iconView.setImageDrawable(searchIcon);

        searchBarView = rootView.findViewById(ViewIds.search_container);
        clearButton = searchBarView.findViewById(ViewIds.search_dismiss);
        clearButton.setOnClickListener(this);

        searchInput = (ExtendedEditText) searchBarView.findViewById(ViewIds.search_input);
        Drawable barBackground = isDarkTheme
                ? context.getResources().getDrawable(DrawableIds.search_bar_bg_dark
        ) : context.getResources().getDrawable(DrawableIds.search_bar_bg_light);
        rootView.setBackground(barBackground);
        searchInput.addTextChangedListener(this);
        searchInput.setOnEditorActionListener(this);
        // Gives back presses in the input to SearchBackHandler, which can close the search.
        searchInput.setOnBackKeyListener(new SearchBackHandler(this));

        spinnerView = rootView.findViewById(ViewIds.drawer_options);
        spinnerView.setVisibility(View.VISIBLE);
        Drawable moreOptions = loadSpinnerIcon();
        ((ImageView) spinnerView).setImageDrawable(moreOptions);
        // Must come after spinnerView is looked up, because bindSpinner casts it to SimpleSpinner.
        bindSpinner();
        return rootView;
    }

    /**
     * Only one package name gets a theme-dependent icon, for example the dark icon when
     * isDarkTheme is true. Every other package gets the default icon in both themes.
     */
    private Drawable pickSearchIcon(final boolean isDarkTheme) {
        String packageName = container.context.getPackageName();
        if (packageName.equals("com.cmnlauncher")) {
            return isDarkTheme ? context.getResources().getDrawable(DrawableIds.search_icon_dark
            ) : context.getResources().getDrawable(DrawableIds.search_icon_light);
        }
        return context.getResources().getDrawable(DrawableIds.search_icon_default);
    }

    @Override
    public void focusSearchField() {
        // The field is focused before the animation starts; ShowKeyboardRunnable focuses it again
        // and raises the keyboard when the animation ends.
        searchInput.requestFocus();
        showSearch();
    }

    @Override
    public boolean isSearchFieldFocused() {
        return searchInput.isFocused();
    }

    @Override
    protected void onInitialize() {
        // Builds the filter over the list that apps.getApps returns at this call.
        searchHelper = new AppSearchFilter(apps.getApps());
    }

    @Override
    public void reset() {
        // Hides at once with no animation and no follow-up.
        toggleSearch(false, null);
    }

    @Override
    public void onClick(View v) {
        if (v == rootView) {
            showSearch();
        } else if (v == clearButton) {
            // The clear button animates the bar out, then focuses the apps list.
            toggleSearch(true, focusRunnable);
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // The query is not trimmed here, so a single space counts as a search and switches to the
        // apps page.
        String query = s.toString();
        if (query.isEmpty()) {
            container.showCustomizeLayout();
            searchHelper.cancelPendingSearch(true);
            callbacks.clearSearchResult();
        } else {
            container.showAppsPage();
            searchHelper.cancelPendingSearch(false);
            searchHelper.search(query, callbacks);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean result = false;
        // Acts only on the keyboard's search action when at most one app matches; in every other
        // case it returns false so the editor keeps its default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH && apps.getNumFilteredApps() <= 1) {
            List<AdapterItem> items = apps.getAdapterItems();
            // Takes the first item of type APP_ICON or 5 and clicks the child at the same index.
            // This relies on child i being adapter item i, which holds while the list shows item 0
            // first. For example, with items [header, app] the child at index 1 is clicked.
            for (int i = 0; i < items.size(); i++) {
                AdapterItem item = items.get(i);
                switch (item.viewType) {
                    case AdapterItem.APP_ICON:
                    case 5:
                        // Launch the first launchable result
                        recyclerView.getChildAt(i).performClick();
                        inputMethodManager.hideSoftInputFromWindow(
                                container.getWindowToken(), 0);
                        return true;
                    default:
                        break;
                }
            }
        }
        return result;
    }

    private void showSearch() {
        // 18 dp converted to pixels; on a density of 2.0 this is 36 px.
        int transDistance = LayoutDirectionUtils.pxFromDp(18,
                context.getResources().getDisplayMetrics());

        searchBarView.setVisibility(View.VISIBLE);
        searchBarView.setAlpha(0);
        // The bar starts transparent and shifted right by transDistance, then slides to 0 over 175
        // ms while the icon and spinner fade out, moving left by the same distance over 100 ms.
        searchBarView.setTranslationX(transDistance);
        searchBarView.animate().alpha(1).translationX(0)
                .setDuration(175).withLayer().withEndAction(new ShowKeyboardRunnable(this));

        iconView.animate().alpha(0).translationX(-transDistance)
                .setDuration(100).withLayer();
        spinnerView.animate().alpha(0).translationX(-transDistance)
                .setDuration(100).withLayer();
    }

    /**
     * Despite its name, fadeIn true animates the bar out to alpha 0 over 175 ms, and
     * HideSearchRunnable then finishes the hide and runs the follow-up. fadeIn false does the same
     * reset at once, with no animation. Both paths hide the keyboard at the end.
     */
    final void toggleSearch(boolean fadeIn, Runnable runOnAnimationFinished) {
        searchHelper.cancelPendingSearch(true);
        // Read before the bar animates, so an empty field skips setText("") and the
        // afterTextChanged it would trigger.
        boolean clearText = searchInput.getText().toString().length() > 0;
        int transDistance = LayoutDirectionUtils.pxFromDp(18,
                context.getResources().getDisplayMetrics());

        if (fadeIn) {
            searchBarView.animate()
                    .alpha(0)
                    .translationX(0)
                    .setDuration(175)
                    .withLayer()
                    .withEndAction(new HideSearchRunnable(
                            this, clearText, runOnAnimationFinished));

            // The icon and spinner jump to the shifted position first, then slide back to 0 while
            // fading in over 100 ms.
            iconView.setTranslationX(-transDistance);
            iconView.animate().alpha(1).translationX(0)
                    .setDuration(100).withLayer();
            spinnerView.setTranslationX(-transDistance);
            spinnerView.animate().alpha(1).translationX(0)
                    .setDuration(100).withLayer();
        } else {
            searchBarView.setVisibility(View.INVISIBLE);
            if (clearText) {
                searchInput.setText("");
            }
            callbacks.clearSearchResult();
            iconView.setAlpha(1);
            iconView.setTranslationX(0);
            spinnerView.setAlpha(1);
            spinnerView.setTranslationX(0);
            if (runOnAnimationFinished != null) {
                runOnAnimationFinished.run();
            }
        }
        inputMethodManager.hideSoftInputFromWindow(container.getWindowToken(), 0);
    }

    private void bindSpinner() {
        Resources res = context.getResources();
        // Called from getView and again from updateTheme; each call sets a new click listener,
        // adapter and selection listener.
        final SimpleSpinner spinner = (SimpleSpinner) spinnerView;
        spinner.setOnClickListener(new SpinnerClickListener(this, spinner));

        ArrayList<SpinnerItem> items = new ArrayList<>();
        // Ids 1001 and 1003 must match the cases in onItemSelected.
        items.add(new SpinnerItem(1001,
                res.getString(StringIds.drawer_menu_first)));
        items.add(new SpinnerItem(1003,
                res.getString(StringIds.drawer_menu_second)));
        spinner.setAdapter(new SpinnerItemAdapter(context, items));
        spinner.setOnItemSelectedListener(this);
    }

    /**
     * Ids other than 1001 and 1003 are ignored.
     */
    @Override
    public void onItemSelected(SpinnerItem item) {
        switch (item.id) {
            case 1001:
                container.launcherCallbacks.onPrimaryMenuOption();
                break;
            case 1003:
                container.launcherCallbacks.onSecondaryMenuOption();
                break;
        }
    }

    /**
     * Only two package names change the bar's background and spinner. For any other package, only
     * the search icon is updated. The spinner drawable is loaded first, even though only one
     * branch uses it.
     */
    public final void updateTheme(boolean isDarkTheme) {
        Drawable drawable;
        if (isDarkTheme) {
            drawable = context.getResources().getDrawable(
                    DrawableIds.search_bar_bg_dark);
        } else {
            drawable = context.getResources().getDrawable(
                    DrawableIds.search_bar_bg_light);
        }
        Drawable drawableSpinner = loadSpinnerIcon();
        String packageName = container.context.getPackageName();
        if (packageName.equals("com.cmnlauncher")) {
            if (searchInput != null) {
                searchInput.setTextColor(isDarkTheme ? Color.WHITE :
                        context.getResources().getColor(ColorIds.search_text_light));
            }
            // When the no-card setting is on, the card is replaced by a transparent ColorDrawable
            // whose bounds are set to the card's padding rect.
            boolean defaultBg = SettingsStore.getBooleanPref(context, "ui_drawer_no_card",
                    LauncherConfig.DRAWER_NO_CARD);
            if (defaultBg) {
                Rect rect = new Rect();
                drawable.getPadding(rect);
                drawable = new ColorDrawable(Color.TRANSPARENT);
                drawable.setBounds(rect);
            }
            // The alpha defaults to 255, fully opaque; a stored 128 makes the card about half
            // transparent.
            int alpha = SettingsStore.getInt(context, "ui_drawer_card_transparency",
                    255);
            drawable.setAlpha(alpha);
            bindSpinner();
            spinnerView.setVisibility(View.VISIBLE);
            if (isDarkTheme) {
                Drawable darkOptionsIcon = context.getResources().getDrawable(
                        DrawableIds.ic_drawer_options_dark);
                ((ImageView) spinnerView).setImageDrawable(darkOptionsIcon);
            } else {
                Drawable lightOptionsIcon = context.getResources().getDrawable(
                        DrawableIds.ic_drawer_options_light);
                ((ImageView) spinnerView).setImageDrawable(lightOptionsIcon);
            }
            rootView.setBackground(drawable);
        } else if (packageName.equals("com.telvavio.launcher")) {
            Rect rect = new Rect();
            drawable.getPadding(rect);
            drawable = new ColorDrawable(Color.TRANSPARENT);
            drawable.setBounds(rect);
            rootView.setBackground(drawable);
            ((ImageView) spinnerView).setImageDrawable(drawableSpinner);
            bindSpinner();
            spinnerView.setVisibility(View.VISIBLE);
        }
        iconView.setImageDrawable(pickSearchIcon(isDarkTheme));
    }

    private Drawable loadSpinnerIcon() {
        Resources res = context.getResources();
        return res.getDrawable(DrawableIds.ic_drawer_options);
    }

    /**
     * Idle means the trimmed query is empty and apps has no filter. For example, a query of "  "
     * with no filter counts as idle.
     */
    @Override
    public boolean isIdle() {
        return LayoutDirectionUtils.trim(
                searchInput.getEditableText().toString()).isEmpty() && !apps.hasFilter();
    }
}
