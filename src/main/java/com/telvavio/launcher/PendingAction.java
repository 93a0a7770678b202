/*
 * Pairs a deferred action with the folder icon it concerns, fixed when it is built.
 */
package com.telvavio.launcher;

/** An action a folder icon keeps for later. */
final class PendingAction {
    final FolderIcon icon;

    PendingAction(FolderIcon icon) {
        this.icon = icon;
    }
}
