/*
 * Gathers the layout ids the package inflates: the activity screen, the search drawer and each
 * result cell.
 */
package com.kk.midelor.swipesearch;

import com.telvavio.launcher.R;

public final class LayoutIds {
    public static final int mainLayout = R.layout.activity_main;
    public static final int drawerLayout = R.layout.drawer_search;
    public static final int resultItemLayout = R.layout.activity_debug_result_item;
}
