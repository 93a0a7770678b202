/*
 * Implementers redo their content in refresh, where force chooses whether a refresh runs even when
 * the content isn't stale.
 */
package com.telvavio.launcher;

/** Something that can be refreshed, forcibly or when stale. */
interface RefreshController {
    void refresh(boolean force);
}
