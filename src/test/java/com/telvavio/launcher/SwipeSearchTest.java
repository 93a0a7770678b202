package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.kk.midelor.swipesearch.MainActivity;
import com.kk.midelor.swipesearch.ViewIds;
import com.kk.midelor.swipesearch.view.DrawerSearchView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class SwipeSearchTest {
    private MainActivity activity;

    @Before
    public void setUp() {
        TestApps.install("org.example.calculator", "org.example.calculator.Main", "Calculator");
        TestApps.install("org.example.maps", "org.example.maps.Main", "Google Maps");
        TestApps.install("org.example.chat", "org.example.chat.Main", "\u5fae\u4fe1");
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TestApps.drain();
    }

    /** Pulls the demo's list down and returns the overlay it opens. */
    private DrawerSearchView pullDown() {
        View swipeLayout = activity.findViewById(ViewIds.swipeLayout);
        long now = SystemClock.uptimeMillis();
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 10, 0));
        swipeLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, 100, 400, 0));
        ViewGroup parent = (ViewGroup) swipeLayout.getParent();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        return (DrawerSearchView) parent.getChildAt(parent.getChildCount() - 1);
    }

    private static List<String> labels(DrawerSearchView overlay) {
        RecyclerView list = layout(overlay);
        ArrayList<String> labels = new ArrayList<String>();
        for (int i = 0; i < list.getChildCount(); i++) {
            labels.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return labels;
    }

    private static RecyclerView layout(DrawerSearchView overlay) {
        RecyclerView list = (RecyclerView) overlay.findViewById(ViewIds.resultsList);
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        return list;
    }

    private static List<String> search(DrawerSearchView overlay, String query) {
        ((EditText) overlay.findViewById(ViewIds.searchInput)).setText(query);
        shadowOf(Looper.getMainLooper()).idle();
        return labels(overlay);
    }

    @Test
    public void pullingDownOpensTheSearchWhichFiltersByWordsPinyinAndInitials() {
        DrawerSearchView overlay = pullDown();
        // the installed apps and the launcher's own Search entry
        assertEquals(4, labels(overlay).size());
        assertEquals(Arrays.asList("Calculator"), search(overlay, "calc"));
        assertEquals(Arrays.asList("Google Maps"), search(overlay, "maps"));
        assertEquals(Arrays.asList("\u5fae\u4fe1"), search(overlay, "wx"));
        assertEquals(Arrays.asList("\u5fae\u4fe1"), search(overlay, "xin"));
        assertEquals(Arrays.asList(), search(overlay, "zzz"));
    }

    @Test
    public void backInAnEmptySearchClosesTheOverlay() {
        DrawerSearchView overlay = pullDown();
        ViewGroup parent = (ViewGroup) overlay.getParent();
        View input = overlay.findViewById(ViewIds.searchInput);
        input.onKeyPreIme(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull(overlay.getParent());
        assertEquals(1, parent.getChildCount());
    }

    @Test
    public void longPressOnAResultRemovesTheOverlayAtOnce() {
        DrawerSearchView overlay = pullDown();
        assertTrue(layout(overlay).getChildAt(0).performLongClick());
        assertNull(overlay.getParent());
    }
}
