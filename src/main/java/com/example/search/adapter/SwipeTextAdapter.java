/*
 * RecyclerView adapter for a text list styled by a parallel colors list. titles supplies each
 * row's text; a colors entry longer than one character gives light grey text, and any other entry
 * gives dark grey. Both lists are kept by reference, and colors needs at least as many entries as
 * titles, because the item count comes from titles alone.
 */
package com.example.search.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.LayoutIds;

import java.util.ArrayList;

public final class SwipeTextAdapter extends RecyclerView.Adapter
{
    private ArrayList titles = new ArrayList();
    private ArrayList colors = new ArrayList();
    
    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int pos)
    {
        SwipeTextViewHolder holder = (SwipeTextViewHolder)viewHolder;
        holder.textView.setText((CharSequence) titles.get(pos));
        // For example, "1|GONE" (length 6) gives light grey and "1" gives dark grey, the same rule
        // SwipeItemColorListener applies.
        if (((String) colors.get(pos)).length() > 1)
            holder.textView.setTextColor(Color.parseColor("#ffcccccc"));
        else 
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return createHolder(inflateItem(parent));
    }

    private RecyclerView.ViewHolder createHolder(View item)
    {
        return new SwipeTextViewHolder(item);
    }

    public SwipeTextAdapter(ArrayList titles, ArrayList colors)
    {
        this.titles = titles;
        this.colors = colors;
    }

    private View inflateItem(ViewGroup parent)
    {
        // Inflates with the parent's context and attachToRoot set to false, so the RecyclerView
        // attaches the row itself.
        return LayoutInflater.from(parent.getContext()).inflate(LayoutIds.swipeTextItemLayout, parent, false);
    }

    @Override
    public final int getItemCount()
    {
        return titles.size();
    }
}
