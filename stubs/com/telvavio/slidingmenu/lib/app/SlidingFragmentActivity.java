// Stand-in for the sliding-menu library's SlidingFragmentActivity (the library is not served): a support
// FragmentActivity whose window holds a SlidingMenu; setContentView fills its content, setBehindContentView
// its menu. Written from what the app calls.
package com.telvavio.slidingmenu.lib.app;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;

import com.telvavio.slidingmenu.lib.SlidingMenu;

public class SlidingFragmentActivity extends FragmentActivity {
    private SlidingMenu slidingMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        slidingMenu = new SlidingMenu(this);
        super.setContentView(slidingMenu);
    }

    @Override
    public void setContentView(int layoutResID) {
        slidingMenu.getContent().removeAllViews();
        getLayoutInflater().inflate(layoutResID, slidingMenu.getContent(), true);
    }

    @Override
    public void setContentView(View view) {
        setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void setContentView(View view, ViewGroup.LayoutParams params) {
        slidingMenu.getContent().removeAllViews();
        slidingMenu.getContent().addView(view, params);
    }

    public void setBehindContentView(View view) {
        slidingMenu.setMenu(view);
    }

    /** The activity's SlidingMenu. */
    public SlidingMenu getSlidingMenu() {
        return slidingMenu;
    }
}
