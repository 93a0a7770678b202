/*
 * Orders apps by ascending firstInstallTime through Long.compare; equal times compare as 0, so a
 * stable sort keeps their order.
 */
package com.midelor.allapps;

import com.midelor.AppInfo;

import java.util.Comparator;

/** Oldest install first. */
final class InstallTimeComparator implements Comparator<AppInfo> {
    @Override
    public int compare(AppInfo a, AppInfo b) {
        return Long.compare(a.firstInstallTime, b.firstInstallTime);
    }
}
