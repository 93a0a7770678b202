/*
 * SimpleSpinner calls it after closing its popup, passing the adapter's entry.
 */
package com.midelor;

/** Told which entry of a drawer menu was picked. */
public interface OnSpinnerItemSelectedListener {
    void onItemSelected(SpinnerItem item);
}
