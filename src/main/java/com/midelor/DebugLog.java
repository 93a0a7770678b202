/*
 * Logging hook that does nothing: log() takes no arguments and has an empty body.
 */
package com.midelor;

/** Debug trace of the drawer's calls; release builds log nothing. */
public final class DebugLog {
    private DebugLog() {
    }

    public static void log() {
    }
}
