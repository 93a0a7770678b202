/*
 * RecyclerView adapter for top-site tiles. Each bind sets a label made from the site name, loads
 * the site's icon URL into the icon button with a placeholder, and attaches a click handler when a
 * callback is set. setItems swaps only the list reference, and TopSitesUpdateTask calls
 * notifyDataSetChanged afterwards.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.search.DrawableIds;
import com.example.search.LayoutIds;
import com.example.search.model.WebsiteItem;
import com.image.loader.ImageLoader;

import java.util.List;

public final class WebsiteAdapter extends RecyclerView.Adapter
{
    private List items;


    Context context;
    WebsiteClickCallback clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //Create website view holder
        return new WebsiteViewHolder(this, LayoutInflater.from(context).inflate(LayoutIds.websiteItemLayout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        //Polymorphed view holder
        WebsiteViewHolder viewHolder = (WebsiteViewHolder) holder;
        //Attach website title
        String text = ((WebsiteItem) items.get(position)).getName();
        // Matches only the exact lowercase name: "cnn" becomes "CNN", while "Cnn" goes to
        // capitalizeFirst and stays "Cnn", and "bbc" becomes "Bbc".
        if (text.equals("cnn"))
            text = text.toUpperCase();
        else 
            text = capitalizeFirst(text);
        viewHolder.labelView.setText(text);
        //Attach website icon
        ImageLoader.with(context)
                .load(((WebsiteItem) items.get(position)).getIconUrl())
                .placeholder(DrawableIds.websitePlaceholder)
                .error(DrawableIds.websitePlaceholder)
                .into(viewHolder.iconButton);
        //Set click listener
        if (clickListener != null)
            viewHolder.itemView.setOnClickListener(new WebsiteClickHandler(this, viewHolder));
    }
    
    public final void setItems(List items)
    {
        this.items = items;
    }
    
    public final void setClickListener(WebsiteClickCallback listener)
    {
        clickListener = listener;
    }

    @Override
    public final int getItemCount()
    {
        // items must be non-null.
        return items.size();
    }

    public WebsiteAdapter(Context ctx, List items)
    {
        context = ctx;
        this.items = items;
    }
    
    /**
     * Upper-cases only the first character, so "yahoo" becomes "Yahoo". An empty string makes
     * substring throw; the exception is caught and the input comes back unchanged.
     */
    private static String capitalizeFirst(String text)
    {
        try 
        {
            String upperCase = text.substring(0, 1).toUpperCase();
            text = upperCase + text.substring(1);
        }
        catch(Exception ignored){}
        
        return text;
    }
}
