/*
 * Filters the search view's adapter as the text changes, passing the trimmed text as the filter
 * string.
 */
package com.telvavio.launcher;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.Filterable;

final class AppsSearchTextWatcher implements TextWatcher {
    final AppsSearchView searchView;

    AppsSearchTextWatcher(AppsSearchView searchView) {
        this.searchView = searchView;
    }

    @Override
    public final void onTextChanged(CharSequence s, int start, int before, int count) {
        // The adapter must implement Filterable or the cast throws ClassCastException;
        // Filter.filter runs asynchronously, so results arrive after this returns.
        if (searchView.adapter != null) {
            ((Filterable) searchView.adapter).getFilter().filter(("" + s).trim());
        } else new RuntimeException("must be call method setApps(...)");
    }

    @Override
    public final void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public final void afterTextChanged(Editable s) {
    }
}
