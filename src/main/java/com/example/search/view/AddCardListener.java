/*
 * Implemented by whoever opens the card manager from the "manage cards" card.
 */
package com.example.search.view;

public interface AddCardListener {
    void onAddCard();
}
