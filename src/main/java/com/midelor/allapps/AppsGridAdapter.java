/*
 * Feeds a RecyclerView from AppsList's adapter items, where each item's viewType picks a
 * full-width TextView header for a section break or a BubbleTextView for an app. The adapter's own
 * GridLayoutManager, returned by getLayoutManager, gives each section break all appsPerRow spans,
 * so a break always starts a new row. setNumAppsPerRow keeps the span count and the lookup in
 * step. Each bind reads icon scale, text size, colours, shadow, line count and label visibility
 * from the preferences, so the notifyDataSetChanged in applyTheme is enough to show changed
 * settings.
 */
package com.midelor.allapps;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.midelor.BubbleTextView;
import com.midelor.ColorIds;
import com.midelor.settings.PreferenceHelper;

/** Binds the drawer's list: section letters across the whole row, apps as icons with labels. */
public class AppsGridAdapter extends RecyclerView.Adapter<AppsGridAdapter.Holder> {
    /**
     * Holds only the item view; binding casts itemView as it needs.
     */
    static final class Holder extends RecyclerView.ViewHolder {
        Holder(View view) {
            super(view);
        }
    }

    private final Context context;
    private final AppsList apps;
    private final View.OnTouchListener touchListener;
    private final View.OnClickListener clickListener;
    private final View.OnLongClickListener longClickListener;
    /**
     * Made here and handed out by getLayoutManager. The RecyclerView must use this one, because
     * its span lookup reads appsPerRow.
     */
    private final GridLayoutManager layoutManager;
    public boolean isRtl;
    public int appsPerRow = 4;
    public final Rect backgroundPadding = new Rect();
    int gridStyle = 1;
    int textColorMode = 1;
    Section currentSection;
    boolean fastScrolling;
    /**
     * 32 dp in pixels, fixed at construction, e.g. 96 px at density 3.
     */
    private final int sectionBreakHeight;

