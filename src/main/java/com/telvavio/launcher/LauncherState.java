/*
 * Fixed set of launcher states. Ordinals follow declaration order, so NONE is 0.
 */
package com.telvavio.launcher;

public enum LauncherState {
    NONE,
    APPS,
    WIDGETS,
    APPS_SPRING_LOADED,
    WIDGETS_SPRING_LOADED,
    WORKSPACE,
    APPS_CUSTOMIZE_SPRING_LOADED
}
