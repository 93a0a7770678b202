/*
 * Wraps a platform UserHandle; equals and hashCode delegate to it, so two wrappers of the same
 * profile compare equal and work as map keys.
 */
package com.midelor.compat;

import android.os.Process;
import android.os.UserHandle;

/**
 * The user profile that apps are listed and launched for.
 */
public final class UserHandleCompat {
    final UserHandle user;

    UserHandleCompat(UserHandle user) {
        this.user = user;
    }

    public static UserHandleCompat myUserHandle() {
        // The profile that the launcher process itself runs as.
        return new UserHandleCompat(Process.myUserHandle());
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof UserHandleCompat && user.equals(((UserHandleCompat) other).user);
    }

    @Override
    public int hashCode() {
        return user.hashCode();
    }
}
