/*
 * Draws a folder icon's preview as a two-by-two grid of the first items' top icons, and animates
 * either one icon into the first cell or a dragged view into a cell. updateLayout must run first:
 * it sets itemSize, gridSize and the offsets that computeItemTransform, drawItem and
 * animateIntoPlace all read. computeItemTransform turns a slot number into a position and a scale,
 * and drawItem applies them to the canvas. While animateIcon runs, FourItemAnimatorListener holds
 * the animating flag and FourItemUpdater moves animatedItem, so drawPreview draws only that icon.
 */
package com.telvavio.launcher;

import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.ArrayList;
import java.util.Collections;

final class FourItemPreviewDrawer extends PreviewDrawer {
    private static final DrawFilter ANTI_ALIAS_FILTER = new PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

    /**
     * Set and cleared by FourItemAnimatorListener. While it is true, drawPreview draws
     * animatedItem alone, even for an empty folder.
     */
    boolean animating = false;
    /**
     * Scratch transform that is overwritten for each slot in drawPreview and animateIntoPlace, so
     * its values hold only until the next call.
     */
    private ItemTransform currentItem = new ItemTransform(0f, 0f, 0f, 0);
    /**
     * Written by FourItemUpdater on every frame. Its drawable is set in animateIcon.
     */
    ItemTransform animatedItem = new ItemTransform(0f, 0f, 0f, 0);
    private int offsetX;
    private int offsetY;
    private int gridSize;
    private int itemSize;
    /**
     * A start value of -1 makes the first updateLayout with a real height fail the cache check.
     */
    private int layoutHeight = -1;
    private float iconScale = 1.0f;
    private float displayScale = 1.0f;

    FourItemPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    public final void updateLayout(int w, int h) {
        // Both scales are read on every call, before the early return, so computeItemTransform
        // picks up a new preference even when the size is unchanged.
        iconScale = FolderIcon.getScaleFactor(icon.getContext(),icon.getInfo());
        displayScale = PreferenceHelper.getGlobalIconScale(icon.getContext());
        float scale = 0.88f * iconScale;
        final int size = (int) (w * scale);
        // The cache key is the truncated item size plus the height. At scale 0.88, w 100 and w 101
        // both give 88, so the second call returns early.
        if (itemSize == size && layoutHeight == h) {
            return;
        }

        DeviceProfile profile = DeviceConfig.getInstance().getGridConfig().getDeviceProfile();

        itemSize = size;
        layoutHeight = h;
        // Grid side: the ring's icon size minus the padding on both sides, scaled like the items.
        gridSize = (int) ((FolderRing.iconSize - FolderRing.iconPadding * 2) * scale);
        // Centres the grid across a span equal to the height h.
        offsetX = (layoutHeight - gridSize) / 2;
        offsetY = (int) (FolderRing.iconPadding * scale);
        // The profile offset is subtracted as is, not multiplied by scale.
        offsetY -= profile.folderPreviewOffsetY;
    }

    /**
     * Gives a slot's top-left corner and scale in grid coordinates, before offsetX and offsetY are
     * added. A non-null transform is filled in and returned instead of a new one.
     */
    private ItemTransform computeItemTransform(int position, ItemTransform transform) {
        float pairSize = 2 * itemSize;
        float gridSpan = gridSize * 1.0f;
        float columnGap = 0.01f;
        // Two items across fill the grid. For example, gridSize 100 and itemSize 80 give scale
        // 0.625, which is a 50-pixel cell.
        float scale = gridSpan / pairSize;
        float x, y;

        if (position < 4) {
            int column = position % 2;
            int row = position / 2;
            y = row * (itemSize * scale) + icon.getPaddingTop();
            // Raises the rows by a share of the padding that shrinks as iconScale and displayScale
            // grow. With both at 1 the factor is 0.65.
            y -= (FolderRing.iconPadding)*(1.5f - iconScale*0.85f*displayScale);
            // The second column adds a gap of 0.01 * itemSize. In the example above, column 1
            // starts at 50.8 instead of 50.
            x = column * ((scale + columnGap) * itemSize);
        } else {
            // Every slot from 4 up gets the same centred place at the grid's scale.
            x = (gridSize - itemSize * scale) / 2;
            y = (gridSize - itemSize * scale) / 2 + icon.getPaddingTop() / 2;
        }

        if (transform == null) {
            return new ItemTransform(x, y, scale, 255);
        } else {
            transform.x = x;
            transform.y = y;
            transform.scale = scale;
            transform.overlayAlpha = 255;
        }

        return transform;
    }

