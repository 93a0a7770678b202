/*
 * Shows the all-apps grid and drives section fast scrolling over it. A scrollbar touch fraction is
 * mapped to a section from the AppsList. The view then snaps to that section's row in ten steps
 * posted through scrollRunnable, and highlights or fades the section's visible item views. Every
 * view it touches is kept in attachedViews so the later reset methods can undo the change.
 * onUpdateScrollbar keeps the scrollbar thumb in step with scrolling, letting a detached thumb
 * glide back to its true place. The adapter must be an AppsGridAdapter, and setGridProfile must
 * supply a nonzero column count before any scroll info can be found.
 */
package com.midelor.allapps;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.BaseRecyclerView;
import com.midelor.GridProfile;
import com.midelor.DimenIds;
import com.midelor.LayoutDirectionUtils;
import com.midelor.ScrollInfo;
import com.midelor.ViewAnimations;

import java.util.ArrayList;
import java.util.List;

public class AllAppsRecyclerView extends BaseRecyclerView {

    /**
     * Drawable faded in or out by {@link #updateIndicator()}.
     */
    private FadeDrawable indicatorDrawable;

    /**
     * Indicator top padding.
     */
    private int indicatorTop;

    private final int offsetX;

    private final int offsetY;

    /**
     * Data source.
     */
    private AppsList dataProvider;

    /**
     * Info used for fast scrolling.
     */
    private ScrollInfo scrollInfo = new ScrollInfo();

    /**
     * Number of columns in the grid.
     */
    private int columnCount;

    private int spanCount = 2;

    /**
     * Posted by scrollToPositionAtProgress and removed again before each repost, so at most one
     * snap is queued at a time.
     */
    Runnable scrollRunnable = new ScrollRunnable(this);

    /**
     * Views whose state was changed while fast scrolling.
     */
    ArrayList<View> attachedViews = new ArrayList<View>();

    /**
     * Section we are currently at.
     */
    Section currentSection;

    /**
     * Adapter position of the current section.
     */
    int currentSectionPosition;

    /**
     * Mirrors the last value given to setFastScrolling.
     */
    boolean fastScrollActive;

    /**
     * Per-frame scroll deltas for the snap to a section; the array length is the number of frames,
     * ten.
     */
    final int[] scrollSteps = new int[10];

    /**
     * Reset to 0 each time scrollSteps is refilled, just before scrollRunnable is posted.
     */
    int nextScrollStep;

    /**
     * While false, dispatchTouchEvent returns false without passing the event to the superclass.
     */
    private boolean touchEnabled = true;

    public AllAppsRecyclerView(Context context) {
        this(context, null);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        this(context, attrs, defStyle, 0);
    }

