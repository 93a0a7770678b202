// Stand-in for the ad SDK's install attribution service: reports nothing and sends nothing.
package com.charging.tracking;

import android.content.Context;

public final class InstallReporter {
    public static void reportInstall(Context context, String packageName, String placement, String placement2) {
    }
}
