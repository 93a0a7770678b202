// Stand-in for the Material widget library's per-frame animator callback (the served library has none).
package com.rey.material.animation;

public interface UpdateCallback {
    void onUpdate();
}
