/*
 * Shows a list of strings, one per row, each in the title view of the simple string item layout.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.telvavio.launcher.R;

import java.util.List;

public final class StringListAdapter extends BaseAdapter
{
    private Context context = null;
    private List<String> items = null;

    public StringListAdapter(Context context, List<String> items)
    {
        this.items = items;
        this.context = context;
    }

    public final int getCount()
    {
        return this.items.size();
    }

    public final Object getItem(int position)
    {
        return this.items.get(position);
    }

    public final long getItemId(int position)
    {
        // Ids are the positions themselves, so they do not stay tied to an item when the list
        // changes.
        return position;
    }

    public final View getView(int position, View convertView, ViewGroup parent)
    {
        View view = convertView;
        // A recycled row is reused as it is and only has its text and tag replaced.
        if (view == null)
            view = LayoutInflater.from(this.context).inflate(R.layout.simple_string_list_item, null);
        String text = this.items.get(position);
        ((TextView)view.findViewById(R.id.title)).setText(text);
        // The row's tag is its text; ThemeItemClickListener reads it back to find which action was
        // chosen.
        view.setTag(text);
        return view;
    }
}
