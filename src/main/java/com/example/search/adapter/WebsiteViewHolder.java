/*
 * Holds one top-site tile and caches its icon button and label by id at construction;
 * WebsiteAdapter loads the icon into that button and sets the label text.
 */
package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.search.ViewIds;

final class WebsiteViewHolder extends RecyclerView.ViewHolder
{
    final WebsiteAdapter adapter;
    ImageButton iconButton;
    TextView labelView;

    public WebsiteViewHolder(WebsiteAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        iconButton = (ImageButton) itemView.findViewById(ViewIds.websiteIconId);
        labelView = (TextView) itemView.findViewById(ViewIds.websiteLabelId);
    }
}
