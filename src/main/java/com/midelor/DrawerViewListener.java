/*
 * Lets code reach the drawer's app list view without knowing which drawer holds it.
 */
package com.midelor;

/** A drawer view that holds the app list. */
public interface DrawerViewListener {
    BaseRecyclerView getRecyclerView();
}
