/*
 * Immutable top-site entry from DataParser.parseTopSites. The name and url are always present; the
 * icon address is null when the JSON omitted it.
 */
package com.example.search.model;

/**
 * One top site: its name, icon address and address.
 */
public class WebsiteItem {
    private final String name;
    private final String iconUrl;
    private final String url;

    public WebsiteItem(String name, String iconUrl, String url) {
        this.name = name;
        this.iconUrl = iconUrl;
        this.url = url;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getUrl() {
        return url;
    }
}
