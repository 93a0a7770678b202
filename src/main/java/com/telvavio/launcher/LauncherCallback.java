/*
 * Marker interface that declares no methods and carries no constants.
 */
package com.telvavio.launcher;

public interface LauncherCallback {
}
