/*
 * Gathers, under constant names, the layout ids the drawer uses. Some constants keep the layout's
 * own name, such as all_apps_search_bar, and others use a shorter camel-case one, such as
 * allAppsGrid for all_apps_grid. Read the value to see which layout a name means.
 */
package com.midelor;

import com.telvavio.launcher.R;

/** Layout ids of the drawer. */
public final class LayoutIds {
    public static final int optionsSpinner = R.layout.drawer_options_spinner;
    public static final int floatingSpinner = R.layout.drawer_floating_spinner;
    public static final int guideDialog = R.layout.drawer_guide_dialog;
    public static final int tutorialDialog = R.layout.drawer_tutorial_dialog;
    public static final int adRecommend = R.layout.drawer_ad_recommend;
    public static final int all_apps_search_bar = R.layout.all_apps_search_bar;
    public static final int loading_progress_bar = R.layout.loading_progress_bar;
    public static final int allAppsGrid = R.layout.all_apps_grid;
    public static final int activity_icon_and_label_set = R.layout.activity_icon_and_label_set;
    public static final int preview_bubble_text = R.layout.preview_bubble_text;

    private LayoutIds() {
    }
}
