/*
 * Keeps a list of desktop screen ids that runs parallel to its first children, followed by the
 * single list-drawer page that removeAllScreens creates. Child i shows screen screenIds[i], and
 * the drawer sits at index screenIds.size(). Pages are laid out side by side one width apart, and
 * the view scrolls to currentPage times its width. A release turns the page after a drag of more
 * than a quarter width; a drag past either end opens the configured gesture app. setCurrentPage
 * updates the page indicator and the drawer; getStateAnimation scales every page for spring-loaded
 * drags.
 */
package com.telvavio.launcher;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

import java.util.ArrayList;

/**
 * The desktop: its pages (CellLayouts) side by side, one on screen; a horizontal swipe turns the
 * page, or past the last or first page opens a gesture's app. It is also where desktop drags
 * start.
 */
public class Workspace extends ViewGroup implements DragSource {
    static final float SPRING_LOADED_SCALE = 0.8f;
    /**
     * Ids are in child order and each new one is one more than the last, so they rise by one from
     * 0.
     */
    private final ArrayList<Long> screenIds = new ArrayList<Long>();
    private int currentPage;
    private WorkspaceState state = WorkspaceState.NORMAL;
    /**
     * The system distance a finger must move before the movement counts as paging.
     */
    private final int touchSlop;
    private float downX;
    /**
     * Set once a move passes the slop in a gesture; from then on the touch stream goes to
     * onTouchEvent instead of the pages.
     */
    private boolean paging;

