/*
 * Starts the activity intent of the tapped shortcut. It looks up the SearchItem by the holder's
 * adapter position at click time and does nothing for items without an intent.
 */
package com.example.search.adapter;

import android.view.View;

import com.example.search.model.SearchItem;

final class ShortcutClickHandler implements View.OnClickListener
{
    final ShortcutAdapter adapter;
    private final ShortcutViewHolder holder;
    
    ShortcutClickHandler(ShortcutAdapter adapter, ShortcutViewHolder holder)
    {
        super();
        this.adapter = adapter;
        this.holder = holder;
    }
    
    @Override
    public final void onClick(View view)
    {
        //Start intent associated with pending shortcut icon
        int curPos = holder.getAdapterPosition();
        if (((SearchItem) adapter.items.get(curPos)).getIntent() != null)
            adapter.context.startActivity(((SearchItem) adapter.items.get(curPos)).getIntent());
    }
}
