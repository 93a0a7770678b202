package com.telvavio.launcher;

/** What is being dragged: its item, the view that follows the finger, and what runs after the drop. */
public class DragObject {
    public Object dragInfo;
    public DragView dragView;
    public Runnable postAnimationRunnable;
}
