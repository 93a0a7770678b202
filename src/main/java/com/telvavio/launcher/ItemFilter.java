package com.telvavio.launcher;

import android.content.ComponentName;

import com.midelor.LauncherItem;

/**
 * Decides whether an item, its partner item and a component match.
 */
public interface ItemFilter {
    boolean accept(LauncherItem launcherItem, LauncherItem launcherItem2, ComponentName componentName);
}
