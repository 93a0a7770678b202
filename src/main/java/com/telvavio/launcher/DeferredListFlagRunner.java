package com.telvavio.launcher;

import java.util.ArrayList;

/**
 * Both lists are held by reference, not copied. The flag is fixed at construction and passed
 * through to applyLists.
 */
final class DeferredListFlagRunner implements Runnable {
    final Launcher launcher;
    private final ArrayList list;
    private final ArrayList secondList;
    private final boolean animate;

    DeferredListFlagRunner(Launcher launcher, ArrayList list, ArrayList list1, boolean z) {
        this.launcher = launcher;
        this.list = list;
        secondList = list1;
        animate = z;
    }

    public final void run() {
        launcher.applyLists(list, secondList, animate);
    }
}
