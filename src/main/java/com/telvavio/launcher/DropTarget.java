package com.telvavio.launcher;

/** A view that takes dropped items. */
public interface DropTarget {
    boolean acceptDrop(Object dragInfo);

    void onDrop(DragObject dragObject);

    void highlightDropTarget(Object dragInfo);

    void clearDropHighlight();
}
