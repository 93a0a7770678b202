package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvavio.launcher.R;

import java.util.List;

/**
 * Shows each list item as one line of text. Items must be Strings, or getView throws
 * ClassCastException.
 */
public final class StringListAdapter extends BaseAdapter
{
    private Context context = null;
    private List items = null;

    public StringListAdapter(Context paramContext, List paramList)
    {
        this.items = paramList;
        this.context = paramContext;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int paramInt)
    {
        return this.items.get(paramInt);
    }

    public final long getItemId(int paramInt)
    {
        return paramInt;
    }

    public final View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
    {
        View localView = paramView;
        // Reuses the recycled view when one is passed and inflates only when none is.
        if (localView == null)
            localView = LayoutInflater.from(this.context).inflate(R.layout.simple_string_list_item, null);
        String str = (String)this.items.get(paramInt);
        ((TextView)localView.findViewById(R.id.title)).setText(str);
        // The item text is stored as the view tag so click handlers can read the chosen string
        // back from the clicked view.
        localView.setTag(str);
        return localView;
    }
}
