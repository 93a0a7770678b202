/*
 * Switches the tab host to the "THEME" or "WALLPAPER" tab and sets the matching action bar title
 * when the corresponding radio button is checked. Any other checked id is ignored.
 */
package com.telvavio.launcher.theme.store;

import android.widget.RadioGroup;

import com.telvavio.launcher.R;

final class TabCheckedListener
        implements RadioGroup.OnCheckedChangeListener {
    TabCheckedListener(KKStoreTabHostActivity activity) {
        this.activity = activity;
    }

    final KKStoreTabHostActivity activity;
    public final void onCheckedChanged(RadioGroup radioGroup, int checkedId) {
        switch (checkedId) {
            default:
                return;
            case R.id.theme_indicator:
                this.activity.actionBar.setTitle(R.string.theme);
                this.activity.tabHost.setCurrentTabByTag("THEME");
                return;
            case R.id.wallpaper_indicator:
                this.activity.actionBar.setTitle(R.string.wallpaper);
                this.activity.tabHost.setCurrentTabByTag("WALLPAPER");
                break;
        }
    }
}
