// Stand-in for the charging-screen ad and offer SDK (charging views): no ads, no offers, no update; sends nothing.
package com.charging.views;

import android.content.Context;

public final class ChargingViewHelper {
    public static void init(Context context) {
    }
}
