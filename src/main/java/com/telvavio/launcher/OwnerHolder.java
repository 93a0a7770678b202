package com.telvavio.launcher;

/**
 * holds a reference to its HostView
 */

final class OwnerHolder {
    /**
     * Set once from the constructor and never reassigned.
     */
    final HostView owner;

    OwnerHolder(final HostView hostView) {
        owner = hostView;
    }
}
