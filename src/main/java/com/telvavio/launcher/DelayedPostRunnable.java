package com.telvavio.launcher;

final class DelayedPostRunnable implements Runnable {
    final Launcher launcher;
    private final int page;
    private final Runnable next;

    DelayedPostRunnable(Launcher launcher, int page, Runnable next) {
        this.launcher = launcher;
        this.page = page;
        this.next = next;
    }

    public final void run() {
        // Snaps to the page and then schedules next after pageSnapDelay. With no workspace,
        // neither happens.
        if (Launcher.workspace != null) {
            Launcher.workspace.snapToPage(page);
            Launcher.workspace.postDelayed(next, Launcher.pageSnapDelay);
        }
    }
}
