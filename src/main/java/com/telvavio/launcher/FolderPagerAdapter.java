/*
 * Serves the launcher's folderPages list to a ViewPager. Each page is its own FolderCellLayout
 * view, and that view also serves as the page's key object.
 */
package com.telvavio.launcher;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

final class FolderPagerAdapter extends PagerAdapter {
    final Launcher launcher;

    FolderPagerAdapter(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final int getCount() {
        return launcher.folderPages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        FolderCellLayout cellLayout = launcher.folderPages.get(position);
        // A view can have only one parent, so a page still attached to another container is
        // detached before it is added here.
        if (cellLayout.getParent() != null) {
            ((ViewGroup) cellLayout.getParent()).removeView(cellLayout);
        }
        container.addView(cellLayout);
        return cellLayout;
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The item's own view goes, since pages can be removed or moved before the pager destroys
        // them.
        container.removeView((View) object);
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        String title = (String) launcher.folderPages.get(position).info.title;
        // An empty title falls back to the folder_name string. The title must be a String, or the
        // cast fails.
        return title.equals("") ? launcher.getString(R.string.folder_name) : title;
    }

    @Override
    public final int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager rebuild every page on notifyDataSetChanged, so
        // removed or reordered folders show up in their new state.
        return POSITION_NONE;
    }
}
