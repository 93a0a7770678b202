// Stand-in for the Material widget library's animation frame (the served library has none): one
// step of the handler-driven animator.
package com.rey.material.animation;

final class FrameRunnable implements Runnable {
    private final HandlerAnimatorImpl owner;

    FrameRunnable(HandlerAnimatorImpl owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        HandlerAnimatorImpl.advanceFrame(owner);
    }
}
