/*
 * Toggles a swipe-list row between shown and hidden when its swipe menu item is tapped. The state
 * lives in the manager's swipeTitles entry: the "|GONE" suffix marks a hidden row, with light grey
 * text, and removing the suffix brings back the dark grey.
 */
package com.example.search;

import android.graphics.Color;

import com.example.search.adapter.SwipeTextViewHolder;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;

final class SwipeItemColorListener implements SwipeMenuItemClickListener
{
    final CardManager manager;
    
    SwipeItemColorListener(CardManager manager)
    {
        super();
        this.manager = manager;
    }
    
    @Override
    public final void onItemClick(SwipeMenuBridge menuBridge)
    {
    	menuBridge.closeMenu();
        int pos = menuBridge.getAdapterPosition();
        SwipeTextViewHolder holder = (SwipeTextViewHolder)manager.recyclerView.findViewHolderForAdapterPosition(pos);
        
        // Any entry longer than one character counts as hidden. For example, "x|GONE" splits back
        // to "x" and turns dark grey, while the one-character "x" gains the suffix and turns light
        // grey.
        if (manager.swipeTitles.get(pos).length() > 1)
        {
            holder.textView.setTextColor(Color.parseColor("#ff666666"));
            manager.swipeTitles.set(pos, manager.swipeTitles.get(pos).split("\\|")[0]);
        }
        else 
        {
            holder.textView.setTextColor(Color.parseColor("#ffcccccc"));
            manager.swipeTitles.set(pos, manager.swipeTitles.get(pos) + "|GONE");
        }
    }
}
