// Stand-in for the Material widget library's animator start/end listener (not served on Maven);
// the vendored animator only holds one.
package com.rey.material.a;

public interface h {
}
