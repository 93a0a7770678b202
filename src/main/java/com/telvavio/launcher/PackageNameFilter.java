/*
 * Item filter matching any component of one package: accept compares the package name of the
 * component passed in with the configured name, ignoring both item arguments and the class name.
 */
package com.telvavio.launcher;

import android.content.ComponentName;

import com.midelor.LauncherItem;

final class PackageNameFilter implements ItemFilter {
    final LauncherModel model;
    private final String packageName;

    PackageNameFilter(LauncherModel launcherModel, String packageName) {
        this.model = launcherModel;
        this.packageName = packageName;
    }

    @Override
    public final boolean accept(LauncherItem launcherItem, LauncherItem launcherItem2, ComponentName componentName) {
        return componentName.getPackageName().equals(this.packageName);
    }
}
