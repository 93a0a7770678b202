/*
 * Receives the adapter position of a tapped top-site tile.
 */
package com.example.search.adapter;

public interface WebsiteClickCallback
{
    public void onItemClick(int position);
}
