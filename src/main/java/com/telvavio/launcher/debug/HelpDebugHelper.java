/*
 * Turns on the user's debug log: start appends a "started" line with the current time to debug.log
 * in the app's files directory. isStarted reports whether that has succeeded in this process.
 */
package com.telvavio.launcher.debug;

import android.content.Context;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.util.Date;

/**
 * The "help to debug" log that the user switches on: debug.log in the app's files.
 */
public final class HelpDebugHelper {
    /**
     * Set only after the header line was written and closed, so a start that throws leaves
     * isStarted false.
     */
    private static File logFile;

    private HelpDebugHelper() {
    }

    public static synchronized boolean isStarted() {
        return logFile != null;
    }

    public static synchronized void start(Context context) throws IOException {
        File file = new File(context.getFilesDir(), "debug.log");
        // The true flag opens the file for appending, so lines from earlier runs are kept; a
        // missing file is created.
        FileWriter writer = new FileWriter(file, true);
        try {
            writer.write("debug log started " + new Date() + "\n");
        } finally {
            // Closing in finally releases the file even when the write throws.
            writer.close();
        }
        logFile = file;
    }
}
