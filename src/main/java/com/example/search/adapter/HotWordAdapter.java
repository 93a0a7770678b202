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
     * Both animator fields are overwritten on every bind and keep only the most recent pair.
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
        HotWordViewHolder viewHandler = (HotWordViewHolder) holder;
        viewHandler.titleView.setText(((HotWordInfo) hotWords.get(position)).getText());
        // With keyframes 0, 1, 1, the view grows over the first half of the run and holds full
        // size for the second half.
        scaleXAnimator = ObjectAnimator.ofFloat(viewHandler.titleView, "scaleX", 0f, 1f, 1f);
        scaleYAnimator = ObjectAnimator.ofFloat(viewHandler.titleView, "scaleY", 0f, 1f, 1f);
        AnimatorSet s = new AnimatorSet();
        s.play(scaleXAnimator).with(scaleYAnimator);
        //Later items animate longer
        s.setDuration(position * 80 + 350);
        s.start();
        
        // Rows bound before a listener is set get no click handler.
        if (clickListener != null)
            viewHandler.itemView.setOnClickListener(new HotWordClickHandler(this, viewHandler));
    }
    
    public final void setClickListener(HotWordClickCallback listener)
    {
        clickListener = listener;
    }

    @Override
    public final int getItemCount()
    {
        return hotWords.size();
    }

    public HotWordAdapter(Context ctx, List items)
    {
        context = ctx;
        hotWords = items;
    }
}
