/*
 * One searchable, displayable entry. ResultsAdapter binds label, icon and tag into a cell. label
 * must be non-null, because SearchFilter calls toString() on it. intent is reached through the
 * getter and setter.
 */
package com.kk.midelor.swipesearch.results;

import android.content.Intent;
import android.graphics.drawable.Drawable;

public class ResultItem
{
    public static final String CLASS_NAME = ResultItem.class.getName();
    public String label;
    public Drawable icon;
    public Object tag;
    public Intent intent;

    @Override
    public String toString() {
        return super.toString();
    }

    public final Intent getIntent()
    {
        return this.intent;
    }

    public final void setIntent(final Intent intent) {
        this.intent = intent;
    }
}
