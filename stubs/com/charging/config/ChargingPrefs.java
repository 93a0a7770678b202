// Stand-in for the charging-screen ad and offer SDK (charging placement settings): no ads, no offers, no update; sends nothing.
package com.charging.config;

public final class ChargingPrefs {
    public static void setPlacementKeys(String a, String b, String c, String d) {
    }
}
