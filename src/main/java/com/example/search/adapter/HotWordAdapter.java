/*
 * RecyclerView adapter for hot words. Each bound row shows the word's text and plays a scale-in
 * animation, and when a callback is set, a per-row HotWordClickHandler reports taps by position.
 * The context and callback are package fields because that handler reads them.
 */
package com.example.search.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.example.search.LayoutIds;
import com.example.search.model.HotWordInfo;

import java.util.List;

public final class HotWordAdapter extends RecyclerView.Adapter
{
    private List hotWords;
    /**
     * Only the most recently bound row's animators are kept, because every bind overwrites them.
     */
    private ObjectAnimator scaleXAnimator;
    private ObjectAnimator scaleYAnimator;
    Context context;
    HotWordClickCallback clickListener;
    
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
    {
        return new HotWordViewHolder(this, LayoutInflater.from(context).inflate(LayoutIds.hotWordItemLayout, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
    {
        HotWordViewHolder viewHolder = (HotWordViewHolder) holder;
        viewHolder.titleView.setText(((HotWordInfo) hotWords.get(position)).getText());
        // With the keyframes 0, 1, 1, the view grows to full size in the first half of the
        // duration and then holds at full size for the second half.
        scaleXAnimator = ObjectAnimator.ofFloat(viewHolder.titleView, "scaleX", 0f, 1f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(viewHolder.titleView, "scaleY", 0f, 1f, 1f);
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.play(scaleXAnimator).with(scaleYAnimator);
        //Later items animate longer
        animatorSet.setDuration(position * 80 + 350);
        animatorSet.start();
        
        // Without a callback no handler is attached, since HotWordClickHandler calls clickListener
        // without a null check.
        if (clickListener != null)
            viewHolder.itemView.setOnClickListener(new HotWordClickHandler(this, viewHolder));
    }
    
    public final void setClickListener(HotWordClickCallback listener)
    {
        clickListener = listener;
    }

    @Override
    public final int getItemCount()
    {
        // hotWords must be non-null; the constructor stores the caller's list reference, so edits
        // to that list show after a notify call.
        return hotWords.size();
    }

    public HotWordAdapter(Context ctx, List items)
    {
        context = ctx;
        hotWords = items;
    }
}
