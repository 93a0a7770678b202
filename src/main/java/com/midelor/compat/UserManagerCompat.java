/*
 * Wraps the USER_SERVICE system service. getInstance builds a new instance on every call, and
 * getUserProfiles returns a fresh list with each profile wrapped in a new UserHandleCompat.
 */
package com.midelor.compat;

import android.content.Context;
import android.os.UserHandle;
import android.os.UserManager;

import java.util.ArrayList;
import java.util.List;

/**
 * The user profiles of the device (the owner and any work profiles).
 */
public final class UserManagerCompat {
    private final UserManager userManager;

    private UserManagerCompat(Context context) {
        userManager = (UserManager) context.getSystemService(Context.USER_SERVICE);
    }

    public static UserManagerCompat getInstance(Context context) {
        return new UserManagerCompat(context);
    }

    public List<UserHandleCompat> getUserProfiles() {
        List<UserHandleCompat> profiles = new ArrayList<UserHandleCompat>();
        // UserManager reports the profiles linked to the calling user, and the list includes that
        // user itself.
        for (UserHandle user : userManager.getUserProfiles()) {
            profiles.add(new UserHandleCompat(user));
        }
        return profiles;
    }
}
