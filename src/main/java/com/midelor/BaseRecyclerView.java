/*
 * Abstract RecyclerView that draws its own fast-scroll thumb and registers itself as its own
 * item-touch listener. syncScrollbarToScroll sets the thumb position by mapping scroll progress
 * onto the track between the background paddings, and onDraw paints the thumb only when it is
 * enabled and placed. A touch near the end edge (the right edge, or the left in RTL) starts a
 * drag. During the drag, the finger's Y is turned into a 0–1 fraction for
 * scrollToPositionAtProgress until the finger lifts or the gesture is cancelled. Subclasses handle
 * sections, scrolling and fast-scroll visuals, and listeners are told when scrolling becomes idle.
 */
package com.midelor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.midelor.allapps.AppsList;
import com.midelor.settings.SettingsData;
import com.midelor.ui.RulerView;

import java.util.ArrayList;

/**
 * The drawer's app list with its fast-scroll bar: dragging the thumb at the list's edge scrolls
 * to the section under the finger.
 */
public abstract class BaseRecyclerView extends RecyclerView implements RecyclerView.OnItemTouchListener {
    /** The fast-scroll thumb: where it is, and whether it follows the finger or the list. */
    public final class Scrollbar {
        /**
         * (-1, -1) means not placed; onDraw skips the thumb while x is negative.
         */
        final Point thumbOffset = new Point(-1, -1);
        final int thumbWidth;
        final int thumbHeight;
        /**
         * Set only by enableThumbDetach; only then does a drag mark the thumb detached.
         */
        boolean canDetach;
        boolean detached;
        boolean dragging;
        float lastTouchY;

        Scrollbar(float density) {
            // 6 dp by 48 dp, for example 12 by 96 px at density 2; the int casts drop any
            // fraction.
            thumbWidth = (int) (6 * density);
            thumbHeight = (int) (48 * density);
        }

        public void enableThumbDetach() {
            canDetach = true;
        }

        public boolean isThumbDetached() {
            return detached;
        }

        public void reattachThumb() {
            detached = false;
        }

        public void setThumbOffset(int x, int y) {
            thumbOffset.set(x, y);
            // invalidate() belongs to the enclosing list, so moving the thumb repaints the list.
            invalidate();
        }

        public int getThumbWidth() {
            return thumbWidth;
        }

        public boolean isDraggingThumb() {
            return dragging;
        }

        public float getLastTouchY() {
            return lastTouchY;
        }

        public Point getThumbOffset() {
            return thumbOffset;
        }
    }

    /**
     * setup() overwrites this from the settings.
     */
    protected boolean scrollbarEnabled = true;
    protected final Rect backgroundPadding = new Rect();
    protected final Scrollbar scrollbar;
    private final Paint thumbPaint = new Paint();
    private final ArrayList<ScrollStateListener> scrollStateListeners = new ArrayList<>();
    private RulerView rulerView;

