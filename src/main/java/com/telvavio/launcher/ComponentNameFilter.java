/*
 * Item filter matching exactly one component: accept compares the component passed in with the
 * ComponentName given at construction, and the item and folder arguments do not affect the result.
 */
package com.telvavio.launcher;

import android.content.ComponentName;

import com.midelor.LauncherItem;

final class ComponentNameFilter implements ItemFilter {
    private final ComponentName componentName;
    final LauncherModel model;

    ComponentNameFilter(LauncherModel launcherModel, ComponentName componentName) {
        this.model = launcherModel;
        this.componentName = componentName;
    }

    @Override
    public final boolean accept(LauncherItem item, LauncherItem folder, ComponentName componentName) {
        return componentName.equals(this.componentName);
    }
}
