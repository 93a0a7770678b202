/*
 * Implemented by whoever reacts to a tap on a hot word.
 */
package com.example.search.adapter;

/**
 * Receives the clicked hot word's position in the list the adapter shows.
 */
public interface HotWordClickCallback
{
    public void onItemClick(int position);
}
