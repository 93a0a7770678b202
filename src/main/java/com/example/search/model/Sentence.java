/*
 * Immutable value built by DataParser.parseSentence. A parse failure gives empty text and date and
 * a null image.
 */
package com.example.search.model;

/**
 * The sentence of the day: its text, its picture and the day (yyyy-MM-dd) it is for.
 */
public class Sentence {
    private final String text;
    private final String imageUrl;
    private final String downTime;

    public Sentence(String text, String imageUrl, String downTime) {
        this.text = text;
        this.imageUrl = imageUrl;
        this.downTime = downTime;
    }

    public String getText() {
        return text;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    /**
     * The date string exactly as the server sent it; nothing here parses or checks its format.
     */
    public String getDownTime() {
        return downTime;
    }
}
