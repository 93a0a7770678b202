/*
 * Holds one int constant, which SwipeMenuCreator reads as a pixel dimension for its menu item
 * width.
 */
package com.example.search;

public final class CardDimens
{
    public static final int itemHeight = 2131361915;
}