    @Override
    public final void animateIcon(Drawable drawable, int duration,
            AnimatorListenerAdapter listener) {
        computeDrawingParams(drawable);

        // The end point is slot 0, the top-left cell.
        ItemTransform itemTransform = computeItemTransform(0, null);
        // The start centres the drawable at its intrinsic size. The subtraction and halving use
        // integer arithmetic, so gridSize 101 and width 48 give 26, not 26.5.
        float fromX = (gridSize - drawable.getIntrinsicWidth()) / 2;
        float fromY = (gridSize - drawable.getIntrinsicHeight()) / 2 + icon.getPaddingTop() / 2;
        // Set before start, so the first frame drawn while animating already has a drawable.
        animatedItem.drawable = drawable;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.addUpdateListener(new FourItemUpdater(this, fromX, itemTransform, fromY));
        animator.addListener(new FourItemAnimatorListener(this, listener));
        animator.setDuration(duration);
        animator.start();
    }

    @Override
    public final void animateIntoPlace(DragLayer dragLayer, DragView dragView,
            Rect from, Rect finalRect, float scaleRelativeToDragLayer,
            int sidePadding, Runnable onCompleteRunnable) {
        final int[] finalPos = new int[2];

        // sidePadding is passed in as the slot number.
        currentItem = computeItemTransform(sidePadding, currentItem);

        // Adds the same offsets drawItem applies, which puts the slot in icon coordinates.
        currentItem.x += offsetX;
        currentItem.y += offsetY;

        // Slot centre: the top-left corner plus half the scaled item side.
        float center = (currentItem.x + (currentItem.scale * itemSize) / 2.0f);
        float middle = (currentItem.y + (currentItem.scale * itemSize) / 2.0f);

        finalPos[0] = Math.round(center);
        finalPos[1] = Math.round(middle);

        float finalScale = currentItem.scale;
        // Rounded once in icon space and again after scaling into drag-layer space.
        finalPos[0] = Math.round(finalPos[0] * scaleRelativeToDragLayer);
        finalPos[1] = Math.round(finalPos[1] * scaleRelativeToDragLayer);
        Rect current = finalRect;
        // Offsets finalRect in place, which changes the caller's Rect, so that the drag view's
        // centre lands on the slot centre.
        current.offset(finalPos[0] - dragView.getMeasuredWidth() / 2, finalPos[1] - dragView.getMeasuredHeight() / 2);
        finalScale *= scaleRelativeToDragLayer;

        // The alpha is always 0.5 for this layout, whatever the slot.
        dragLayer.animateView( dragView, from, current, 0.5f,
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

        // Sorts the folder's contents list in place, so the order of that shared list changes. The
        // first items in that order are the ones previewed.
        Collections.sort(items, getItemComparator(icon.getContext()));
        ArrayList previewItems = cellLayout.getViewsForItems(items);

        // Falls back to the layout's own item views when no view maps to a sorted item.
        if(previewItems.size() <= 0){
            previewItems = cellLayout.getItemViews();
        }

        if (animating) {
            computeDrawingParams(animatedItem.drawable);
        } else {
            // Index 1 of getCompoundDrawables is the top drawable, which is the icon above the
            // label.
            Drawable firstIcon = ((TextView) previewItems.get(0)).getCompoundDrawables()[1];
            computeDrawingParams(firstIcon);
        }

        if (!animating) {
            // At most four items are drawn, into slots 0 to 3 in sorted order.
            int count = Math.min(previewItems.size(), 4);
            for (int i = 0; i < count; i++) {
                Drawable drawable = ((TextView) previewItems.get(i)).getCompoundDrawables()[1];
                currentItem = computeItemTransform(i, currentItem);
                currentItem.drawable = drawable;
                drawItem(canvas, currentItem);
            }
        } else {
            drawItem(canvas, animatedItem);
        }
    }

    private void drawItem(Canvas canvas, ItemTransform transform) {
        canvas.save();
        // The extra -2 draws every item two pixels above its computed slot.
        canvas.translate(transform.x + offsetX, transform.y - 2.0f + offsetY);
        canvas.scale(transform.scale, transform.scale);
        Drawable drawable = transform.drawable;

        canvas.setDrawFilter(ANTI_ALIAS_FILTER);

        final Rect tempRect = new Rect();

        if (drawable != null) {
            // The drawable's bounds are saved here and put back after drawing, so the view that
            // owns it keeps its own bounds.
            tempRect.set(drawable.getBounds());
            // Drawn as a square of side itemSize - 5. The canvas scale then shrinks it into its
            // cell.
            drawable.setBounds(0, 0, itemSize - 5, itemSize - 5);
            drawable.setFilterBitmap(true);
            drawable.draw(canvas);
            drawable.clearColorFilter();
            drawable.setFilterBitmap(false);
            drawable.setBounds(tempRect);
        }

        canvas.restore();
    }

    @Override
    public final int getPreviewType() {
        // Layout tag: 2 here, 1 for the three-item drawer and 3 for the nine-item drawer.
        return 2;
    }
}
