/*
 * Callback through which a view reports each gesture as one int action code.
 */
package com.telvavio.launcher.gesture;

/** Told of the gestures made on a view. */
public interface GestureActionListener {
    void onAction(int action);
}
