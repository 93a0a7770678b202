/*
 * Holds one swipe-list row and its text view. It registers itself as the row's click listener, and
 * its onClick does nothing, so taps on the row are taken with no effect.
 */
package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.search.ViewIds;

public final class SwipeTextViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener
{
    public TextView textView;
    public SwipeTextViewHolder(View item)
    {
        super(item);
        item.setOnClickListener(this);
        textView = (TextView) item.findViewById(ViewIds.swipeTextId);
    }

    @Override
    public final void onClick(View view)
    {
    }
}
