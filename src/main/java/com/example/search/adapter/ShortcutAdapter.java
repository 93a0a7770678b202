/*
 * RecyclerView adapter for shortcut icons. Each row shows a SearchItem's icon drawable and title,
 * and a tap on the icon starts that item's intent through ShortcutClickHandler. Unlike the other
 * adapters it takes no callback; the handler reads the package-visible items and context directly.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.search.LayoutIds;
import com.example.search.model.SearchItem;

import java.util.ArrayList;

public final class ShortcutAdapter extends RecyclerView.Adapter
{
    ArrayList items;
    Context context;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //Create shortcut view holder
        return new ShortcutViewHolder(this, LayoutInflater.from(context).inflate(LayoutIds.shortcutItemLayout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        //Polymorphed view holder
        ShortcutViewHolder viewHolder = (ShortcutViewHolder) holder;
        //Attach shortcut icon
        viewHolder.iconButton.setImageDrawable(((SearchItem) items.get(position)).icon);
        //Attach shortcut label
        viewHolder.labelView.setText(((SearchItem) items.get(position)).title);   

        //Register click listener
        viewHolder.iconButton.setOnClickListener(new ShortcutClickHandler(this, viewHolder));
    }

    @Override
    public final int getItemCount()
    {
        // items must be non-null.
        return items.size();
    }

    public ShortcutAdapter(ArrayList items, Context ctx)
    {
        this.items = items;
        context = ctx;
    }
}
