/*
 * Draws a folder icon's preview as a three-by-three grid of up to nine items' top icons, and
 * animates one icon into slot 0 or a dropped view into a slot. updateLayout sets itemSize,
 * gridSize and the offsets that computeItemTransform, drawItem and animateIntoPlace read, so it
 * must run before them. NineItemAnimatorListener raises the animating flag for an animation's run
 * and NineItemUpdater moves animatedItem on each frame. While the flag is up, drawPreview draws
 * that icon alone.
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

final class NineItemPreviewDrawer extends PreviewDrawer {
    private static final DrawFilter ANTI_ALIAS_FILTER = new PaintFlagsDrawFilter(
            0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    /**
     * Toggled by NineItemAnimatorListener. While it is true, drawPreview skips the grid and draws
     * only animatedItem.
     */
    boolean animating = false;
    private ItemTransform currentItem = new ItemTransform(0f, 0f, 0f, 0);
    private int offsetX;
    private int offsetY;
    private int gridSize;
    private int itemSize;
    /**
     * Updated each frame by NineItemUpdater. Its drawable is set by animateIcon.
     */
    ItemTransform animatedItem = new ItemTransform(0f, 0f, 0f, 0);
    /**
     * -1 forces the first updateLayout with a real height past the cache check.
     */
    private int layoutHeight = -1;
    private float iconScale = 1.0f;
    private float displayScale = 1.0f;

    NineItemPreviewDrawer(FolderIcon icon) {
        super(icon);
    }

    @Override
    public final void updateLayout(int w, int h) {
        // Read before the early return, so a changed icon-scale preference still reaches
        // computeItemTransform.
        iconScale = FolderIcon.getScaleFactor(icon.getContext(),icon.getInfo());
        displayScale = PreferenceHelper.getGlobalIconScale(icon.getContext());
        float scale = 0.88f * iconScale;
        final int size = (int) (w * scale);
        // A width change that truncates to the same item size, with an unchanged height, keeps the
        // old layout.
        if (itemSize == size && layoutHeight == h) {
            return;
        }

        DeviceProfile dp = DeviceConfig.getInstance().getGridConfig().getDeviceProfile();

        itemSize = size;
        layoutHeight = h;
        // Grid side: the ring icon minus padding on both sides, times the item scale.
        gridSize = (int) ((FolderRing.iconSize - FolderRing.iconPadding * 2) * scale);
        // Centres the grid horizontally within a span of h.
        offsetX = (layoutHeight - gridSize) / 2;
        offsetY = (int) (FolderRing.iconPadding * scale);

        // The profile's offset is subtracted without scaling.
        offsetY -= dp.folderPreviewOffsetY;
    }

    /**
     * Gives a slot's top-left corner and scale, before the drawer offsets. A non-null transform is
     * reused and returned.
     */
    private ItemTransform computeItemTransform(int position, ItemTransform transform) {
        float x, y;
        float rowSize = 3 * itemSize;

        // Three items across fill the grid. For example, gridSize 90 and itemSize 60 give scale
        // 0.5, which is a 30-pixel cell.
        float scale = (gridSize * 1.0f) / rowSize;

        if (position < 9) {
            int column = position % 3; // 0, 1, 2
            // Position 5 is column 2, row 1, which gives x 60 and y 30 plus top padding, minus the
            // lift below.
            int row = position / 3; // 0, 1, 2
            x = itemSize * scale * column;
            y = row * (itemSize * scale) + icon.getPaddingTop();
            // Raises the rows by iconPadding times a factor that is 0.65 when both scales are 1.
            y -= (FolderRing.iconPadding)*(1.5f - iconScale*0.85f*displayScale);
        } else {
            // Every slot from 9 up shares one centred place.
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
    public final void animateIcon(Drawable d, int duration,
            AnimatorListenerAdapter listener) {
        computeDrawingParams(d);

        // The animation ends at slot 0, the top-left cell.
        ItemTransform itemTransform = computeItemTransform(0, null);
        // Integer arithmetic: an odd difference loses its half pixel before the value becomes a
        // float.
        float fromX = (gridSize - d.getIntrinsicWidth()) / 2;
        float fromY = (gridSize - d.getIntrinsicHeight()) / 2
                + icon.getPaddingTop() / 2;
        // Must be set before start, since every frame drawn while animating uses it.
        animatedItem.drawable = d;
        ValueAnimator va = ValueAnimator.ofFloat(0f, 1f);
        va.addUpdateListener(new NineItemUpdater(this, fromX, itemTransform, fromY));
        va.addListener(new NineItemAnimatorListener(this, listener));
        va.setDuration(duration);
        va.start();
    }

    @Override
    public final void animateIntoPlace(DragLayer dragLayer, DragView d,
            Rect from, Rect finalRect, float scaleRelativeToDragLayer,
            int index, Runnable onCompleteRunnable) {
        final int[] finalPos = new int[2];

        // index is the slot the dragged view is placed into.
        currentItem = computeItemTransform(index, currentItem);

        // The same offsets drawItem adds, giving icon coordinates.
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
        // Changes the caller's Rect in place, centring the drag view on the slot.
        finalRect.offset(finalPos[0] - d.getMeasuredWidth() / 2, finalPos[1]
                - d.getMeasuredHeight() / 2);
        finalScale *= scaleRelativeToDragLayer;

        // Every slot ends at half alpha.
        float finalAlpha = 0.5f;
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

        // Reorders the folder's shared contents list in place. The first nine in this order fill
        // the grid.
        Collections.sort(items, getItemComparator(icon.getContext()));
        ArrayList previewItems = cellLayout.getViewsForItems(items);

        // When no view matches a sorted item, the layout's own item views are used instead.
        if(previewItems.size() <= 0){
            previewItems = cellLayout.getItemViews();
        }

        if (animating) {
            computeDrawingParams(animatedItem.drawable);
        } else {
            // Drawable index 1 is the top compound drawable.
            Drawable firstIcon = ((TextView) previewItems.get(0)).getCompoundDrawables()[1];
            computeDrawingParams(firstIcon);
        }

        if (!animating) {
            // Draws up to nine items, row by row, into slots 0 to 8.
            int count = Math.min(previewItems.size(), 9);
            for (int i = 0; i < count; i++) {
                Drawable d = ((TextView) previewItems.get(i)).getCompoundDrawables()[1];
                currentItem = computeItemTransform(i, currentItem);
                currentItem.drawable = d;
                drawItem(canvas, currentItem);
            }
        } else {
            drawItem(canvas, animatedItem);
        }
    }

    private void drawItem(Canvas canvas, ItemTransform transform) {
        canvas.save();
        // No vertical nudge here: items sit exactly at their slot.
        canvas.translate(transform.x + offsetX, transform.y + offsetY);
        canvas.scale(transform.scale, transform.scale);
        Drawable d = transform.drawable;

        canvas.setDrawFilter(ANTI_ALIAS_FILTER);

        if (d != null) {
            // Each icon is drawn as a square of side itemSize - 2 before the canvas scale applies.
            d.setBounds(0, 0, itemSize - 2, itemSize - 2);
            d.setFilterBitmap(true);
            d.draw(canvas);
            d.clearColorFilter();
            d.setFilterBitmap(false);
        }

        canvas.restore();
    }

    @Override
    public final int getPreviewType() {
        // Layout tag 3; the other drawers use 1 and 2.
        return 3;
    }
}
