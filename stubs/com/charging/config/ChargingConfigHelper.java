// Stand-in for the charging-screen ad and offer SDK (charging config): no ads, no offers, no update; sends nothing.
package com.charging.config;

import android.content.Context;

public final class ChargingConfigHelper {
    public static void init(Context context) {
    }
}