    public AllAppsRecyclerView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle);

        offsetX = 0;
        offsetY = 0;

        final Resources res = getResources();
        // Thumb detaching is turned on only with the scrollbar, so onUpdateScrollbar's
        // detached-thumb branch can run only then.
        if (scrollbarEnabled) {
            this.scrollbar.enableThumbDetach();
        }
        // The indicator's top edge in pixels; layoutIndicator places the drawable's bounds from
        // here downward.
        indicatorTop = res.getDimensionPixelSize(DimenIds.indicatorTop);

        addOnScrollListener(new ScrollListener(this));
    }

    public final void setAppsList(AppsList dataProvider) {
        this.dataProvider = dataProvider;
    }

    /**
     * Sizes the recycled-view pool per view type. App icons keep a full screen of holders, for
     * example 5 rows by 4 columns gives 20. Recent icons and type 8 keep one row's worth, section
     * breaks keep one per row, and the remaining listed types keep one each. columnCount also
     * gates updateScrollInfo and onUpdateScrollbar: while it is 0, no scroll info is found and the
     * thumb is hidden.
     */
    public final void setGridProfile(GridProfile profile) {
        columnCount = profile.allAppsColumns;
        int rowCount = profile.allAppsRows;

        RecyclerView.RecycledViewPool pool = getRecycledViewPool();
        pool.setMaxRecycledViews(3, 1);
        pool.setMaxRecycledViews(4, 1);
        pool.setMaxRecycledViews(5, 1);
        pool.setMaxRecycledViews(AdapterItem.APP_ICON, rowCount * columnCount);
        pool.setMaxRecycledViews(AdapterItem.RECENT_ICON, columnCount);
        pool.setMaxRecycledViews(8, columnCount);
        pool.setMaxRecycledViews(AdapterItem.SECTION_BREAK, rowCount);
        pool.setMaxRecycledViews(6, 1);
        pool.setMaxRecycledViews(7, 1);
    }

    public final void setSpanCount(int spanCount) {
        this.spanCount = spanCount;
    }

    /**
     * Reattaches a detached thumb so it follows the scroll position again, then jumps the list to
     * its first item.
     */
    public final void resetScrollbar() {
        if (scrollbarEnabled) {
            if (scrollbar.isThumbDetached()) scrollbar.reattachThumb();
        }
        scrollToPosition(0);
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
    }

    /**
     * Clips the children to the background padding.
     */
    @Override
    protected void dispatchDraw(Canvas canvas) {

        // Keeps children from drawing into the background padding.
        canvas.clipRect(backgroundPadding.left,
                backgroundPadding.top,
                getWidth() - backgroundPadding.right,
                getHeight() - backgroundPadding.bottom);

        super.dispatchDraw(canvas);
    }

    /**
     * Draw indicator if necessary.
     */
    @Override
    public void onDraw(Canvas canvas) {
        // Skips drawing while the indicator is fully transparent. The clip uses the same padding
        // rectangle as dispatchDraw.
        if (indicatorDrawable != null && indicatorDrawable.getAlpha() > 0) {
            canvas.clipRect(backgroundPadding.left, backgroundPadding.top,
                    getWidth() - backgroundPadding.right,
                    getHeight() - backgroundPadding.bottom);
            indicatorDrawable.draw(canvas);
        }

        super.onDraw(canvas);
    }

    /**
     * Indicator is a drawable we manage.
     */
    @Override
    protected boolean verifyDrawable(Drawable who) {
        // Lets the invalidateSelf calls from FadeDrawable, whose callback is this view, invalidate
        // it.
        return who == indicatorDrawable || super.verifyDrawable(who);
    }

    /**
     * Reposition indicator.
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The indicator is centered on the measured width, so its bounds must be recomputed after
        // every size change.
        layoutIndicator();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The view registers itself as its own item touch listener.
        addOnItemTouchListener(this);
    }

    /**
     * Show or hide indicator.
     */
    public final void updateIndicator() {
        // setAppsList must be called first, because this and the fast-scroll and scrollbar
        // methods use dataProvider without a null check.
        resetScrollbar();
        // The indicator is created lazily at alpha 0, so fadeIn animates up from transparent. Its
        // callback is this view, and it is laid out at once because onSizeChanged may already have
        // run.
        boolean shouldIndicate = dataProvider.shouldShowIndicator();
        if (shouldIndicate) {
            if (indicatorDrawable == null) {
                indicatorDrawable = new FadeDrawable(getContext());
                indicatorDrawable.setAlpha(0);
                indicatorDrawable.setCallback(this);
                layoutIndicator();
            }

            indicatorDrawable.fadeIn();
        } else {
            if (indicatorDrawable != null) {
                indicatorDrawable.fadeOut();
            }
        }
    }

    /**
     * Maps a touch fraction on the scrollbar to a section, starts the snap
     * scroll towards it and returns its name.
     */
    @Override
    public final String scrollToPositionAtProgress(float relativePos) {
        // With no rows there is nothing to scroll to, so the name is empty and no state changes.
        if (dataProvider.getRowCount() == 0) {
            return "";
        }

        // Stops any fling first, so the snap steps below start from a still scroll position.
        stopScroll();
        List<FastScrollItem> sections = dataProvider.getFastScrollerSections();
        // Pick the section matching this position
        FastScrollItem match = sections.get(0);
        // Keeps the last section whose touchFraction is at most relativePos, so sections must be
        // in rising fraction order, and at least one must exist. With fractions 0, 0.3 and 0.6, a
        // relativePos of 0.45 picks the second. The first section is chosen even if its fraction
        // is above relativePos.
        for (int i = 1; i < sections.size(); i++) {
            FastScrollItem section = sections.get(i);
            if (section.touchFraction > relativePos) {
                break;
            } else {
                match = section;
            }
        }

        // On a section change, the old section's views are faded back and highlights are cleared.
        // On the first call currentSection is null, so applyItemState returns at once.
        if (currentSection != match.section) {
            applyItemState(
                    currentSectionPosition,
                    true,
                    true // animate
            );
            resetAttachedViews();
        }
        currentSectionPosition = match.targetItem.position;
        currentSection = match.section;

        updateScrollInfo(scrollInfo);
        // Drops any snap still queued, so two runs never step the list at the same time.
        removeCallbacks(scrollRunnable);
        int scrollTop = getScrollTop(scrollInfo);
        int rowHeight = scrollInfo.itemHeight;
        AdapterItem item = dataProvider.getAdapterItems().get(currentSectionPosition);
        int targetTop;
        // Non-icon items target the very top. Icon rows target rowIndex times the row height, plus
        // the top padding for any row after the first. For example, row 3 with 100 px rows and 20
        // px padding gives 320.
        if (item.viewType != AdapterItem.APP_ICON && item.viewType != AdapterItem.RECENT_ICON && item.viewType != 8) {
            targetTop = 0;
        } else {
            int paddingTop = item.rowIndex > 0 ? getPaddingTop() : 0;
            targetTop = item.rowIndex * rowHeight + paddingTop;
        }
        // Split the remaining distance into equal steps for the snap animation.
        int frameCount = scrollSteps.length;
        for (int i = 0; i < frameCount; i++) {
            // Every step is the same integer share. A 320 px distance gives 32 per step, while -95
            // gives -9 per step, which adds up to -90.
            scrollSteps[i] = (targetTop - scrollTop) / frameCount;
        }
        nextScrollStep = 0;
        // The first step runs on the next animation frame.
        postOnAnimation(scrollRunnable);

        highlightSectionViews(currentSectionPosition);
        applyItemState(currentSectionPosition, false, true);
        return match.sectionName;
    }

    /**
     * Scrolls to the section with the given name and returns it, or null if none matches.
     */
    @Override
    public final String scrollToSection(String letter) {
        // Finds the first section whose name equals letter and reuses the progress path with that
        // section's touchFraction. A null letter never matches, so null is returned.
        List<FastScrollItem> sectionsForLetter = dataProvider.getFastScrollerSections();
        if (sectionsForLetter != null) {
            for (int i = 0; i < sectionsForLetter.size(); i++) {
                FastScrollItem match = sectionsForLetter.get(i);
                // Pick the section with this name
                if (match.sectionName.equals(letter)) {
                    scrollToPositionAtProgress(match.touchFraction);
                    return match.sectionName;
                }
            }
        }

        return null;
    }

    /**
     * Return a list of letters that would be good to show for the fast scroller.
     */
    @Override
    public final String[] getSectionNames() {
        List<FastScrollItem> sectionsForLetter = dataProvider.getFastScrollerSections();
        if (sectionsForLetter != null) {
            ArrayList<String> letters = new ArrayList<String>();
            for (int i = 0; i < sectionsForLetter.size(); i++) {
                FastScrollItem section = sectionsForLetter.get(i);
                // Skips null and empty names and the one reserved separator name.
                if (section.sectionName != null && !section.sectionName.equals("")
                        && !section.sectionName.equals("\u2219")) {
                    letters.add(section.sectionName);
                }
            }
            return letters.toArray(new String[letters.size()]);
        }

        // A null section list yields an empty array rather than null.
        return new String[0];
    }

    @Override
    public final void onFastScrollCompleted() {
        // Highlights are removed, but the views stay in attachedViews; only resetViewStates
        // empties the list. With currentSection null, the next fast scroll treats any section as a
        // new one.
        super.onFastScrollCompleted();
        resetAttachedViews();
        currentSectionPosition = -1;
        currentSection = null;
    }

    /**
     * Re-applies the highlight to the current section.
     */
    @Override
    public final void refreshSectionViews() {
        // Has no effect once onFastScrollCompleted has cleared currentSection.
        highlightSectionViews(currentSectionPosition);
    }

    @Override
    public final void onUpdateScrollbar(int delta) {

        // An offset of (-1, -1) hides the thumb. That is used when there are no items or columns,
        // no icon row is visible, or there is no scrollable height.
        if (!scrollbarEnabled) return;
        if (dataProvider.getAdapterItems().isEmpty() || columnCount == 0) {
            scrollbar.setThumbOffset(-1, -1);
            return;
        }

        int rowCount = dataProvider.getRowCount();
        updateScrollInfo(scrollInfo);
        int rowAtPosition = scrollInfo.rowIndex;
        if (rowAtPosition < 0) {
            scrollbar.setThumbOffset(-1, -1);
            return;
        }

        int totalHeight = getAvailableScrollBarHeight();
        // The overridden getAvailableScrollHeight adds the adapter's extra row height to the base
        // height.
        int scrollHeight = getAvailableScrollHeight(dataProvider.getRowCount(), scrollInfo.itemHeight);
        if (scrollHeight <= 0) {
            scrollbar.setThumbOffset(-1, -1);
            return;
        }

        int progress = getScrollTop(scrollInfo);
        // Maps the scroll position onto the track. A progress of 500 out of 2000 gives 0.25, so on
        // an 800 px track handleY is the top padding plus 200.
        float rowPos = (float) progress / scrollHeight;
        int handleY = backgroundPadding.top + (int) (totalHeight * rowPos);


        if (scrollbar.isThumbDetached()) {

            // The thumb sits on the left edge in right-to-left layouts and on the right edge
            // otherwise.
            int handleX = LayoutDirectionUtils.isRtl(getResources())
                    ? backgroundPadding.left : (getWidth() - backgroundPadding.right - scrollbar.getThumbWidth());

            // While dragging, the thumb follows the finger rather than the scroll position.
            if (scrollbar.isDraggingThumb()) {
                scrollbar.setThumbOffset(handleX, (int) scrollbar.getLastTouchY());
            } else {
                final int thumbY = scrollbar.getThumbOffset().y;

                final int diffY = handleY - thumbY;
                // The thumb moves only when the scroll heads toward where it belongs. The step is
                // scaled by the space left, and the target acts as a cap. For example, delta -10,
                // thumbY 300 and handleY 200 give diff -15 and a y of 285.
                if (diffY * delta > 0.0f) {
                    int y;
                    if (delta < 0) {
                        int diff = (int) (((float) (delta * thumbY)) / handleY);
                        y = thumbY + Math.max(diff, diffY);
                    } else {
                        int diff = (int) (((float) (delta * (totalHeight - thumbY))) /
                                (totalHeight - handleY));
                        y = thumbY + Math.min(diff, diffY);
                    }
                    // Keeps the thumb within the track height.
                    y = Math.max(0, Math.min(totalHeight, y));

                    scrollbar.setThumbOffset(handleX, y);
                    // Once the thumb reaches its true position, it is reattached and tracks the
                    // scroll directly again.
                    if (handleY == y) {
                        scrollbar.reattachThumb();
                    }
                } else {
                    // Keeps the vertical offset but refreshes the horizontal edge.
                    scrollbar.setThumbOffset(handleX, thumbY);
                }
            }
        } else {
            // The base class positions an attached thumb from the scroll info.
            syncScrollbarToScroll(scrollInfo, rowCount);
        }
    }

    /**
     * Highlights the views of the current section starting at the given position.
     */
    final void highlightSectionViews(int pos) {
        // Also passes the section to the adapter. Positions pos up to pos + end - 1 are checked,
        // and those without a bound holder (off screen) are skipped. Each view is added to
        // attachedViews only once.
        if (currentSection == null) return;

        AppsGridAdapter adapter = (AppsGridAdapter) getAdapter();
        adapter.setCurrentSection(currentSection);
        int start = currentSection.start;
        int end = start + currentSection.count;
        RecyclerView.ViewHolder holder;

        for (int i = 0; i < end; i++) {
            if ((holder = findViewHolderForAdapterPosition(pos + i)) != null) {
                ViewAnimations.setHighlighted(holder.itemView, true, true);
                if (!attachedViews.contains(holder.itemView)) {
                    attachedViews.add(holder.itemView);
                }
            }
        }
    }

    /**
     * Apply states to current section.
     */
    private void applyItemState(int pos, boolean invisible, boolean animate) {
        // invisible is passed to setFaded. Touched views are tracked the same way as in
        // highlightSectionViews.
        if (currentSection == null) return;
        int start = currentSection.start;
        int end = start + currentSection.count;
        RecyclerView.ViewHolder holder;
        for (int i = 0; i < end; i++) {
            if ((holder = findViewHolderForAdapterPosition(pos + i)) != null) {
                ViewAnimations.setFaded(holder.itemView, invisible, animate);
                if (!attachedViews.contains(holder.itemView)) {
                    attachedViews.add(holder.itemView);
                }
            }
        }
    }

    /**
     * Returns every tracked view to its resting state and stops tracking it.
     */
    void resetViewStates() {
        // Removes highlights with animation and calls setFaded with true without animation, then
        // empties the list, ending the tracking.
        int size = attachedViews.size();
        for (int i = 0; i < size; i++) {
            View view = attachedViews.get(i);
            ViewAnimations.setHighlighted(view, false, true);
            ViewAnimations.setFaded(view, true, false);
        }
        attachedViews.clear();
    }

    /**
     * Removes the highlight from all tracked views.
     */
    private void resetAttachedViews() {
        // The list is left intact, so the same views can be restored later by resetViewStates.
        int count = attachedViews.size();
        for (int i = 0; i < count; i++) {
            ViewAnimations.setHighlighted(attachedViews.get(i), false, true);
        }
    }

    /**
     * Show differently when we are fast scrolling.
     */
    @Override
    public final void setFastScrolling(boolean fastScrolling, boolean animate) {
        // Passes the flag to the adapter, which must be an AppsGridAdapter, and records it.
        AppsGridAdapter adapter = (AppsGridAdapter) getAdapter();
        adapter.setFastScrolling(fastScrolling, animate);
        fastScrollActive = fastScrolling;
    }

    /**
     * Fills in row index, row top offset and item height of the first visible app row,
     * or -1 for each if there is none.
     */
    private void updateScrollInfo(ScrollInfo info) {
        // Starts every field at -1, so callers can detect no match by checking for rowIndex < 0.
        info.rowIndex = -1;
        info.rowTopOffset = -1;
        info.itemHeight = -1;

        List<AdapterItem> items = dataProvider.getAdapterItems();
        if (items.isEmpty() || columnCount == 0) {
            return;
        }

        int childCount = getChildCount();
        int visibleRow = -1;
        int viewType;
        AdapterItem item;
        View child;

        // Uses the first child in layout order that has an adapter position and is an app or
        // recent icon; type 8 items are not considered here. rowTopOffset is the child's decorated
        // top minus the adapter's row height for that row index.
        for (int i = 0; i < childCount; i++) {
            child = getChildAt(i);
            visibleRow = getChildAdapterPosition(child);
            if (visibleRow != -1) {
                item = items.get(visibleRow);
                viewType = item.viewType;
                if (viewType == AdapterItem.APP_ICON || viewType == AdapterItem.RECENT_ICON) {
                    info.rowIndex = item.rowIndex;
                    info.rowTopOffset = getLayoutManager().getDecoratedTop(child) - getRowHeight(info.rowIndex);
                    info.itemHeight = child.getHeight();
                    break;
                }
            }
        }
    }

    /**
     * Adds the adapter's height for all items.
     */
    @Override
    protected final int getAvailableScrollHeight(int rowOffset, int rowHeight) {
        // Adds the adapter's row height looked up at the item count to the base class height.
        return super.getAvailableScrollHeight(rowOffset, rowHeight)
                + getRowHeight(dataProvider.getAdapterItems().size());
    }

    /**
     * Returns the height the adapter reports for the given row.
     */
    private int getRowHeight(int position) {
        // Requires the adapter to be an AppsGridAdapter.
        AppsGridAdapter adapter = (AppsGridAdapter) getAdapter();
        return adapter.getRowHeight(position);
    }

    /**
     * Position the indicator.
     */
    private void layoutIndicator() {
        if (indicatorDrawable == null) return;

        // Centers the indicator horizontally. For example, a width of 1080 and an intrinsic width
        // of 200 give bounds from 440 to 640, starting at indicatorTop.
        int left = (getMeasuredWidth() - indicatorDrawable.getIntrinsicWidth()) / 2;
        indicatorDrawable.setBounds(left, indicatorTop, left + indicatorDrawable.getIntrinsicWidth(),
                indicatorTop + indicatorDrawable.getIntrinsicHeight());
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        return touchEnabled ? super.dispatchTouchEvent(ev) : false;
    }

    /**
     * This and the background, padding and scroll overrides below only pass through to the
     * superclass.
     */
    @Override
    public void setBackground(Drawable background) {
        super.setBackground(background);
    }

    @Override
    @Deprecated
    public void setBackgroundDrawable(Drawable background) {
        super.setBackgroundDrawable(background);
    }

    @Override
    public void setBackgroundColor(int color) {
        super.setBackgroundColor(color);
    }

    @Override
    public void setBackgroundResource(int resid) {
        super.setBackgroundResource(resid);
    }

    @Override
    public void setBackgroundTintList(ColorStateList tint) {
        super.setBackgroundTintList(tint);
    }

    @Override
    public void setBackgroundTintMode(PorterDuff.Mode tintMode) {
        super.setBackgroundTintMode(tintMode);
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
    }

    @Override
    public boolean canScrollVertically(int direction) {
        return super.canScrollVertically(direction);
    }
}
