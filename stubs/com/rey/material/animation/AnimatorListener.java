// Stand-in for the Material widget library's animator start/end listener (the served library has
// none); the vendored animator only holds one.
package com.rey.material.animation;

public interface AnimatorListener {
}
