/*
 * Each run applies the next entry of the owner's scrollSteps and reposts itself for the next
 * animation frame.
 */
package com.midelor.allapps;

/** One frame of the fast scroll to a section: scrolls by the next step, ten steps in all. */
final class ScrollRunnable implements Runnable {
    private final AllAppsRecyclerView owner;

    ScrollRunnable(AllAppsRecyclerView owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        // The index is kept on the owner, so the runnable stops once nextScrollStep reaches the
        // array's end, and setting the index back to 0 replays the steps.
        if (owner.nextScrollStep < owner.scrollSteps.length) {
            owner.scrollBy(0, owner.scrollSteps[owner.nextScrollStep++]);
            owner.postOnAnimation(this);
        }
    }
}
