// Stand-in for the charging SDK's statistics service: records nothing and sends nothing.
package com.charging.model;

import android.content.Context;

public final class ChargingStats {
    public static void init(Context context, String appKey, String appId, String appId2, String appId3) {
    }
}
