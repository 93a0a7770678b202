/*
 * Immutable news article as built by DataParser.parseNews. The title and url are required keys of
 * the source JSON; a missing subtitle arrives as "".
 */
package com.example.search.model;

/**
 * One news article; the image address is null when the article has none.
 */
public class NewsItem {
    private final String title;
    private final String subtitle;
    private final String imageUrl;
    private final String url;

    public NewsItem(String title, String subtitle, String imageUrl, String url) {
        this.title = title;
        this.subtitle = subtitle;
        this.imageUrl = imageUrl;
        this.url = url;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    /**
     * Null means the row should show its placeholder instead of loading an image.
     */
    public String getImageUrl() {
        return imageUrl;
    }

    public String getUrl() {
        return url;
    }
}
