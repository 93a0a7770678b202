/*
 * Draws a folder icon's preview as up to three overlapping top icons: a full-size centre icon with
 * smaller, darkened side icons pushed outward. It also animates one icon or a dropped view into
 * place. updateLayout sets innerSize, thumbSize, spreadOffset, previewScale and the offsets, so it
 * must run first. computeItemTransform maps item 0 to the centre and items 1 and 2 to the left and
 * right, and drawPreview draws the sides first and the centre last so the centre covers them.
 * ThreeItemAnimatorListener holds the animating flag and ThreeItemUpdater moves animatedItem
 * during animateIcon.
 */
package com.telvavio.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

final class ThreeItemPreviewDrawer extends PreviewDrawer {
    private static final DrawFilter ANTI_ALIAS_FILTER = new PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Set by ThreeItemAnimatorListener. While it is true, drawPreview draws only animatedItem.
     */
    boolean animating = false;
    private ItemTransform currentItem = new ItemTransform(0f, 0f, 0f, 0);
    ItemTransform animatedItem = new ItemTransform(0f, 0f, 0f, 0);
    private int offsetX;
    private int offsetY;
    /**
     * Side of the square area the three items are laid out in.
     */
    private int innerSize;
    /**
     * Base outward push for the side items, scaled by their distance from the centre.
     */
    private float spreadOffset;
    /**
     * Width of a full-size preview icon in pixels.
     */
    private int thumbSize;
    private float previewScale;
    private int itemSize;
    private int layoutHeight = -1;
    private float iconScale = 1.0f;
    private float displayScale = 1.0f;

    ThreeItemPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    public final void updateLayout(int w, int h) {
        iconScale = FolderIcon.getScaleFactor(icon.getContext(),icon.getInfo());
        displayScale = PreferenceHelper.getGlobalIconScale(icon.getContext());
        float scale = 0.88f * iconScale;
        final int size = (int) (w * scale);
        if (itemSize == size && layoutHeight == h) {
            return;
        }

        itemSize = size;
        layoutHeight = h;
        innerSize = (int) ((FolderRing.iconSize - FolderRing.iconPadding * 2) * scale);
        // Scale that brings an item down to 80% of the inner area, truncated to whole pixels. For
        // example, innerSize 100 and itemSize 160 give 80 / 160 = 0.5, so thumbSize is 80 and
        // spreadOffset is 19.2.
        previewScale = ((int) (0.8f * innerSize)) * 1.0f / itemSize;
        thumbSize = (int) (previewScale * itemSize);
        spreadOffset = 0.24f * thumbSize;
        offsetX = (layoutHeight - innerSize) / 2;
        offsetY = (int) (FolderRing.iconPadding * scale);
    }

    /**
     * Remaps the item index to a slot: 0 goes to the centre, 1 to the left, 2 stays on the right,
     * and 3 and up share the centre.
     */
    private ItemTransform computeItemTransform(int index, ItemTransform transform) {
        if (index == 0) {
            index = 1;
        } else if (index <= 1) {
            index -= 1;
        } else if (index >= 3) {
            index = 1;
        }

        // discret is -1/3 for the left slot, 0 for the centre and 1/3 for the right.
        float discret = (index - 1) * 1.0f / 3.0f;
        // Side items shrink to about 0.883 of thumbSize, while the centre keeps 1.
        float scale = 1f - 0.35f * Math.abs(discret);
        float shift = Math.abs(discret) * spreadOffset;
        float normalSize = scale * thumbSize;
        // With the numbers above, a side item gets shift 6.4, spread about 9.33 and normalSize
        // about 70.67.
        float spread  = (1f - scale) * thumbSize;
        // Centres each item vertically in the inner area, then raises it by a share of the ring
        // padding.
        float y = (innerSize - normalSize) / 2.0f + icon.getPaddingTop()
                - FolderRing.iconPadding * (1.5f - 0.85f * iconScale * displayScale);
        float x;
        // The side items mirror each other around innerSize / 2. The left item's left edge and the
        // right item's right edge both sit shift + thumbSize / 2 + spread from the centre.
        if (discret < 0f) {
            // The integer halves give 50 and 40 here, so the left item starts at about -5.73 and
            // the right one below ends at about 105.73.
            x = (innerSize / 2) - (shift + (thumbSize / 2) + spread);
        } else if (discret > 0f) {
            x = (innerSize / 2) + (shift + (thumbSize / 2) + spread) - normalSize;
        } else {
            // The centre item starts at 50 - 40 = 10.
            x = (innerSize / 2) - thumbSize / 2;
        }

        float itemScale = scale * previewScale;
        // Side items get a black overlay of alpha (int)(80 / 3) = 26. The centre gets 0.
        int overlayAlpha = (int) (Math.abs(discret) * 80.0f);

        if (transform == null) {
            return new ItemTransform(x, y, itemScale, overlayAlpha);
        } else {
            transform.x = x;
            transform.y = y;
            transform.scale = itemScale;
            transform.overlayAlpha = overlayAlpha;
        }

        return transform;
    }