    public BaseRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        scrollbar = new Scrollbar(getResources().getDisplayMetrics().density);
        thumbPaint.setColor(0x99888888);
    }

    /**
     * Called during drags with a fraction clamped to 0–1; the returned string is not used here.
     */
    public abstract String scrollToPositionAtProgress(float touchFraction);

    public abstract String scrollToSection(String sectionName);

    public abstract String[] getSectionNames();

    public abstract void refreshSectionViews();

    public abstract void onUpdateScrollbar(int dy);

    public abstract void setFastScrolling(boolean fastScrolling, boolean animate);

    public abstract void setAppsList(AppsList apps);

    public abstract void setGridProfile(GridProfile grid);

    /** Ends a thumb drag. */
    public void onFastScrollCompleted() {
        // Dragging is cleared before the subclass is told, with animation, that fast scrolling
        // ended.
        scrollbar.dragging = false;
        setFastScrolling(false, true);
    }

    /** Scroll range of the rows that don't fit. */
    protected int getAvailableScrollHeight(int rowCount, int rowHeight) {
        // Content height minus view height: 10 rows of 100 px with 20 px top and bottom padding in
        // a 600 px view leave 440 px; the result is zero or negative when everything fits.
        return getPaddingTop() + rowCount * rowHeight + getPaddingBottom() - getHeight();
    }

    /** Track length of the thumb. */
    protected int getAvailableScrollBarHeight() {
        // Subtracting the thumb height stops the thumb's bottom at the bottom padding: a 600 px
        // view with no padding and a 96 px thumb gives 504.
        return getHeight() - backgroundPadding.top - backgroundPadding.bottom - scrollbar.thumbHeight;
    }

    protected int getScrollTop(ScrollInfo info) {
        // Example: top padding 20, row 3, item height 100 and row offset 40 give 20 + 300 - 40 =
        // 280.
        return getPaddingTop() + info.rowIndex * info.itemHeight - info.rowTopOffset;
    }

    /** Puts the thumb where the list's scroll position says. */
    protected void syncScrollbarToScroll(ScrollInfo info, int rowCount) {
        int available = getAvailableScrollHeight(rowCount, info.itemHeight);
        // Nothing to scroll, so the -1 offset hides the thumb.
        if (available <= 0) {
            scrollbar.setThumbOffset(-1, -1);
            return;
        }
        // The thumb sits against the end edge inside the background padding, or against the left
        // padding in RTL.
        int x = LayoutDirectionUtils.isRtl(getResources()) ? backgroundPadding.left
                : getWidth() - backgroundPadding.right - scrollbar.thumbWidth;
        // Same proportion on the track: 220 of 440 px scrolled with a 504 px track puts the thumb
        // 252 px below the top padding; the cast drops any fraction.
        int y = backgroundPadding.top + (int) ((float) getScrollTop(info) / available * getAvailableScrollBarHeight());
        scrollbar.setThumbOffset(x, y);
    }

    public void setRulerView(RulerView rulerView) {
        this.rulerView = rulerView;
    }

    public boolean shouldShowRuler() {
        return rulerView != null && rulerView.getVisibility() == VISIBLE;
    }

    /** Reads the scroll-bar setting; the list takes item touches for the thumb. */
    public void setup() {
        // This setting decides both whether the thumb is drawn and whether thumb touches are
        // handled.
        scrollbarEnabled = SettingsData.getBooleanRes(getContext(), "ui_scroller", BoolIds.defaultScroller);
        // Registering itself sends item touches to handleThumbTouch through the two overrides
        // below.
        addOnItemTouchListener(this);
    }

    public void addScrollStateListener(ScrollStateListener listener) {
        // Duplicates are ignored, so each listener is told of each idle moment once.
        if (!scrollStateListeners.contains(listener)) {
            scrollStateListeners.add(listener);
        }
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Listeners hear only about scrolling coming to rest, not about drags or flings starting.
        if (state == SCROLL_STATE_IDLE) {
            for (ScrollStateListener listener : scrollStateListeners) {
                listener.updateFabVisibility(this);
            }
        }
    }

    /** A new search result starts at the top. */
    public void onSearchResultsChanged() {
        scrollToTop();
    }

    public int getScrollbarWidth() {
        return scrollbarEnabled ? scrollbar.thumbWidth : 0;
    }

    public void setBackgroundPadding(Rect padding) {
        backgroundPadding.set(padding);
    }

    public void scrollToTop() {
        // Reattaches before the jump so the thumb follows the list position again.
        if (scrollbar.detached) {
            scrollbar.reattachThumb();
        }
        scrollToPosition(0);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // An x below zero means the thumb is hidden.
        if (scrollbarEnabled && scrollbar.thumbOffset.x >= 0) {
            canvas.drawRect(scrollbar.thumbOffset.x, scrollbar.thumbOffset.y,
                    scrollbar.thumbOffset.x + scrollbar.thumbWidth, scrollbar.thumbOffset.y + scrollbar.thumbHeight, thumbPaint);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent ev) {
        // Returning true takes the gesture from the child items for the thumb drag.
        return handleThumbTouch(ev);
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent ev) {
        handleThumbTouch(ev);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallow) {
    }

    /** A touch within two thumb widths of the list's end edge drags the thumb. */
    private boolean handleThumbTouch(MotionEvent ev) {
        if (!scrollbarEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                boolean rtl = LayoutDirectionUtils.isRtl(getResources());
                // The hit zone is two thumb widths wide: with a 12 px thumb on a 1080 px list, x
                // above 1056 starts a drag, or x below 24 in RTL.
                scrollbar.dragging = rtl ? ev.getX() < 2 * scrollbar.thumbWidth
                        : ev.getX() > getWidth() - 2 * scrollbar.thumbWidth;
                if (scrollbar.dragging) {
                    setFastScrolling(true, true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
                // DOWN falls through to here, so the first touch already scrolls to where it
                // lands.
                if (scrollbar.dragging) {
                    scrollbar.lastTouchY = ev.getY();
                    if (scrollbar.canDetach) {
                        scrollbar.detached = true;
                    }
                    // Finger Y as a share of the height: y 300 on a 600 px list gives 0.5. Touches
                    // above or below the list clamp to 0 or 1, and Math.max(1, ...) avoids
                    // dividing by zero before layout.
                    float fraction = Math.max(0f, Math.min(1f, ev.getY() / Math.max(1, getHeight())));
                    scrollToPositionAtProgress(fraction);
                }
                // Keeps intercepting only while a drag is active.
                return scrollbar.dragging;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (scrollbar.dragging) {
                    // The up event that ends a drag is consumed, so children do not get it.
                    onFastScrollCompleted();
                    return true;
                }
                return false;
            default:
                // Other actions, such as extra pointers, are claimed only during a drag.
                return scrollbar.dragging;
        }
    }
}
