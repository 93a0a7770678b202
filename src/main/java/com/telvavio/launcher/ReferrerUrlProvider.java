/*
 * Maps two fixed package names to a Play Store query suffix, made of the package name plus a
 * referrer parameter. Every other name, and null, yields null.
 */
package com.telvavio.launcher;

import com.telvavio.launcher.util.Analytics;

/**
 * Play Store referrer suffix for specific packages
 */

public final class ReferrerUrlProvider {


    public static String getReferrerUrl(final String pkg) {

        if (pkg != null) {
            if (pkg.equals("com.uc.browser.en")) {
                try {
                    // Only the first package logs an analytics event, and any failure there is
                    // ignored.
                    Analytics.logEvent("AppInstall_AD", "gotoPlayStore_UC");
                } catch (Exception ignored) {
                }
                return "com.uc.browser.en&referrer=utm_source%3Dsampleuser%2540applock";
            } else if (pkg.equals("com.UCMobile.intl")) {
                return "com.UCMobile.intl&referrer=utm_source%3Dsampleuser%2540applock";
            }

        }


        return null;
    }

}
