package com.telvavio.launcher.widget;

/** A panel shown over a view that goes away when the user touches elsewhere. */
public interface DismissiblePanel {
    void dismiss();
}
