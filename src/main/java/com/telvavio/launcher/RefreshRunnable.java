package com.telvavio.launcher;

final class RefreshRunnable implements Runnable {
    final RefreshController owner;

    RefreshRunnable(RefreshController owner) {
        super();
        this.owner = owner;
    }

    /**
     * Delegates to owner.refresh(true) each time it runs.
     */
    public final void run() {
        owner.refresh(true);
    }
}