    public Workspace(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** The page of a desktop screen, made (with the pages before it) when missing. */
    CellLayout getScreen(long screenId) {
        // Missing ids are created in order: with ids [0, 1], asking for 3 creates page 2 and then
        // page 3.
        while (!screenIds.contains(screenId)) {
            long next = screenIds.isEmpty() ? 0 : screenIds.get(screenIds.size() - 1) + 1;
            CellLayout page = new CellLayout(getContext());
            DeviceProfile profile = DeviceConfig.getInstance().getDeviceProfile();
            page.setGridSize((int) profile.numColumns, (int) profile.numRows);
            int horizontal = PreferenceHelper.getMargin(getContext(), "pref_desktop_horizontal_margin");
            int vertical = PreferenceHelper.getMargin(getContext(), "pref_desktop_vertical_margin");
            page.setPadding(horizontal, vertical, horizontal, vertical);
            // The tag carries the screen id.
            page.setTag(next);
            if (getContext() instanceof OnLongClickListener) {
                page.setOnLongClickListener((OnLongClickListener) getContext());
            }
            screenIds.add(next);
            // before the list drawer's page, the last
            addView(page, screenIds.size() - 1);
        }
        // The id's position in the list is also its child index, because pages are inserted in the
        // same order.
        return (CellLayout) getChildAt(screenIds.indexOf(screenId));
    }

    void removeAllScreens() {
        // Call this before building the screens so that the drawer ends up as the last child.
        removeAllViews();
        screenIds.clear();
        // The list drawer is the last page; desktop screen ids and the page indicator leave it out.
        KeepAllAppsCellLayout drawerPage = new KeepAllAppsCellLayout(getContext());
        drawerPage.addView(LayoutInflater.from(getContext()).inflate(R.layout.all_apps, drawerPage, false));
        addView(drawerPage);
    }

    /** The desktop pages, the list drawer's page left out. */
    int getScreenCount() {
        return screenIds.size();
    }

    public long getScreenIdForPage(int page) {
        // Returns -1 for the drawer page or any index outside the screens.
        return page >= 0 && page < screenIds.size() ? screenIds.get(page) : -1;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public int getCurrentPageIndex() {
        return currentPage;
    }

    CellLayout getCurrentCellLayout() {
        return (CellLayout) getChildAt(currentPage);
    }

    public void setCurrentPage(int page) {
        // Clamped over all children, including the drawer: with 3 screens plus the drawer, page 7
        // becomes 3, the drawer. With no children the result is 0.
        currentPage = Math.max(0, Math.min(page, getChildCount() - 1));
        scrollTo(currentPage * getWidth(), 0);
        if (getContext() instanceof Launcher) {
            ((Launcher) getContext()).getPageIndicator().setCurrentPage(currentPage, screenIds.size());
            // The list drawer's page reads the apps again when it shows, and hears of the page
            // changes during a drag.
            KeepAppsAllAppsView drawer = (KeepAppsAllAppsView) findViewById(R.id.all_apps_view);
            // currentPage equal to the screen count means the drawer page is on screen.
            if (drawer != null && currentPage == screenIds.size()) {
                drawer.updateAppList(((Launcher) getContext()).apps);
            }
            if (drawer != null && Launcher.getDragController().isDragging()) {
                drawer.onPageSwitched(this, null, currentPage);
                drawer.updatePageIndicator();
            }
        }
    }

    public void snapToPage(int page) {
        setCurrentPage(page);
    }

    /** The page on screen becomes the one the desktop opens on. */
    public void setCurrentPageAsDefault() {
        // commit writes synchronously, so the value is stored before the call returns.
        PreferenceManager.getDefaultSharedPreferences(getContext()).edit().putInt("pref_default_page", currentPage).commit();
    }

    public boolean isSpringLoaded() {
        return state == WorkspaceState.SPRING_LOADED;
    }

    /** Shrinks the pages for SPRING_LOADED, grows them back otherwise; null when not animated. */
    public Animator getStateAnimation(WorkspaceState toState, boolean animate) {
        state = toState;
        float scale = toState == WorkspaceState.SPRING_LOADED ? SPRING_LOADED_SCALE : 1f;
        // Without animation the scale applies at once and null is returned; callers must check for
        // null, as onDragFinished does.
        if (!animate) {
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setScaleX(scale);
                getChildAt(i).setScaleY(scale);
            }
            return null;
        }
        // The set is returned unstarted; the caller starts it.
        AnimatorSet set = new AnimatorSet();
        ArrayList<Animator> animators = new ArrayList<Animator>();
        for (int i = 0; i < getChildCount(); i++) {
            animators.add(ObjectAnimator.ofFloat(getChildAt(i), View.SCALE_X, scale));
            animators.add(ObjectAnimator.ofFloat(getChildAt(i), View.SCALE_Y, scale));
        }
        set.playTogether(animators);
        return set;
    }

    public void onDragFinished(boolean animate) {
        // Only a spring-loaded desktop is animated back; in the normal state nothing changes.
        if (isSpringLoaded()) {
            Animator animator = getStateAnimation(WorkspaceState.NORMAL, animate);
            if (animator != null) {
                animator.start();
            }
        }
    }

    /** With the screen off, the desktop goes back to its default page. */
    public void onScreenOff() {
        // Falls back to page 0 when no default is stored; setCurrentPage clamps a stale value.
        setCurrentPage(PreferenceManager.getDefaultSharedPreferences(getContext()).getInt("pref_default_page", 0));
    }

    @Override
    public boolean allowsDrag() {
        return CellLayout.dragEnabled;
    }

    @Override
    public void onDragEnd(View source, DragObject dragObject, boolean success, boolean move) {
        onDragFinished(true);
        if (getContext() instanceof Launcher) {
            // Posted so that it runs after the current drag handling has returned.
            post(new OrientationResetRunnable((Launcher) getContext()));
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Down only records the position, so pages keep taps and long presses until a horizontal
        // move passes the slop.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            paging = false;
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && Math.abs(ev.getX() - downX) > touchSlop) {
            paging = true;
        }
        return paging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            // A down event reaches here only when no page handled it.
            downX = ev.getX();
        } else if (ev.getActionMasked() == MotionEvent.ACTION_MOVE) {
            // The scroll follows the finger: with width 1000, page 1, down at 600 and x at 400, it
            // scrolls to 1200.
            scrollTo((int) (currentPage * getWidth() + downX - ev.getX()), 0);
        } else if (ev.getActionMasked() == MotionEvent.ACTION_UP || ev.getActionMasked() == MotionEvent.ACTION_CANCEL) {
            float dx = ev.getX() - downX;
            int page = currentPage;
            // The threshold is a quarter of the width in integer pixels, for example 1080 / 4 =
            // 270; a dx of -300 turns to the next page.
            if (Math.abs(dx) > getWidth() / 4) {
                page += dx < 0 ? 1 : -1;
                // past the last or the first page the swipe is the desktop's left or right gesture
                if ((page < 0 || page >= getChildCount()) && ev.getActionMasked() == MotionEvent.ACTION_UP
                        && getContext() instanceof Launcher) {
                    ((Launcher) getContext()).openGestureApp(dx < 0 ? "pref_gesture_left" : "pref_gesture_right");
                }
            }
            // Out-of-range pages are clamped here, so a gesture swipe snaps back to the end page.
            setCurrentPage(page);
        }
        return true;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            // Every page gets the workspace's full spec, so each one is as large as the workspace.
            getChildAt(i).measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.getSize(heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i spans i*width to (i+1)*width, so scrolling by one width shows the next page.
            getChildAt(i).layout(i * width, 0, (i + 1) * width, b - t);
        }
        // Scrolls again after layout because the width, and with it the page offset, may have
        // changed.
        scrollTo(currentPage * width, 0);
    }
}
