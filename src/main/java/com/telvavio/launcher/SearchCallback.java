/*
 * A one-method listener; RulerView passes it a single section letter for each touch.
 */
package com.telvavio.launcher;

/** Told of the section or query the user picked. */
public interface SearchCallback {
    void onSearch(String query);
}
