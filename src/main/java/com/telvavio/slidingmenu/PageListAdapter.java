/*
 * Serves a fixed list of prebuilt views as ViewPager pages, adding a page's view when it is
 * instantiated and removing it when destroyed, with the view itself as the page key.
 */
package com.telvavio.slidingmenu;

import android.os.Parcelable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public final class PageListAdapter extends PagerAdapter {
    List pages = new ArrayList();

    public PageListAdapter(ArrayList views) {
        // The given list replaces the empty default and is held by reference, so getCount follows
        // later changes to it.
        this.pages = views;
    }

    public final void destroyItem(ViewGroup container, int position, Object object) {
        ((ViewPager) container).removeView((View) this.pages.get(position));
    }

    public final boolean isViewFromObject(View view, Object object) {
        // Holds because instantiateItem returns the page view itself as its key.
        return view == object;
    }

    public final int getCount() {
        return this.pages.size();
    }

    public final Object instantiateItem(View container, int position) {
        ((ViewPager) container).addView((View) this.pages.get(position));
        return this.pages.get(position);
    }

    /**
     * restoreState ignores its input and saveState returns null, so the adapter keeps no saved
     * state across recreation.
     */
    public final void restoreState(Parcelable state, ClassLoader loader) {
    }

    public final Parcelable saveState() {
        return null;
    }

    public final void startUpdate(View container) {
    }
}
