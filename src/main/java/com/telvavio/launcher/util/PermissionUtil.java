package com.telvavio.launcher.util;

import android.content.Context;
import android.provider.Settings;

public final class PermissionUtil {
    private PermissionUtil() {
    }

    /** Whether the accessibility service ("package/class") is switched on in the system settings. */
    public static boolean isServiceEnabled(Context context, String flatComponent) {
        String enabled = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ENABLED_ACCESSIBILITY_SERVICES);
        if (enabled == null) {
            return false;
        }
        for (String service : enabled.split(":")) {
            if (service.equalsIgnoreCase(flatComponent)) {
                return true;
            }
        }
        return false;
    }
}
