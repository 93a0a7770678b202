/*
 * Reorders cards during a drag: each reported move swaps the two adapter positions in the
 * manager's item and key lists, then tells the adapter about the move.
 */
package com.example.search;

import android.support.v7.widget.RecyclerView;

import com.yanzhenjie.recyclerview.swipe.touch.OnItemMoveListener;

import java.util.Collections;

// Keeps both card lists in step with a dragged card.
final class CardMoveListener implements OnItemMoveListener {
	  final CardManager cardManager;

	  CardMoveListener(CardManager manager) {
	    cardManager = manager;
	  }

	  @Override
	  public final boolean onItemMove(RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
		int fromPosition = from.getAdapterPosition(), toPosition = to.getAdapterPosition();
		// Both lists swap at the same indices, so each key stays paired with its card item.
		Collections.swap(cardManager.cardItems, fromPosition, toPosition);
		Collections.swap(cardManager.cardKeys, fromPosition, toPosition);
	    cardManager.adapter.notifyItemMoved(fromPosition, toPosition);
	    return true;
	  }

	  @Override
	  public final void onItemDismiss(RecyclerView.ViewHolder holder) {
	  }
	}
