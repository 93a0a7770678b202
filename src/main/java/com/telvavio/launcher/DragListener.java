package com.telvavio.launcher;

/** Told of the page changes during a drag. */
public interface DragListener {
    void onPageSwitched(DragSource source, Object dragInfo, int page);

    void updatePageIndicator();
}
