/*
 * Adapter for the theme grids over a list of ThemeInfo. getView reuses cell layouts and fills in
 * the name, the applied mark and the preview. Remote themes with a preview URL are loaded through
 * Picasso and tagged with the adapter, so recycle can cancel all of them at once. Other themes
 * show the icon of their installed package.
 */
package com.telvavio.launcher.theme.store;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.telvavio.launcher.R;
import com.telvavio.launcher.theme.store.model.ThemeInfo;

import java.util.List;

/**
 * The theme grids' cells: preview (the remote theme's image, else the package's icon), name, and
 * a mark on the applied theme.
 */
public class ThemeGridAdapter extends BaseAdapter {
    private final Context context;
    /**
     * Held, not copied; after changing the list the caller must call notifyDataSetChanged.
     */
    private final List<ThemeInfo> themes;

    public ThemeGridAdapter(Context context, List<ThemeInfo> themes) {
        this.context = context;
        this.themes = themes;
    }

    public int getCount() {
        return themes.size();
    }

    public Object getItem(int position) {
        return themes.get(position);
    }

    public long getItemId(int position) {
        // The position serves as the id, so ids are not stable when the list changes.
        return position;
    }

    public View getView(int position, View view, ViewGroup parent) {
        // Only a new cell is inflated; a reused one keeps its views, and they are overwritten
        // below.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.theme_grid_item, parent, false);
        }
        ThemeInfo theme = themes.get(position);
        ((TextView) view.findViewById(R.id.theme_name)).setText(theme.name);
        view.findViewById(R.id.theme_applied).setVisibility(theme.applied ? View.VISIBLE : View.GONE);
        ImageView preview = (ImageView) view.findViewById(R.id.theme_preview);
        if (theme.remote && !TextUtils.isEmpty(theme.preview)) {
            // The tag links the request to this adapter so that recycle can cancel it.
            Picasso.with(context).load(theme.preview).placeholder(R.drawable.icon_theme).tag(this).into(preview);
        } else {
            // A reused cell may still have a remote load pending that would later overwrite the
            // local icon, so it is cancelled first.
            Picasso.with(context).cancelRequest(preview);
            try {
                preview.setImageDrawable(context.getPackageManager().getApplicationIcon(theme.packageName));
            } catch (PackageManager.NameNotFoundException e) {
                // Shown when the package is not installed.
                preview.setImageResource(R.drawable.icon_theme);
            }
        }
        return view;
    }

    /** Stops the previews still loading. */
    public void recycle() {
        Picasso.with(context).cancelTag(this);
    }
}
