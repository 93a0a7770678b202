// Stand-in for the Material widget library's animator update listener (not served on Maven).
package com.rey.material.a;

public interface e {
    void a(c animator);
}
