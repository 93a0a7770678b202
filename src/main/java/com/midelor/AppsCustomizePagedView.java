/*
 * View pager that shows apps on grid pages. The list it shows is the recent apps first, then any
 * visible apps not already among them. That list is cut into pages of columns × rows taken from
 * the grid profile. Each page is a GridLayout whose tag holds its index, and bindPage builds it.
 * Every list change calls notifyDataSetChanged, and because getItemPosition returns POSITION_NONE
 * the pager recreates every page.
 */
package com.midelor;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;

import com.midelor.allapps.AllAppsContainerView;

import java.util.ArrayList;
import java.util.List;

/** The horizontal drawer: the "new apps" and then all apps, a grid of columns by rows per page. */
public class AppsCustomizePagedView extends ViewPager {
    private AllAppsContainerView container;
    private final ArrayList<AppInfo> apps = new ArrayList<>();
    private final ArrayList<AppInfo> visibleApps = new ArrayList<>();
    /**
     * Shown ahead of visibleApps; an app in both lists appears once, in its recent slot.
     */
    private final ArrayList<AppInfo> recentApps = new ArrayList<>();
    private boolean infiniteScrolling;
    private boolean editMode;
    private Drawable pageBackground;
    private final PagerAdapter pages = new PagerAdapter() {
        @Override
        public int getCount() {
            int perPage = perPage();
            // Ceiling division: 25 apps at 4×5 = 20 per page gives (25 + 19) / 20 = 2 pages; an
            // empty list still gives one empty page.
            return Math.max(1, (shownApps().size() + perPage - 1) / perPage);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup parent, int position) {
            GridLayout page = new GridLayout(getContext());
            // The tag is the page index that bindPage reads to pick its slice of apps.
            page.setTag(position);
            bindPage(page);
            parent.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup parent, int position, Object object) {
            parent.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            // POSITION_NONE makes the pager drop and rebuild each page on notifyDataSetChanged, so
            // pages always match the lists.
            return POSITION_NONE;
        }
    };

    public AppsCustomizePagedView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Set in the constructor, so the pager always uses this internal adapter.
        setAdapter(pages);
    }

    public void setContainerView(AllAppsContainerView container) {
        this.container = container;
    }

    public void setInfiniteScrolling(boolean infinite) {
        infiniteScrolling = infinite;
    }

    public boolean isEditMode() {
        return editMode;
    }

    private int perPage() {
        GridProfile grid = GridProfileProvider.get(getContext());
        // Kept at least 1 so page counts never divide by zero when a grid has zero columns or
        // rows.
        return Math.max(1, grid.allAppsColumns * grid.allAppsRows);
    }

    private List<AppInfo> shownApps() {
        // contains uses equals, so duplicates are defined by AppInfo equality; the check costs
        // time proportional to the product of the two list sizes.
        ArrayList<AppInfo> shown = new ArrayList<>(recentApps);
        for (AppInfo app : visibleApps) {
            if (!shown.contains(app)) {
                shown.add(app);
            }
        }
        return shown;
    }

    void bindPage(GridLayout page) {
        page.removeAllViews();
        // Each page gets its own drawable from the shared constant state, so pages don't share one
        // drawable's bounds or state.
        page.setBackground(pageBackground == null ? null : pageBackground.getConstantState().newDrawable());
        GridProfile grid = GridProfileProvider.get(getContext());
        page.setColumnCount(grid.allAppsColumns);
        List<AppInfo> shown = shownApps();
        int perPage = perPage();
        // Before layout the width is 0, so cells fall back to wrap content; otherwise a 1080 px
        // pager with 4 columns gives 270 px cells.
        int width = getWidth() > 0 ? getWidth() / grid.allAppsColumns : ViewGroup.LayoutParams.WRAP_CONTENT;
        // Page 1 at 20 per page covers indices 20 to 39, stopping early at the end of the list.
        for (int i = (Integer) page.getTag() * perPage; i < shown.size() && i < ((Integer) page.getTag() + 1) * perPage; i++) {
            PagedViewIcon icon = new PagedViewIcon(getContext());
            icon.applyAppInfo(shown.get(i), null);
            // Clicks, long clicks and touches go to the container only if one was set.
            if (container != null) {
                icon.setOnClickListener(container);
                icon.setOnLongClickListener(container);
                icon.setOnTouchListener(container);
            }
            GridLayout.LayoutParams lp = new GridLayout.LayoutParams();
            lp.width = width;
            page.addView(icon, lp);
        }
    }

    public void resetPages() {
        pages.notifyDataSetChanged();
    }

    public void setApps(ArrayList<AppInfo> list) {
        apps.clear();
        apps.addAll(list);
        resetPages();
    }

    public void addApps(ArrayList<AppInfo> list) {
        apps.addAll(list);
        resetPages();
    }

    public void removeApps(ArrayList<AppInfo> list) {
        apps.removeAll(list);
        // Removed from all three lists, so the shown list drops the app as well.
        visibleApps.removeAll(list);
        recentApps.removeAll(list);
        resetPages();
    }

    public void updateApps(ArrayList<AppInfo> list) {
        setApps(list);
    }

    public void setVisibleApps(List<AppInfo> list) {
        visibleApps.clear();
        visibleApps.addAll(list);
        resetPages();
    }

    public void setRecentApps(List<AppInfo> list) {
        recentApps.clear();
        recentApps.addAll(list);
        resetPages();
    }

    /** Binds page i again (after apps were added). */
    public void syncPage(int i) {
        View page = getChildAt(i);
        // Children that are not GridLayout pages are skipped.
        if (page instanceof GridLayout) {
            bindPage((GridLayout) page);
        }
    }

    public void setPageBackground(Drawable background) {
        pageBackground = background;
    }

    /** Pages in edit mode: the icons can be dragged off to the desktop or rearranged. */
    public void enterEditMode() {
        editMode = true;
        // Rebinds the attached pages so they redraw in the new mode.
        reloadPages();
    }

    public void exitEditMode() {
        editMode = false;
    }

    public void reloadPages() {
        // Only pages currently attached as children are rebound; other pages are built fresh by
        // instantiateItem later.
        for (int i = 0; i < getChildCount(); i++) {
            syncPage(i);
        }
    }

    /** A swipe past the last page goes round to the first when infinite scrolling is on. */
    @Override
    public void setCurrentItem(int item) {
        int count = pages.getCount();
        // With infinite scrolling on 3 pages, -1 becomes (-1 + 3) % 3 = 2 and 3 becomes 0; values
        // below -count stay negative because Java's % keeps the sign.
        super.setCurrentItem(infiniteScrolling ? (item + count) % count : item);
    }
}
