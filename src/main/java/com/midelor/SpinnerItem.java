/*
 * An immutable pair; toString returns the label, so an ArrayAdapter row shows it as its text.
 */
package com.midelor;

/** An entry of a drawer menu: the id the menu reports and its label. */
public class SpinnerItem {
    public final int id;
    public final String label;

    public SpinnerItem(int id, String label) {
        this.id = id;
        this.label = label;
    }

    @Override
    public String toString() {
        return label;
    }
}
