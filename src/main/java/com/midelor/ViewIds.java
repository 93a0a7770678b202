/*
 * Gathers, under constant names, the view ids that the drawer and its settings screens look up.
 * Many names differ from the id they hold; for example appsRecyclerView holds apps_list_view,
 * while toolbar holds toolbar. To see which view a name means, read its value.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** View ids of the drawer's layouts. */
public final class ViewIds {
    /**
     * This is the id named content among the app's own ids, not the platform's content view.
     */
    public static final int contentFrame = R.id.content;
    public static final int searchContainer = R.id.search_box_container;
    public static final int appsListPanel = R.id.all_apps_container;
    public static final int revealView = R.id.all_apps_reveal;
    public static final int spinnerContainer = R.id.top_menu_container;
    public static final int appsCustomizeLayout = R.id.apps_customize_layout;
    public static final int appsCustomizePane = R.id.apps_customize_pane;
    public static final int customizeToolbar = R.id.customize_toolbar;
    public static final int actionButton = R.id.action_button;
    public static final int bottomPanel = R.id.bottom_panel;
    public static final int doneButton = R.id.done_button;
    /**
     * rulerView holds apps_search_ruler; swipeSearchList holds swipe_search and swipeSearchPaged
     * holds horizontal_swipe_search.
     */
    public static final int rulerView = R.id.apps_search_ruler;
    public static final int appsRecyclerView = R.id.apps_list_view;
    public static final int swipeSearchList = R.id.swipe_search;
    public static final int swipeSearchPaged = R.id.horizontal_swipe_search;
    public static final int floatingMenuFrame = R.id.floating_menu_frame;
    public static final int floatingMenuBottomFrame = R.id.floating_menu_bottom_frame;
    public static final int floatingMenu = R.id.fab_menu;
    public static final int floatingMenuShadow = R.id.floating_menu_shadow;
    /**
     * floatingActionButton and fab_extra hold the same id, fab_botton, so both names find one
     * view.
     */
    public static final int floatingActionButton = R.id.fab_botton;
    /**
     * The two floating menu options are the hide_apps and settings views, in that order.
     */
    public static final int fab_first_option = R.id.hide_apps;
    public static final int fab_second_option = R.id.settings;
    public static final int fab_extra = R.id.fab_botton;
    public static final int allAppsBg = R.id.all_apps_bg;
    public static final int adRecommendRoot = R.id.ad_recommend_root;
    public static final int adContainer = R.id.ad_container;
    public static final int optionsSpinner = R.id.options_spinner;
    public static final int floatingSpinner = R.id.floating_spinner;
    /**
     * The three radio choices all, recent and custom, followed by the ok, switch and layout choice
     * ids.
     */
    public static final int radioAll = R.id.radio_all;
    public static final int radioRecent = R.id.radio_recent;
    public static final int radioCustom = R.id.radio_custom;
    public static final int okButton = R.id.ok_button;
    public static final int switchButton = R.id.switch_button;
    public static final int layoutChoice = R.id.layout_choice;
    public static final int tutorialContainer = R.id.tutorial_container;
    public static final int tutorialText = R.id.tutorial_text;
    public static final int guideAnimation = R.id.guide_animation;
    /**
     * The search bar's views: search_icon is search_button, search_dismiss is
     * dismiss_search_button, search_input is search_box_input, and drawer_options is
     * apps_overflow_button.
     */
    public static final int search_icon = R.id.search_button;
    public static final int search_container = R.id.search_container;
    public static final int search_dismiss = R.id.dismiss_search_button;
    public static final int search_input = R.id.search_box_input;
    public static final int drawer_options = R.id.apps_overflow_button;
    /**
     * The three loading views, in the order first, second, third.
     */
    public static final int loading_dot_1 = R.id.first_loading;
    public static final int loading_dot_2 = R.id.second_loading;
    public static final int loading_dot_3 = R.id.third_loading;
    public static final int title_view = R.id.title_view;
    public static final int toolbar = R.id.toolbar;
    public static final int preview_cell_layout = R.id.preview_cell_layout;
    public static final int wallpaper_frame = R.id.wallpaper_frame;
    public static final int drawer_background = R.id.drawer_background;
    /**
     * The ids of the icon and label screen: seek bars for icon scale and text size, dark and light
     * colour rows with their previews, and the text shadow and two-line checks with their texts.
     */
    public static final int icon_scale_seek_bar = R.id.icon_scale_seek_bar;
    public static final int text_size_seek_bar = R.id.text_size_seek_bar;
    public static final int text_title = R.id.text_title;
    public static final int dark_color_layout = R.id.dark_color_layout;
    public static final int light_color_layout = R.id.light_color_layout;
    public static final int dark_color_preview = R.id.dark_color_preview;
    public static final int light_color_preview = R.id.light_color_preview;
    public static final int dark_color_text = R.id.dark_color_text;
    public static final int text_shadow_check = R.id.text_shadow_check;
    public static final int text_shadow_text = R.id.text_shadow_text;
    public static final int two_lines_layout = R.id.two_lines_layout;
    public static final int two_lines_text = R.id.two_lines_text;
    public static final int two_lines_check = R.id.two_lines_check;

    private ViewIds() {
    }
}
