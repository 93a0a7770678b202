/*
 * Gives names to the search screen's drawables. The three engine icons and the card manager's
 * swipe background and icon each point at their own drawable.
 */
package com.example.search;

import com.telvavio.launcher.R;

/**
 * Drawables of the search screen: engine icons, placeholders and the card manager's swipe item.
 */
public final class DrawableIds {
    public static final int googleIcon = R.drawable.search_engine_google;
    public static final int bingIcon = R.drawable.search_engine_bing;
    public static final int yahooIcon = R.drawable.search_engine_yahoo;
    /**
     * Sentence, news and website placeholders all share my_empty_view, so editing that drawable
     * changes all three.
     */
    public static final int sentencePlaceholder = R.drawable.my_empty_view;
    public static final int swipeBackground = R.drawable.card_swipe_background;
    public static final int swipeIcon = R.drawable.card_swipe_icon;
    public static final int newsPlaceholder = R.drawable.my_empty_view;
    public static final int websitePlaceholder = R.drawable.my_empty_view;
}
