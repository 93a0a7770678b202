/*
 * Holds one hot-word row and caches its label TextView, found once by id at construction, so
 * binding does not search the view tree again.
 */
package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.search.ViewIds;

final class HotWordViewHolder extends RecyclerView.ViewHolder
{
    final HotWordAdapter adapter;
    TextView titleView;
    
    public HotWordViewHolder(HotWordAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(ViewIds.labelId);
    }
}
