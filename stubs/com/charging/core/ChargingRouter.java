// Stand-in for the charging-screen ad and offer SDK (charging screen router): no ads, no offers, no update; sends nothing.
package com.charging.core;

import android.content.Context;

public final class ChargingRouter {
    private static final ChargingRouter INSTANCE = new ChargingRouter();

    public static ChargingRouter getInstance(Context context) {
        return INSTANCE;
    }

    public void start(Context context) {
    }
}
