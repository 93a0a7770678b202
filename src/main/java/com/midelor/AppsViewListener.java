/*
 * Callback for the start and end of a swipe over the drawer, each with a boolean flag.
 */
package com.midelor;

/** Told when a swipe over the drawer starts and ends. */
public interface AppsViewListener {
    void onSwipeStart(boolean pending);

    void onSwipeEnd(boolean consumed);
}
