/*
 * Splits the page into countX by countY equal cells and places item views on them. An inner
 * container positions each item from its cell, its span and a pixel offset. Cell sizes come from
 * the last onMeasure, so pointToCell, drawing and layout all depend on a measure having run.
 * Free-space search builds a boolean occupancy grid from the items' layout params and scans it for
 * the nearest free region. Drag feedback is drawn in onDraw beneath the items: rings from a list,
 * and drop outlines from a four-slot ring of fades.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.midelor.CellMoveUpdater;
import com.midelor.OutlineFade;

import java.util.ArrayList;

/**
 * A page of the desktop (or the dock): a grid of cells. Items go into its children container at a
 * cell and span; other children fill the page.
 */
public class CellLayout extends FrameLayout {
    /** While false, no drag starts from the desktop. */
    public static boolean dragEnabled = true;
    /**
     * Default grid of 4 by 5 cells, kept until setGridSize changes it.
     */
    int countX = 4;
    int countY = 5;
    /**
     * Set in onMeasure by integer division and zero until the first measure.
     */
    int cellWidth;
    int cellHeight;
    /**
     * The only holder of items: getItemCount, getItemAt and the cell searches look at its
     * children, not at this FrameLayout's own children.
     */
    private final ItemContainer container;
    /**
     * Applied to the container's layer in setHardwareLayers; callers can change it through
     * getLayerPaint.
     */
    private final Paint layerPaint = new Paint();
    /** The accept rings of folders that an app is dragged over. */
    private final ArrayList<FolderRing> folderRings = new ArrayList<FolderRing>();
    /**
     * Set to half-transparent white in the constructor.
     */
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Where a dragged item would land: the newest outline fades in, the ones before fade out. */
    public final Rect[] outlineRects = new Rect[4];
    /**
     * Read by onDraw and scaled by 128, so a full 1.0 draws the outline at half opacity; this
     * class never writes it.
     */
    public final float[] outlineAlphas = new float[4];
    /**
     * Each slot's fade carries that slot's bitmap as its tag, and onDraw skips slots whose tag is
     * null.
     */
    private final OutlineFade[] outlineFades = new OutlineFade[4];
    /**
     * Slot of the newest outline, advanced modulo the array length.
     */
    private int outlineCurrent;
    /** Whether the newest outline is shown (not fading out). */
    private boolean outlineShown;
    /**
     * One paint shared by all slots; its alpha is set again before each bitmap is drawn.
     */
    private final Paint outlinePaint = new Paint();

    public CellLayout(Context context) {
        this(context, null);
    }

