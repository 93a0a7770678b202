package com.telvavio.launcher;

/**
 * holds a reference to its DatabaseHelper
 */

final class OwnerHolder {
    /**
     * Set once from the constructor and never reassigned.
     */
    final DatabaseHelper owner;

    OwnerHolder(final DatabaseHelper helper) {
        owner = helper;
    }
}
