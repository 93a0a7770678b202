package com.telvavio.launcher;

import android.content.ComponentName;

import com.midelor.LauncherItem;

/**
 * Decides whether an item, the folder it is in (or null) and its component match.
 */
public interface ItemFilter {
    boolean accept(LauncherItem item, LauncherItem folder, ComponentName componentName);
}
