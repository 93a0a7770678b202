// Stand-in for the Material widget library's animation frame (not served on Maven): one step of
// the handler-driven animator.
package com.rey.material.a;

final class k implements Runnable {
    private final j owner;

    k(j owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        j.access$1300(owner);
    }
}
