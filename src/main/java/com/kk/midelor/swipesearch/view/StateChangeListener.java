/*
 * Callback that receives a reveal state as a plain integer.
 */
package com.kk.midelor.swipesearch.view;

/** Told when a reveal starts (1) or finishes (2). */
public interface StateChangeListener {
    void onStateChange(int state);
}