    public AppsGridAdapter(Context context, AppsList apps, View.OnTouchListener touchListener,
                           View.OnClickListener clickListener, View.OnLongClickListener longClickListener) {
        this.context = context;
        this.apps = apps;
        this.touchListener = touchListener;
        this.clickListener = clickListener;
        this.longClickListener = longClickListener;
        layoutManager = new GridLayoutManager(context, appsPerRow);
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Every other item, RECENT_ICON included, takes one column. E.g. with 4 per row, a
                // break after 6 apps leaves the second row with 2 apps and the break starts on a
                // new row.
                return getItemViewType(position) == AdapterItem.SECTION_BREAK ? appsPerRow : 1;
            }
        });
        sectionBreakHeight = (int) (32 * context.getResources().getDisplayMetrics().density);
    }

    /** The list's layout manager: a grid of appsPerRow columns. */
    public RecyclerView.LayoutManager getLayoutManager() {
        return layoutManager;
    }

    /** No extra decoration of the rows. */
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    /** 1 compact, 2 with sections. */
    public void setGridStyle(int style) {
        gridStyle = style;
    }

    /** 1 light, 2 dark. */
    public void setTextColorMode(int mode) {
        textColorMode = mode;
    }

    public void applyTheme() {
        notifyDataSetChanged();
    }

    public void setNumAppsPerRow(int appsPerRow) {
        this.appsPerRow = appsPerRow;
        // setSpanCount requests a new layout, which then uses the new count in both the lookup and
        // the grid.
        layoutManager.setSpanCount(appsPerRow);
    }

    public void setCurrentSection(Section section) {
        currentSection = section;
    }

    public void setFastScrolling(boolean fastScrolling, boolean animate) {
        this.fastScrolling = fastScrolling;
    }

    /** Height of the section breaks before the given position. */
    public int getRowHeight(int position) {
        int height = 0;
        // E.g. breaks at 0 and 5 with sectionBreakHeight 96: position 6 gives 192 and position 5
        // gives 96. A position past the end counts only up to the list's size.
        for (int i = 0; i < position && i < apps.getAdapterItems().size(); i++) {
            if (apps.getAdapterItems().get(i).viewType == AdapterItem.SECTION_BREAK) {
                height += sectionBreakHeight;
            }
        }
        return height;
    }

    @Override
    public int getItemCount() {
        return apps.getAdapterItems().size();
    }

    @Override
    public int getItemViewType(int position) {
        // These are AdapterItem's constants, which onCreateViewHolder and the span lookup check.
        return apps.getAdapterItems().get(position).viewType;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than SECTION_BREAK, RECENT_ICON included, gets an app icon view.
        if (viewType == AdapterItem.SECTION_BREAK) {
            TextView header = new TextView(context);
            // isRtl is read only when a header is made, so a later change reaches only headers
            // made after it.
            header.setGravity(Gravity.CENTER_VERTICAL | (isRtl ? Gravity.RIGHT : Gravity.LEFT));
            // The fixed height matches sectionBreakHeight, the value that getRowHeight adds up for
            // each break.
            header.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, sectionBreakHeight));
            return new Holder(header);
        }
        BubbleTextView icon = new BubbleTextView(context);
        // The listeners are attached once, when the view is made, and stay with it across rebinds.
        icon.setOnTouchListener(touchListener);
        icon.setOnClickListener(clickListener);
        icon.setOnLongClickListener(longClickListener);
        icon.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Holder(icon);
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        AdapterItem item = apps.getAdapterItems().get(position);
        // Both kinds of view are TextViews, so this cast holds for either.
        TextView view = (TextView) holder.itemView;
        // Mode 2 gives white and any other mode dark grey; for apps, the colour from the
        // preferences below replaces it.
        view.setTextColor(textColorMode == 2 ? Color.WHITE : Color.DKGRAY);
        if (item.viewType == AdapterItem.SECTION_BREAK) {
            view.setText(item.sectionName);
        } else {
            BubbleTextView icon = (BubbleTextView) view;
            // applyAppInfo runs first; the lines below then override its drawable size, text size,
            // colour, shadow and line count.
            icon.applyAppInfo(item.appInfo);
            // the icon and label as the drawer's icon & label screen sets them (label 12 sp at 100%)
            Drawable drawable = icon.getCompoundDrawables()[1];
            // getCompoundDrawables returns left, top, right and bottom, so [1] is the drawable
            // above the label; without one, scaling is skipped.
            if (drawable != null) {
                float scale = PreferenceHelper.getFloat(context, "ui_drawer_icon_scale");
                // Scales from the intrinsic size on every bind, so repeated binds do not compound.
                // E.g. 144 px at scale 0.8 gives 115 px, cut and not rounded.
                drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * scale), (int) (drawable.getIntrinsicHeight() * scale));
                // setCompoundDrawables, unlike the WithIntrinsicBounds form, keeps the bounds just
                // set.
                icon.setCompoundDrawables(null, drawable, null, null);
            }
            // E.g. a ui_drawer_text_size of 1.25 gives 15 sp.
            icon.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12 * PreferenceHelper.getFloat(context, "ui_drawer_text_size"));
            // The colour stored for the mode, or else the resource default; mode 2 reads the dark
            // key.
            icon.setTextColor(textColorMode == 2
                    ? PreferenceHelper.getInt(context, "ui_drawer_text_color_dark", context.getResources().getColor(ColorIds.text_color_dark))
                    : PreferenceHelper.getInt(context, "ui_drawer_text_color_light", context.getResources().getColor(ColorIds.text_color_light)));
            icon.setTextShadow(PreferenceHelper.getBoolean(context, "ui_drawer_text_shadow", false));
            boolean twoLines = PreferenceHelper.getBoolean(context, "ui_drawer_text_two_lines", false);
            icon.setSingleLine(!twoLines);
            // setMaxLines must come after setSingleLine, which resets the line limit when it
            // switches modes.
            icon.setMaxLines(twoLines ? 2 : 1);
            if (!PreferenceHelper.getBoolean(context, "ui_drawer_show_icon_labels", true)) {
                // Clears the text after applyAppInfo, so only the icon shows.
                icon.setText(null);
            }
        }
    }
}
