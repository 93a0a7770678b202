/*
 * Names the row layouts the search screen's list adapters inflate: hot words, news, shortcuts, top
 * sites and the card manager's swipe text rows.
 */
package com.example.search;

import com.telvavio.launcher.R;

/**
 * Row layouts of the search screen's lists and of the card manager.
 */
public final class LayoutIds {
    public static final int hotWordItemLayout = R.layout.search_item_hotword;
    public static final int newsItemLayout = R.layout.search_item_news;
    public static final int shortcutItemLayout = R.layout.search_item_shortcut;
    public static final int swipeTextItemLayout = R.layout.search_item_card;
    public static final int websiteItemLayout = R.layout.search_item_website;
}
