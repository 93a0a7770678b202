// Stand-in for the analytics service the app reports events to: records nothing and sends nothing.
package com.telvavio.launcher.util;

public final class Analytics {
    public static void logEvent(String category, String event) {
    }

    public static void trackEvent(String category, String event) {
    }
}
