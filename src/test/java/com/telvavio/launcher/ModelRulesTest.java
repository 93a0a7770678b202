/*
 * Checks three ordering rules of the launcher's model under Robolectric: apps sorted by title
 * through a locale collator, desktop items sorted by position, and the recent-apps list kept by
 * RecentAppsTracker. Each test builds plain objects with small helpers, then sorts or records
 * them. It compares the resulting order with a hand-worked expectation.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ComponentName;

import com.midelor.AppInfo;
import com.midelor.LauncherItem;
import com.midelor.recent.RecentAppsTracker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class ModelRulesTest {
    /**
     * Builds an AppInfo that differs from the others only by its title and the class name of its
     * component. The sort test reads that class name back to check the order.
     */
    private static AppInfo app(String title, String cls) {
        AppInfo app = new AppInfo();
        app.title = title;
        app.componentName = new ComponentName("p", cls);
        return app;
    }

    @Test
    public void appsSortByLabelWithChineseLabelsByTheirPinyin() {
        // The two Alarm entries are given in b, a order, and Collections.sort is stable. So the
        // expected a-before-b order shows that the comparator itself breaks ties between equal
        // titles by component, while the Chinese title must land between Alarm and Zoo.
        List<AppInfo> apps = new ArrayList<AppInfo>(Arrays.asList(app("Zoo", "z"), app("地图", "d"), app("Alarm", "b"), app("Alarm", "a")));
        Collections.sort(apps, new ShortcutTitleComparator(Collator.getInstance(Locale.ENGLISH)));
        assertEquals(Arrays.asList("a", "b", "d", "z"), Arrays.asList(apps.get(0).componentName.getClassName(),
                apps.get(1).componentName.getClassName(), apps.get(2).componentName.getClassName(),
                apps.get(3).componentName.getClassName()));
    }

    private static LauncherItem at(long container, long screen, int x, int y) {
        LauncherItem item = new LauncherItem();
        item.container = container;
        item.screenId = screen;
        item.cellX = x;
        item.cellY = y;
        return item;
    }

    @Test
    public void desktopItemsSortByPageThenRowThenColumn() {
        // DeviceConfig needs the application context before getInstance is asked for the device
        // profile that the comparator takes.
        DeviceConfig.setApplicationContext(RuntimeEnvironment.getApplication());
        // Column 3 on row 0 must still come before column 0 on row 1, and anything on screen 1
        // comes after screen 0. This tests page before row before column with values that would
        // sort differently under any other order.
        LauncherItem first = at(-100, 0, 3, 0);
        LauncherItem second = at(-100, 0, 0, 1);
        LauncherItem third = at(-100, 1, 0, 0);
        List<LauncherItem> items = new ArrayList<LauncherItem>(Arrays.asList(third, second, first));
        Collections.sort(items, new ItemWorkspaceComparator(null, DeviceConfig.getInstance().getDeviceProfile()));
        assertEquals(Arrays.asList(first, second, third), items);
    }

    @Test
    public void recentAppsKeepTheNewestLastAndForgetRemovedPackages() {
        RecentAppsTracker recent = RecentAppsTracker.getInstance(RuntimeEnvironment.getApplication());
        // Launch times 0 to 24 make p0 the oldest entry, so it is the one trimmed. Relaunching p5
        // at time 100 must move it to the end rather than add a second copy.
        for (int i = 0; i < 25; i++) {
            recent.recordLaunch(new ComponentName("p" + i, "c"), i);
        }
        recent.recordLaunch(new ComponentName("p5", "c"), 100);
        recent.removePackage("p24");
        List<String> apps = recent.getRecentApps();
        assertEquals("p5/c", apps.get(apps.size() - 1));
        assertTrue(!apps.contains("p24/c") && !apps.contains("p0/c"));
        assertEquals(19, apps.size());
    }
}
