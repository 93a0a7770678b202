package com.example.search;

import java.util.ArrayList;

/**
 * Returns a raw ArrayList, so callers cast each element themselves.
 */
public interface ItemListProvider
{
    public ArrayList getItems();
}
