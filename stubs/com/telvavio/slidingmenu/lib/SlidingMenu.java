// Stand-in for the sliding-menu library's SlidingMenu (the library is not served): a FrameLayout that
// slides its content aside to show the view behind it. Written from what the app calls.
package com.telvavio.slidingmenu.lib;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * The menu only ever sits to the left of the content here, while the sliding-menu library can also
 * place it on the right or on both sides.
 */
public class SlidingMenu extends FrameLayout {
    public static final int TOUCHMODE_MARGIN = 0;
    public static final int TOUCHMODE_FULLSCREEN = 1;
    public static final int TOUCHMODE_NONE = 2;

    /** Called once the menu has opened. */
    public interface OnOpenedListener {
        void onOpened();
    }

    /** Called once the menu has closed. */
    public interface OnClosedListener {
        void onClosed();
    }

    private final FrameLayout behind;
    private final FrameLayout above;
    private int touchModeAbove = TOUCHMODE_MARGIN;
    private int touchModeBehind = TOUCHMODE_MARGIN;
    private int behindWidth = -1;
    private int behindOffset;
    private boolean slidingEnabled = true;
    private boolean fadeEnabled;
    private float scrollScale;
    private OnOpenedListener openListener;
    private OnClosedListener closeListener;
    private boolean open;
    private final int touchSlop;
    private final int margin;
    private float downX;
    private float downY;
    private boolean dragging;
    private boolean tracking;

    public SlidingMenu(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        margin = (int) (48 * context.getResources().getDisplayMetrics().density);
        behind = new FrameLayout(context);
        above = new FrameLayout(context);
        behind.setVisibility(View.INVISIBLE);
        addView(behind, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(above, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public FrameLayout getContent() {
        return above;
    }

    public void setMenu(View view) {
        behind.removeAllViews();
        behind.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Touch mode of the content: TOUCHMODE_MARGIN, TOUCHMODE_FULLSCREEN or TOUCHMODE_NONE. */
    public void setTouchModeAbove(int mode) {
        touchModeAbove = mode;
    }

    /** Touch mode while the menu shows: TOUCHMODE_FULLSCREEN lets a touch anywhere on the content close it. */
    public void setTouchModeBehind(int mode) {
        touchModeBehind = mode;
    }

    /** Width of the menu in pixels. */
    public void setBehindWidth(int width) {
        behindWidth = width;
        requestLayout();
    }

    /** Width of the content left showing while the menu is open; the menu takes the rest. */
    public void setBehindOffset(int offset) {
        behindOffset = offset;
        behindWidth = -1;
        requestLayout();
    }

    public void setSlidingEnabled(boolean enabled) {
        slidingEnabled = enabled;
        if (!enabled) {
            showContent();
        }
    }

    public void setFadeEnabled(boolean enabled) {
        fadeEnabled = enabled;
    }

    /** How far the menu moves along with the content, in parts of its width. */
    public void setBehindScrollScale(float scale) {
        scrollScale = scale;
    }

    public void setOnOpenedListener(OnOpenedListener listener) {
        openListener = listener;
    }

    public void setOnClosedListener(OnClosedListener listener) {
        closeListener = listener;
    }

    public boolean isMenuShowing() {
        return open;
    }

    public int getBehindWidth() {
        return behindWidth >= 0 ? behindWidth : Math.max(0, getWidth() - behindOffset);
    }

    public void showMenu() {
        if (!slidingEnabled || getBehindWidth() <= 0 && getWidth() > 0) {
            return;
        }
        // This jumps straight to the open position without animation, unlike the sliding-menu
        // library, whose showMenu() animates the slide.
        slideTo(1f);
        if (!open) {
            open = true;
            if (openListener != null) {
                openListener.onOpened();
            }
        }
    }

    public void showContent() {
        // This closes at once without animation, where the library's showContent() animates the
        // content back.
        slideTo(0f);
        if (open) {
            open = false;
            if (closeListener != null) {
                closeListener.onClosed();
            }
        }
    }

    public void toggle() {
        if (open) {
            showContent();
        } else {
            showMenu();
        }
    }

    /** Places the content and the menu for an open fraction 0 (closed) to 1 (open). */
    private void slideTo(float fraction) {
        int width = getBehindWidth();
        above.setTranslationX(fraction * width);
        behind.setVisibility(fraction > 0 ? View.VISIBLE : View.INVISIBLE);
        behind.setTranslationX((fraction - 1f) * width * Math.min(scrollScale, 1f));
        behind.setAlpha(fadeEnabled ? 0.35f + 0.65f * fraction : 1f);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getBehindWidth();
        behind.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(getMeasuredHeight(), MeasureSpec.EXACTLY));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!slidingEnabled) {
            return false;
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                if (open) {
                    tracking = downX >= getBehindWidth();
                    return tracking && touchModeBehind == TOUCHMODE_FULLSCREEN;
                }
                tracking = touchModeAbove == TOUCHMODE_FULLSCREEN
                        || touchModeAbove == TOUCHMODE_MARGIN && downX <= margin;
                return false;
            case MotionEvent.ACTION_MOVE:
                if (tracking && Math.abs(ev.getX() - downX) > touchSlop
                        && Math.abs(ev.getX() - downX) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    return true;
                }
                return false;
            default:
                return false;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (!tracking) {
            return false;
        }
        int width = Math.max(1, getBehindWidth());
        float start = open ? 1f : 0f;
        float fraction = Math.max(0f, Math.min(1f, start + (ev.getX() - downX) / width));
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                dragging = dragging || Math.abs(ev.getX() - downX) > touchSlop;
                slideTo(fraction);
                return true;
            case MotionEvent.ACTION_UP:
                if (open && !dragging || fraction < 0.5f) {
                    showContent();
                } else {
                    showMenu();
                }
                tracking = false;
                return true;
            case MotionEvent.ACTION_CANCEL:
                slideTo(start);
                tracking = false;
                return true;
            default:
                return true;
        }
    }
}
