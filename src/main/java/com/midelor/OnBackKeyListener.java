/*
 * A callback with one method, so it can be given as an anonymous class or lambda.
 */
package com.midelor;

/** Gets the back key of a search field first; true when it used it. */
public interface OnBackKeyListener {
    boolean onBackKey();
}
