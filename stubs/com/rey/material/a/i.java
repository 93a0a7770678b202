// Stand-in for the Material widget library's per-frame animator callback (not served on Maven).
package com.rey.material.a;

public interface i {
    void a();
}
