/*
 * Holds the search icon's drawable resource id as one constant.
 */
package com.kk.midelor.swipesearch;

import com.telvavio.launcher.R;

public final class DrawableIds {
    public static final int searchIcon = R.drawable.search;
}
