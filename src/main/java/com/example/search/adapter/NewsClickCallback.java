/*
 * Receives the adapter position of a tapped news row.
 */
package com.example.search.adapter;

public interface NewsClickCallback
{
    public void onItemClick(int position);
}
