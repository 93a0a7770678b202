/*
 * Gives readable names to the R.id values the search screen looks up: the three engine radio
 * buttons, a label, and the child views of news, shortcut, website and swipe-text rows.
 */
package com.example.search;

import com.telvavio.launcher.R;

/**
 * View ids that the search screen's listeners and row holders look up.
 */
public final class ViewIds {
    /**
     * These three ids are the engine choices, matching the three engine icons in DrawableIds.
     */
    public static final int googleRadioId = R.id.google;
    public static final int bingRadioId = R.id.bing;
    public static final int yahooRadioId = R.id.yahoo;
    public static final int labelId = R.id.label;
    public static final int newsTitleId = R.id.news_title;
    public static final int newsSubtitleId = R.id.news_subtitle;
    public static final int newsImageId = R.id.news_image;
    public static final int shortcutIconId = R.id.shortcut_icon;
    public static final int websiteIconId = R.id.website_icon;
    public static final int websiteLabelId = R.id.website_label;
    public static final int swipeTextId = R.id.swipe_text;
}
