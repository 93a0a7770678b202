/*
 * Runs a background font search. start spawns a thread that walks /system/fonts and then external
 * storage, collects .ttf and .otf files, and posts progress to the caller's Handler. When the walk
 * ends, the result replaces the shared list, which getFonts hands out as copies. There is one
 * process-wide instance, and cancel sets a flag that the walk checks on entering each folder.
 */
package com.telvavio.launcher.task;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;

import java.io.File;
import java.util.ArrayList;

/**
 * The font scan: looks for font files (.ttf, .otf) in the system fonts and the external storage.
 * The handler is told with arg1 1 (the folder being read, in title), 2 (the fonts found so far,
 * in count) and 3 (the end; finished unless cancelled); obj is the TaskProgress.
 */
public final class FontScanner {
    private static FontScanner instance;
    /**
     * volatile so that the worker thread sees a cancel set from another thread.
     */
    private volatile boolean cancelled;
    /**
     * Guarded by this: replaced at the end of a scan and copied by getFonts under the same lock.
     */
    private final ArrayList<File> fonts = new ArrayList<File>();

    public static synchronized FontScanner getInstance() {
        if (instance == null) {
            instance = new FontScanner();
        }
        return instance;
    }

    /** The fonts of the last scan. */
    public synchronized ArrayList<File> getFonts() {
        return new ArrayList<File>(fonts);
    }

    public void start(Context context, final Handler handler) {
        cancelled = false;
        new Thread("font-scan") {
            @Override
            public void run() {
                // One TaskProgress is reused for every message, so the handler reads whatever the
                // worker last wrote, not a snapshot from when the message was sent.
                TaskProgress progress = new TaskProgress();
                ArrayList<File> found = new ArrayList<File>();
                scan(new File("/system/fonts"), found, progress, handler, 0);
                scan(Environment.getExternalStorageDirectory(), found, progress, handler, 0);
                // The list is replaced even after a cancel, with the files found up to that point.
                synchronized (FontScanner.this) {
                    fonts.clear();
                    fonts.addAll(found);
                }
                // finished is false when cancel came during the walk.
                progress.finished = !cancelled;
                // The message has what 0 and arg1 3, the end code.
                handler.obtainMessage(0, 3, 0, progress).sendToTarget();
            }
        }.start();
    }

    public void cancel() {
        cancelled = true;
    }

    private void scan(File dir, ArrayList<File> found, TaskProgress progress, Handler handler, int depth) {
        File[] files = dir.listFiles();
        // listFiles returns null for unreadable folders and for non-folders. The root has depth 0,
        // so at most nine levels are read. A cancel takes effect at the next folder entered.
        if (files == null || cancelled || depth > 8) {
            return;
        }
        progress.title = dir.getName();
        handler.obtainMessage(0, 1, 0, progress).sendToTarget();
        for (File file : files) {
            // Lower-casing lets names such as "FONT.TTF" match.
            String name = file.getName().toLowerCase();
            if (file.isDirectory()) {
                scan(file, found, progress, handler, depth + 1);
            } else if (name.endsWith(".ttf") || name.endsWith(".otf")) {
                found.add(file);
                progress.count = found.size();
                handler.obtainMessage(0, 2, 0, progress).sendToTarget();
            }
        }
    }
}
