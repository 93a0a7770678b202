package com.telvavio.launcher;

import android.view.View;

/** Where a drag starts. */
public interface DragSource {
    boolean allowsDrag();

    /** The drag from source ended; success tells whether a target took it. */
    void onDragEnd(View source, DragObject dragObject, boolean success, boolean move);
}
