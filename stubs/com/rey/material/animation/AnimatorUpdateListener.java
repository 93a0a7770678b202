// Stand-in for the Material widget library's animator update listener (the served library has none).
package com.rey.material.animation;

public interface AnimatorUpdateListener {
    void onAnimationUpdate(AnimatorCompat animator);
}
