// Stand-in for the charging SDK's lock screen: an ad service; its ads are off.
package com.charging.views;

import android.content.Context;

public final class LockScreenView {
    public static boolean isAdEnabled(Context context) {
        return false;
    }
}
