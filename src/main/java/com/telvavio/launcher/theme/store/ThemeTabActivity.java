/*
 * Hosts two TabView pages under a ThemeTab strip. onCreate adds one tab per page, initialises each
 * page with the saved state and the current theme package, then shows the first page. The
 * lifecycle calls and activity results are forwarded to both pages, visible or not, so each page
 * can start, stop and release its own work.
 */
package com.telvavio.launcher.theme.store;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.midelor.theme.ThemePrefs;
import com.telvavio.launcher.R;

/**
 * The store's theme tab: the themes on the device and the online themes, one shown at a time.
 */
public class ThemeTabActivity extends Activity {
    private ThemeTab themeTab;
    private TabView[] views;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.theme_tab_activity);
        themeTab = (ThemeTab) findViewById(R.id.store_tab_strip);
        // Array order fixes the tab index: 0 is the installed themes, 1 the online themes.
        views = new TabView[] {(TabView) findViewById(R.id.theme_installed), (TabView) findViewById(R.id.theme_online)};
        String themePackage = ThemePrefs.getThemePackage(this);
        for (int i = 0; i < views.length; i++) {
            // A final copy of i for the click listener to capture.
            final int tab = i;
            themeTab.addTab(R.drawable.icon_theme, getString(i == 0 ? R.string.theme_installed : R.string.theme_online),
                    new View.OnClickListener() {
                        public void onClick(View v) {
                            selectTab(tab);
                        }
                    });
            // Each page receives the saved state before the activity shows anything.
            views[i].onInit(savedInstanceState);
            // An empty package name is passed on as null.
            views[i].setCurrentPackage(TextUtils.isEmpty(themePackage) ? null : themePackage);
        }
        selectTab(0);
    }

    public void selectTab(int tab) {
        themeTab.selectTab(tab);
        for (int i = 0; i < views.length; i++) {
            // GONE takes the hidden page out of the layout entirely.
            views[i].setVisibility(i == tab ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        for (TabView view : views) {
            view.onStart();
        }
    }

    @Override
    protected void onStop() {
        // The pages stop before the activity's own onStop runs.
        for (TabView view : views) {
            view.onStop();
        }
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        for (TabView view : views) {
            view.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (TabView view : views) {
            // Every page sees every result and must filter by requestCode itself.
            view.onActivityResult(requestCode, resultCode, data);
        }
    }
}
