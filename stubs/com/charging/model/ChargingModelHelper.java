// Stand-in for the charging-screen ad and offer SDK (charging model): no ads, no offers, no update; sends nothing.
package com.charging.model;

import android.content.Context;

public final class ChargingModelHelper {
    public static void init(Context context) {
    }
}
