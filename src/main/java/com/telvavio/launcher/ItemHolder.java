/*
 * Data holder in which count and state start at -1 and label starts null.
 */
package com.telvavio.launcher;

final class ItemHolder {
    public int count;
    public String label;
    public int state;

    ItemHolder() {
        state = -1;
        count = -1;
    }
}
