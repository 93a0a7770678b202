/*
 * A mutable progress record that a worker fills and passes along with its handler messages.
 */
package com.telvavio.launcher.task;

/** Where a running task is: what it looks at, how many it found, whether it ran to its end. */
public final class TaskProgress {
    public CharSequence title;
    public int count;
    public boolean finished;
}
