/*
 * Workspace.getStateAnimation scales pages to 0.8 for SPRING_LOADED and to 1 for NORMAL.
 */
package com.telvavio.launcher;

/** How the desktop stands: normal, or shrunk while something is dragged onto it. */
public enum WorkspaceState {
    NORMAL,
    SPRING_LOADED
}