    public CellLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CellLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // FrameLayout skips onDraw by default, so without this the rings and outlines would never
        // appear.
        setWillNotDraw(false);
        ringPaint.setColor(0x80FFFFFF);
        for (int i = 0; i < outlineRects.length; i++) {
            // Filled up front so onDraw and the equals check in visualizeDropLocation never meet a
            // null rect.
            outlineRects[i] = new Rect();
            outlineFades[i] = new OutlineFade(this, i);
        }
        container = new ItemContainer(context);
        // MATCH_PARENT lets the container fill the padded area, so its origin is the grid's
        // top-left corner.
        addView(container, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setGridSize(int x, int y) {
        countX = x;
        countY = y;
        // requestLayout travels up to this view too, so the cell sizes are worked out again at the
        // next measure.
        container.requestLayout();
    }

    public View getChildrenContainer() {
        return container;
    }

    void showFolderAccept(FolderRing ring) {
        // A ring already shown is not added twice, so it is drawn only once.
        if (!folderRings.contains(ring)) {
            folderRings.add(ring);
        }
        invalidate();
    }

    void hideFolderAccept(FolderRing ring) {
        folderRings.remove(ring);
        invalidate();
    }

    /** A folder animation ended: no accept ring stays. */
    void finishFolderAnimation() {
        folderRings.clear();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (FolderRing ring : folderRings) {
            // Circle centre is the cell's horizontal middle and half an icon height below the
            // cell's top: paddingLeft 10, cellX 2, cellWidth 100 gives x = 10 + 200 + 50 = 260.
            canvas.drawCircle(getPaddingLeft() + ring.cellX * cellWidth + cellWidth / 2f,
                    getPaddingTop() + ring.cellY * cellHeight + FolderRing.iconSize / 2f, ring.radius, ringPaint);
        }
        for (int i = 0; i < outlineRects.length; i++) {
            Bitmap outline = (Bitmap) outlineFades[i].getTag();
            if (outline != null) {
                outlinePaint.setAlpha((int) (outlineAlphas[i] * 128));
                // A null source rect scales the whole bitmap into the slot's rect.
                canvas.drawBitmap(outline, null, outlineRects[i], outlinePaint);
            }
        }
    }

    /** The dragged item's picture fades in on the cell it would land on (none: null), the last place fades out. */
    void visualizeDropLocation(Bitmap outline, int[] cell) {
        // The rect covers exactly one cell: cell {1, 2} with cells of 100 by 120 and no padding
        // gives Rect(100, 240, 200, 360).
        Rect rect = cell == null ? null : new Rect(getPaddingLeft() + cell[0] * cellWidth, getPaddingTop() + cell[1] * cellHeight,
                getPaddingLeft() + (cell[0] + 1) * cellWidth, getPaddingTop() + (cell[1] + 1) * cellHeight);
        // The same cell as the shown outline: nothing is restarted, so repeated moves within a
        // cell don't flicker.
        if (outlineShown && rect != null && rect.equals(outlineRects[outlineCurrent])) {
            return;
        }
        // an outline already fading out is left to finish, not started again at each move
        if (outlineShown) {
            outlineFades[outlineCurrent].animateOut();
        }
        // A null cell leaves nothing shown, and the next non-null call starts fresh without fading
        // anything out first.
        outlineShown = rect != null;
        if (outlineShown) {
            // With four slots, up to three older outlines can still be fading while the newest
            // fades in; the fifth place reuses the oldest slot.
            outlineCurrent = (outlineCurrent + 1) % outlineRects.length;
            outlineRects[outlineCurrent] = rect;
            outlineFades[outlineCurrent].setTag(outline);
            outlineFades[outlineCurrent].animateIn();
        }
    }

    /** An item slides from a pixel place of this page onto its cell. */
    void animateChildToPosition(final View child, int fromX, int fromY) {
        final LayoutParams lp = (LayoutParams) child.getLayoutParams();
        // While unlocked, ItemContainer.onMeasure stops resetting lp.x and lp.y from the cell, so
        // the offsets CellMoveUpdater writes take effect.
        lp.isLockedToGrid = false;
        ValueAnimator slide = ValueAnimator.ofFloat(0f, 1f).setDuration(200);
        // Start offsets are made grid-relative by subtracting padding, and the end is the cell's
        // origin: fromX 110, paddingLeft 10, cellX 3, cellWidth 80 slides x from 100 to 240.
        slide.addUpdateListener(new CellMoveUpdater(this, lp, fromX - getPaddingLeft(), lp.cellX * cellWidth,
                fromY - getPaddingTop(), lp.cellY * cellHeight, child));
        slide.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Relocking and asking for layout snaps the item to its cell's exact pixels once
                // the slide ends.
                lp.isLockedToGrid = true;
                child.requestLayout();
            }
        });
        slide.start();
    }

    public Paint getLayerPaint() {
        return layerPaint;
    }

    public int getCellHeight() {
        return cellHeight;
    }

    public int getCellWidth() {
        return cellWidth;
    }

    public int getCountX() {
        return countX;
    }

    public int getCountY() {
        return countY;
    }

    public void setHardwareLayers(boolean hardwareLayers) {
        // Only the container gets the layer, so the page's own rings and outlines are drawn
        // outside it.
        container.setLayerType(hardwareLayers ? LAYER_TYPE_HARDWARE : LAYER_TYPE_NONE, layerPaint);
    }

    public void buildChildLayers() {
        container.buildLayer();
    }

    /** Adds an item at its cell; false when the cell is outside the grid. */
    public boolean addViewToCellLayout(View child, int index, int childId, LayoutParams lp, boolean markCells) {
        // A region must lie wholly inside the grid: countX 4, cellX 3, span 2 gives 5 > 4, so the
        // item is refused and not added.
        if (lp.cellX < 0 || lp.cellY < 0 || lp.cellX + lp.cellHSpan > countX || lp.cellY + lp.cellVSpan > countY) {
            return false;
        }
        child.setId(childId);
        // The same lp is kept by the child, so the container later reads its cell and span from
        // it.
        container.addView(child, index, lp);
        return true;
    }

    public void removeItemView(View child) {
        container.removeView(child);
    }

    public int getItemCount() {
        return container.getChildCount();
    }

    public View getItemAt(int index) {
        return container.getChildAt(index);
    }

    /** The item standing on a cell, or null. */
    public View getChildAt(int cellX, int cellY) {
        // Spans count: an item at (1, 1) spanning 2 by 1 also answers for (2, 1). If items
        // overlap, the earliest child wins.
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            if (cellX >= lp.cellX && cellX < lp.cellX + lp.cellHSpan && cellY >= lp.cellY && cellY < lp.cellY + lp.cellVSpan) {
                return child;
            }
        }
        return null;
    }

    /** The cell under a point of this page. */
    public int[] pointToCell(int x, int y) {
        // Points in the padding or past the edge are clamped to the edge cells: with countX 4 and
        // cellWidth 100, x 450 gives 4, clamped to 3. Before the first measure a zero cell size
        // gives 0.
        int cellX = cellWidth == 0 ? 0 : Math.max(0, Math.min(countX - 1, (x - getPaddingLeft()) / cellWidth));
        int cellY = cellHeight == 0 ? 0 : Math.max(0, Math.min(countY - 1, (y - getPaddingTop()) / cellHeight));
        return new int[] {cellX, cellY};
    }

    /** Which cells the items take, leaving out one view (the one being dragged), or none. */
    boolean[][] occupiedCells(View ignore) {
        // Indexed [x][y], so isRegionFree takes the column count from occupied.length.
        boolean[][] occupied = new boolean[countX][countY];
        for (int i = 0; i < container.getChildCount(); i++) {
            View child = container.getChildAt(i);
            if (child == ignore) {
                continue;
            }
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            // Spans reaching past the right or bottom edge are clipped at the grid.
            for (int x = lp.cellX; x < lp.cellX + lp.cellHSpan && x < countX; x++) {
                for (int y = lp.cellY; y < lp.cellY + lp.cellVSpan && y < countY; y++) {
                    occupied[x][y] = true;
                }
            }
        }
        return occupied;
    }

    /** The free cell nearest to the given one, or null when the page is full. */
    public int[] findVacantCell(int cellX, int cellY, View ignore) {
        // Passing the dragged view as ignore makes its own cells count as free; the {-1, -1}
        // no-result becomes null.
        int[] cell = findVacantCell(cellX, cellY, 1, 1, countX, countY, false, null, null, occupiedCells(ignore));
        return cell[0] < 0 ? null : cell;
    }

    /**
     * The free region of spanX by spanY cells whose origin is nearest to (cellX, cellY); {-1, -1}
     * when there is none.
     */
    int[] findVacantCell(int cellX, int cellY, int spanX, int spanY, int xCount, int yCount, boolean ignored,
            int[] result, int[] resultSpan, boolean[][] occupied) {
        // A supplied result array is reused, and reset to -1 so a failed search shows in it.
        int[] best = result != null ? result : new int[2];
        best[0] = -1;
        best[1] = -1;
        long bestDistance = Long.MAX_VALUE;
        int[] origin = new int[2];
        // Only origins where the span fits are tried: yCount 5 and spanY 2 give y from 0 to 3.
        for (int y = 0; y + spanY <= yCount; y++) {
            for (int x = 0; x + spanX <= xCount; x++) {
                // origin is scratch for isRegionFree; the answer is taken from x and y.
                if (!isRegionFree(origin, x, y, spanX, spanY, occupied)) {
                    continue;
                }
                // Squared distance in long arithmetic. Strict < keeps the first region found in
                // row-major order: for target (2, 2), (1, 2) and (3, 2) are both 1 away, and (1,
                // 2) wins.
                long distance = (long) (x - cellX) * (x - cellX) + (long) (y - cellY) * (y - cellY);
                if (distance < bestDistance) {
                    bestDistance = distance;
                    best[0] = x;
                    best[1] = y;
                }
            }
        }
        // The span is echoed only when a region was found.
        if (resultSpan != null && best[0] >= 0) {
            resultSpan[0] = spanX;
            resultSpan[1] = spanY;
        }
        return best;
    }

    /** Whether the region is inside the grid and free; its origin goes into cellXY. */
    boolean isRegionFree(int[] cellXY, int originX, int originY, int spanX, int spanY, boolean[][] occupied) {
        // Bounds come from the array's own dimensions, so a region outside the array is reported
        // as not free rather than indexed.
        if (originX < 0 || originY < 0 || originX + spanX > occupied.length || originY + spanY > occupied[0].length) {
            return false;
        }
        for (int x = originX; x < originX + spanX; x++) {
            for (int y = originY; y < originY + spanY; y++) {
                if (occupied[x][y]) {
                    return false;
                }
            }
        }
        // cellXY is written only on success.
        cellXY[0] = originX;
        cellXY[1] = originY;
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Only the spec's size is used, whatever its mode, less padding on both sides.
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int height = MeasureSpec.getSize(heightMeasureSpec) - getPaddingTop() - getPaddingBottom();
        // Integer division drops leftover pixels: a width of 1001 with countX 4 gives 250 per
        // cell, and 1 pixel goes unused.
        cellWidth = countX == 0 ? 0 : width / countX;
        cellHeight = countY == 0 ? 0 : height / countY;
        // Cell sizes must be set before super measures the container, because
        // ItemContainer.onMeasure reads them.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /** Where an item stands in the grid, and its pixel place there. */
    public static class LayoutParams extends ViewGroup.MarginLayoutParams {
        public int cellX;
        public int cellY;
        public int cellHSpan = 1;
        public int cellVSpan = 1;
        public int x;
        public int y;
        /** False while the item slides: its pixel place is then the animation's. */
        public boolean isLockedToGrid = true;

        public LayoutParams(int cellX, int cellY) {
            this(cellX, cellY, 1, 1);
        }

        public LayoutParams(int cellX, int cellY, int spanX, int spanY) {
            // The MATCH_PARENT size is only a placeholder: measure replaces it with span times
            // cell size.
            super(MATCH_PARENT, MATCH_PARENT);
            this.cellX = cellX;
            this.cellY = cellY;
            cellHSpan = spanX;
            cellVSpan = spanY;
        }
    }

    /** Lays each item out on its cells. */
    private final class ItemContainer extends ViewGroup {
        ItemContainer(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Size always follows the span and the current cell size, even while the item
                // slides.
                lp.width = lp.cellHSpan * cellWidth;
                lp.height = lp.cellVSpan * cellHeight;
                if (lp.isLockedToGrid) {
                    lp.x = lp.cellX * cellWidth;
                    lp.y = lp.cellY * cellHeight;
                }
                child.measure(MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY));
            }
            // The container takes the size of the spec it is given, whatever its children need.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                CellLayout.LayoutParams lp = (CellLayout.LayoutParams) child.getLayoutParams();
                // Offsets are relative to the container, which already sits inside this page's
                // padding.
                child.layout(lp.x, lp.y, lp.x + lp.width, lp.y + lp.height);
            }
        }
    }
}
