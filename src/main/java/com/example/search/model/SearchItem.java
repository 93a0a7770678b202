/*
 * Mutable holder with public fields; callers fill them directly, and getIntent returns the intent
 * field as it was set.
 */
package com.example.search.model;

import android.content.Intent;
import android.graphics.drawable.Drawable;

/**
 * One on-device entry of the search screen.
 */
public class SearchItem {
    public CharSequence title;
    public CharSequence summary;
    public Intent intent;
    public Drawable icon;

    public Intent getIntent() {
        return intent;
    }
}
