/*
 * Holds one shortcut row and caches its icon button and label, found by id at construction. The
 * label uses the same ViewIds.labelId that HotWordViewHolder looks up.
 */
package com.example.search.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.search.ViewIds;

public final class ShortcutViewHolder extends RecyclerView.ViewHolder
{
    final ShortcutAdapter adapter;
    ImageButton iconButton;
    TextView labelView;

    public ShortcutViewHolder(ShortcutAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        iconButton = (ImageButton) itemView.findViewById(ViewIds.shortcutIconId);
        labelView = (TextView) itemView.findViewById(ViewIds.labelId);
    }
}
