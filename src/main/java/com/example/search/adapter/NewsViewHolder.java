/*
 * Holds one news row and looks up its title, subtitle and image views by id once, at construction,
 * so NewsAdapter can bind rows without calling findViewById again. NewsAdapter toggles the image
 * view's visibility on every bind.
 */
package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.search.ViewIds;

final class NewsViewHolder extends RecyclerView.ViewHolder
{
    final NewsAdapter adapter;
    TextView titleView;
    TextView subtitleView;
    ImageView imageView;
    
    public NewsViewHolder(NewsAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        titleView = (TextView) itemView.findViewById(ViewIds.newsTitleId);
        subtitleView = (TextView) itemView.findViewById(ViewIds.newsSubtitleId);
        imageView = (ImageView) itemView.findViewById(ViewIds.newsImageId);
    }
}
