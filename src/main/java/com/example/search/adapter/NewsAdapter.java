/*
 * RecyclerView adapter for news rows. Each bind fills in the title and subtitle, shows and loads
 * the image when the item has an image URL or hides the image view when it has none, and attaches
 * a click handler if a callback is set. setItems swaps only the list reference, so callers must
 * notify the adapter themselves, as NewsUpdateTask does.
 */
package com.example.search.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.example.search.DrawableIds;
import com.example.search.LayoutIds;
import com.example.search.model.NewsItem;
import com.image.loader.ImageLoader;

import java.util.List;

public final class NewsAdapter extends RecyclerView.Adapter
{
    private List items;
    /**
     * Scratch field holding the image URL of the row being bound; every bind overwrites it.
     */
    private String imageUrl;

    Context context;
    NewsClickCallback clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        //Create news view holder
        return new NewsViewHolder(this, LayoutInflater.from(context).inflate(LayoutIds.newsItemLayout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        //Polymorphed view holder
        NewsViewHolder viewHolder = (NewsViewHolder) holder;
        //Attach news title
        viewHolder.titleView.setText(((NewsItem) items.get(position)).getTitle());
        //Attach news subtitle
        viewHolder.subtitleView.setText(((NewsItem) items.get(position)).getSubtitle());
        //Attach optional image
        imageUrl = ((NewsItem) items.get(position)).getImageUrl();
        // Only null counts as no image; an empty string still takes the loading branch.
        if (imageUrl != null)
        {
            //Recycled holders may have hidden the image
            viewHolder.imageView.setVisibility(View.VISIBLE);
            //Async image loading
            ImageLoader.with(context)
                    .load(((NewsItem) items.get(position)).getImageUrl())
                    .placeholder(DrawableIds.newsPlaceholder)
                    .crossFade()
                    .error(DrawableIds.newsPlaceholder)
                    .into(viewHolder.imageView);
        }
        else 
            viewHolder.imageView.setVisibility(View.GONE);
            
        //Set click listener
        if (clickListener != null)
            viewHolder.itemView.setOnClickListener(new NewsClickHandler(this, viewHolder));
    }
    
    public final void setItems(List items)
    {
        this.items = items;
    }
    
    public final void setClickListener(NewsClickCallback listener)
    {
        clickListener = listener;
    }

    @Override
    public final int getItemCount()
    {
        // items must be non-null, since RecyclerView calls this as soon as the adapter is
        // attached.
        return items.size();
    }

    /**
     * ctx is used for inflating rows and loading images, and NewsClickHandler passes it to
     * analytics.
     */
    public NewsAdapter(Context ctx, List items)
    {
        context = ctx;
        this.items = items;
    }
}
