/*
 * Immutable pair of the hot word's display text and the address of its search page.
 */
package com.example.search.model;

/**
 * One hot word and the scheme-less address ("//host/path") of its search page.
 */
public class HotWordInfo {
    private final String text;
    private final String path;

    public HotWordInfo(String text, String path) {
        this.text = text;
        this.path = path;
    }

    /**
     * Typed as CharSequence so it can go straight to a TextView.
     */
    public CharSequence getText() {
        return text;
    }

    public String getPath() {
        return path;
    }
}