    @Override
    public final void animateIcon(Drawable d, int duration,
            AnimatorListenerAdapter listener) {
        computeDrawingParams(d);

        // The animation ends in the centre slot at its full preview scale.
        ItemTransform itemTransform = computeItemTransform(0, null);
        // Integer arithmetic: the halving drops any half pixel before the value becomes a float.
        float fromX = (innerSize - d.getIntrinsicWidth()) / 2;
        float fromY = (innerSize - d.getIntrinsicHeight()) / 2 + icon.getPaddingTop() / 2;
        animatedItem.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new ThreeItemUpdater(this, fromX, itemTransform, fromY));
        va.addListener(new ThreeItemAnimatorListener(this, listener));
        va.setDuration(duration);
        va.start();
    }

    @Override
    public final void animateIntoPlace(DragLayer dragLayer, DragView d,
            Rect from, Rect finalRect, float scaleRelativeToDragLayer,
            int index, Runnable onCompleteRunnable) {
        // index is the slot. finalRect is offset in place, so the caller's
        // Rect changes. The slot centre is found in icon coordinates, then scaled into drag-layer
        // coordinates before the drag view is centred on it.
        final int[] finalPos = new int[2];

        // The same slot remap as drawing, so index 1 lands on the left.
        currentItem = computeItemTransform(index, currentItem);

        // The drawer offsets move the slot into icon coordinates.
        currentItem.x += offsetX;
        currentItem.y += offsetY;

        float center = (currentItem.x + (currentItem.scale * itemSize) / 2.0f);
        float middle = (currentItem.y + (currentItem.scale * itemSize) / 2.0f);

        finalPos[0] = Math.round(center);
        finalPos[1] = Math.round(middle);

        float finalScale = currentItem.scale;
        // The centre is rounded in icon space, then scaled into drag-layer space and rounded
        // again.
        finalPos[0] = Math.round(finalPos[0] * scaleRelativeToDragLayer);
        finalPos[1] = Math.round(finalPos[1] * scaleRelativeToDragLayer);
        finalRect.offset(finalPos[0] - d.getMeasuredWidth() / 2, finalPos[1] - d.getMeasuredHeight() / 2);
        finalScale *= scaleRelativeToDragLayer;

        // Items 0 to 2 end at half alpha. Index 3 and up fades out fully, since those items share
        // the hidden space under the centre.
        float finalAlpha = index < 3 ? 0.5f : 0.0f;
        dragLayer.animateView(d, from, finalRect, finalAlpha,
                finalScale, finalScale, 400, new DecelerateInterpolator(2),
                new AccelerateInterpolator(2), onCompleteRunnable,
                0, null);
    }

    @Override
    public final void drawPreview(Canvas canvas) {

        if (icon.getInfo().previewHidden) {
            return;
        }

        FolderCellLayout cellLayout = icon.getCellLayout();
        if(cellLayout == null) return;

        if (cellLayout.getItemCount() == 0 && !animating) return; // Don't need preview if no item in it

        ArrayList items = cellLayout.getFolderInfo().contents;

        // Sorts the folder's contents list in place. The first three in this order become centre,
        // left and right.
        Collections.sort(items, getItemComparator(icon.getContext()));
        ArrayList previewItems = cellLayout.getViewsForItems(items);

        // Uses the layout's own item views when none map to the sorted items.
        if(previewItems.size() <= 0){
            previewItems = cellLayout.getItemViews();
        }

        if (animating) {
            computeDrawingParams(animatedItem.drawable);
        } else {
            // Index 1 is the top compound drawable, the icon shown above the label.
            Drawable firstIcon = ((TextView) previewItems.get(0)).getCompoundDrawables()[1];
            computeDrawingParams(firstIcon);
        }

        if (!animating) {
            int count = Math.min(previewItems.size(), 3);
            // With count 3, middle is 1: the first loop draws item 1 on the left, the second draws
            // item 2 on the right, and item 0 comes last, on top. With count 2, middle is 0, so
            // only the second loop runs, drawing item 1.
            int middle = (count - 1) / 2;
            for (int i = 1; i < middle + 1; i++) {
                Drawable d = ((TextView) previewItems.get(i)).getCompoundDrawables()[1];
                currentItem = computeItemTransform(i, currentItem);
                currentItem.drawable = d;
                drawItem(canvas, currentItem);
            }
            for (int i = count - 1; i >= middle + 1; i--) {
                Drawable d = ((TextView) previewItems.get(i)).getCompoundDrawables()[1];
                currentItem = computeItemTransform(i, currentItem);
                currentItem.drawable = d;
                drawItem(canvas, currentItem);
            }
            if (count > 0) {
                Drawable d = ((TextView) previewItems.get(0)).getCompoundDrawables()[1];
                currentItem = computeItemTransform(0, currentItem);
                currentItem.drawable = d;
                drawItem(canvas, currentItem);
            }
        } else {
            drawItem(canvas, animatedItem);
        }
    }

    private void drawItem(Canvas canvas, ItemTransform transform) {
        canvas.save();
        canvas.translate(transform.x + offsetX, transform.y + offsetY);
        canvas.scale(transform.scale, transform.scale);
        Drawable d = transform.drawable;

        canvas.setDrawFilter(ANTI_ALIAS_FILTER);

        if (d != null) {
            // Full itemSize bounds. itemScale then reduces the icon to normalSize on screen.
            d.setBounds(0, 0, itemSize, itemSize);
            d.setFilterBitmap(true);
            // SRC_ATOP tints only the drawable's opaque pixels, with black at the slot's overlay
            // alpha. The filter is cleared again after drawing.
            d.setColorFilter(Color.argb(transform.overlayAlpha, 0, 0, 0), PorterDuff.Mode.SRC_ATOP);
            d.draw(canvas);
            d.clearColorFilter();
            d.setFilterBitmap(false);
        }

        canvas.restore();
    }

    @Override
    public final int getPreviewType() {
        // Layout tag 1; the grid drawers return 2 and 3.
        return 1;
    }
}
