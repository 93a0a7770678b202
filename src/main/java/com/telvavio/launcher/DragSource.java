package com.telvavio.launcher;

import android.view.View;

/** Where a drag starts. */
public interface DragSource {
    boolean allowsDrag();

    /** The drag ended on target (null when cancelled); success tells whether it took it. */
    void onDragEnd(View target, DragObject dragObject, boolean success, boolean move);
}
