package com.example.search;

import com.yanzhenjie.recyclerview.swipe.a.c;

import java.util.Collections;

// Keeps both card lists in step with a dragged card.
final class CardMoveListener implements c {
	  final CardManager cardManager;

	  CardMoveListener(CardManager manager) {
	    cardManager = manager;
	  }

	  @Override
	  public final boolean a(int fromPosition, int toPosition) {
		Collections.swap(cardManager.cardItems, fromPosition, toPosition);
		Collections.swap(cardManager.cardKeys, fromPosition, toPosition);
	    cardManager.adapter.a(fromPosition, toPosition);
	    return true;
	  }
	}
