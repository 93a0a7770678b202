/*
 * Base for folder-icon preview drawers: subclasses give a layout step and a preview type, and by
 * default also the slots() rectangles that items are drawn or flown into. drawPreview recomputes
 * the layout from the icon's width, takes the first item icons in the folder's order and paints
 * each one into its slot. animateIcon and animateIntoPlace also lay out first, then animate an
 * item growing into slot 0 or a drag view flying into a slot. With the base slots() returning
 * none, nothing is painted and a dropped view lands on a square as wide as the icon.
 */
package com.telvavio.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.midelor.LauncherItem;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

/**
 * Draws a folder icon's preview of its apps, in one of the styles of the folder settings.
 */
abstract class PreviewDrawer {
    final FolderIcon icon;

    PreviewDrawer(FolderIcon icon) {
        this.icon = icon;
    }

    /** Sizes the preview for an item icon; the folder icon's width is the room it has. */
    void computeDrawingParams(Drawable d) {
        updateLayout(d.getIntrinsicWidth(), icon.getMeasuredWidth());
    }

    /** The folder's order: by label when the folder is kept sorted, else by place. */
    Comparator getItemComparator(Context context) {
        // The sort set holds folder item ids as strings, so the folder's id is turned into a
        // string before the lookup.
        if (PreferenceHelper.getSortFolderSet(context).contains(String.valueOf(icon.getInfo().itemId))) {
            return ItemComparators.getSortComparator(context);
        }
        return new Comparator() {
            public int compare(Object a, Object b) {
                LauncherItem first = (LauncherItem) a;
                LauncherItem second = (LauncherItem) b;
                // Row first, then column: an item at cellX 2, cellY 0 comes before one at cellX 0,
                // cellY 1, because 0 - 1 is negative.
                return first.cellY != second.cellY ? first.cellY - second.cellY : first.cellX - second.cellX;
            }
        };
    }

    abstract void updateLayout(int w, int h);

    abstract int getPreviewType();

    // ---- by default the items stand in slots of the icon image (One, Five); the other drawers
    // ---- place them their own way.

    void animateIcon(Drawable d, int duration, AnimatorListenerAdapter listener) {
        computeDrawingParams(d);
        animateIntoSlot(d, duration, listener);
    }

    void animateIntoPlace(DragLayer dragLayer, DragView d, Rect from, Rect finalRect, float scale, int index,
            Runnable onComplete) {
        updateLayout(0, icon.getWidth());
        flyToSlot(dragLayer, d, from, finalRect, scale, index, onComplete);
    }

    void drawPreview(Canvas canvas) {
        // The layout is recomputed on each draw so the slots follow the icon's current width.
        updateLayout(0, icon.getWidth());
        drawSlots(canvas, itemIcons(slots().length));
    }

    /** The slots of the icon image, in the folder icon's coordinates; item i goes to slot i. */
    Rect[] slots() {
        return new Rect[0];
    }

    /** The icons of the first items in the folder's order. */
    ArrayList<Drawable> itemIcons(int max) {
        ArrayList<Drawable> icons = new ArrayList<Drawable>();
        FolderCellLayout cellLayout = icon.getCellLayout();
        if (cellLayout == null || icon.getInfo().previewHidden) {
            return icons;
        }
        // The contents are copied so that sorting doesn't reorder the folder's own list.
        ArrayList items = new ArrayList(cellLayout.getFolderInfo().contents);
        Collections.sort(items, getItemComparator(icon.getContext()));
        ArrayList views = cellLayout.getViewsForItems(items);
        for (int i = 0; i < views.size() && i < max; i++) {
            // Index 1 of the compound drawables is the top one, the icon shown above the label.
            icons.add(((TextView) views.get(i)).getCompoundDrawables()[1]);
        }
        return icons;
    }

    void drawSlots(Canvas canvas, ArrayList<Drawable> icons) {
        Rect[] slots = slots();
        for (int i = 0; i < icons.size() && i < slots.length; i++) {
            Drawable d = icons.get(i);
            // The drawable belongs to the folder cell's TextView, so its bounds are saved and then
            // restored after drawing; otherwise the cell's own icon would take the slot's bounds.
            Rect bounds = new Rect(d.getBounds());
            d.setBounds(slots[i]);
            d.draw(canvas);
            d.setBounds(bounds);
        }
    }

    /** Grows the item into slot 0, then tells the listener. */
    void animateIntoSlot(final Drawable d, int duration, AnimatorListenerAdapter listener) {
        // On each frame the animator only invalidates the folder icon so that it redraws; the
        // listener receives the start and end events.
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                icon.invalidate();
            }
        });
        if (listener != null) {
            animator.addListener(listener);
        }
        animator.start();
    }

    /** Flies the dragged view onto slot index of the icon, shrinking to the slot's size. */
    void flyToSlot(DragLayer dragLayer, DragView d, Rect from, Rect finalRect, float scale, int index, Runnable onComplete) {
        Rect[] slots = slots();
        // An index past the last slot clamps to the last slot (index 5 with one slot uses slot 0).
        Rect slot = slots.length == 0 ? new Rect(0, 0, icon.getWidth(), icon.getWidth()) : slots[Math.min(index, slots.length - 1)];
        Rect to = new Rect(finalRect);
        // Slot offsets are in icon coordinates, so they are multiplied by scale before moving the
        // target rectangle.
        to.offset(Math.round(slot.left * scale), Math.round(slot.top * scale));
        // For a 100 px slot, scale 0.5 and a 200 px wide view, finalScale is 100 * 0.5 / 200 =
        // 0.25; a view that is not yet measured keeps the plain scale and avoids dividing by zero.
        float finalScale = d.getMeasuredWidth() == 0 ? scale : slot.width() * scale / d.getMeasuredWidth();
        dragLayer.animateView(d, from, to, 0.5f, finalScale, finalScale, 400, new DecelerateInterpolator(2),
                new AccelerateInterpolator(2), onComplete, 0, null);
    }
}
