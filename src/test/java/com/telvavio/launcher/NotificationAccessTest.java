/*
 * Drives NotificationAccessibilityService with hand-built accessibility events and checks its two
 * jobs. It mirrors notifications as thumbnails on the Launcher desktop, and while
 * HibernateActivity's static forceStopping flag is set, it clicks through the system app-info
 * screens. Events get their source node through Robolectric's ShadowAccessibilityRecord, and node
 * trees are built with shadow addChild, so the service sees a window without one being on screen.
 * HibernateActivity and the service share that static flag, which is why tearDown clears it after
 * every test.
 */
package com.telvavio.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.ListView;

import com.telvavio.accessibility.NotificationAccessibilityService;
import com.telvavio.tools.HibernateActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowAccessibilityRecord;

@RunWith(RobolectricTestRunner.class)
public class NotificationAccessTest {
    private Context context;
    private NotificationAccessibilityService service;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
        service = Robolectric.setupService(NotificationAccessibilityService.class);
    }

    @After
    public void tearDown() {
        // The flag is static and outlives a single test. If a test left it true, the service would
        // click buttons during later tests.
        HibernateActivity.forceStopping = false;
    }

    /**
     * Robolectric events have no window behind them, so the source node is set on the shadow
     * instead. A null source gives an event with no node tree to search.
     */
    private AccessibilityEvent event(int type, String packageName, AccessibilityNodeInfo source) {
        AccessibilityEvent event = AccessibilityEvent.obtain(type);
        event.setPackageName(packageName);
        ((ShadowAccessibilityRecord) Shadow.extract(event)).setSourceNode(source);
        return event;
    }

    /**
     * Both text and content description are settable because the tests match Force stop and OK by
     * their text, and Navigate up only by its description.
     */
    private static AccessibilityNodeInfo button(String text, String description) {
        AccessibilityNodeInfo node = AccessibilityNodeInfo.obtain();
        node.setClickable(true);
        node.setEnabled(true);
        node.setText(text);
        node.setContentDescription(description);
        return node;
    }

    private static AccessibilityNodeInfo window(AccessibilityNodeInfo... children) {
        AccessibilityNodeInfo root = AccessibilityNodeInfo.obtain();
        for (AccessibilityNodeInfo child : children) {
            shadowOf(root).addChild(child);
        }
        return root;
    }

    /**
     * Reads the actions recorded by the shadow, so a click shows up even though no real view
     * handles it.
     */
    private static boolean clicked(AccessibilityNodeInfo node) {
        return shadowOf(node).getPerformedActions().contains(AccessibilityNodeInfo.ACTION_CLICK);
    }

    @Test
    public void notificationsBecomeDesktopThumbnailsUntilTheirAppOpens() {
        Launcher launcher = Robolectric.buildActivity(Launcher.class).setup().get();
        TestApps.drain();
        // The icon gives the thumbnail something to draw. The event comes from the launcher's own
        // package, so a later window event from that same package can close the thumbnail.
        Notification notification = new Notification();
        notification.icon = R.drawable.preview_background;
        AccessibilityEvent posted = event(AccessibilityEvent.TYPE_NOTIFICATION_STATE_CHANGED, context.getPackageName(), null);
        posted.setParcelableData(notification);
        posted.getText().add("2 new messages");
        service.onAccessibilityEvent(posted);
        // The thumbnail is added through the main looper, so the looper is idled before the
        // children are counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, launcher.thumbnailContainer.getChildCount());
        Intent sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        // The extra holds the event's text list in its toString form, which is why the single line
        // appears inside brackets.
        assertEquals("[2 new messages]", sent.getStringExtra("extra_notification_text"));

        // A window-state change from the package that posted the notification counts as its app
        // opening, and it removes the thumbnail.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, context.getPackageName(), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, launcher.thumbnailContainer.getChildCount());
    }

    @Test
    public void hibernateWalksTheChosenAppsThroughAppInfo() {
        TestApps.install("org.example.game", "org.example.game.Main", "Game");
        TestApps.install("org.example.chat", "org.example.chat.Main", "Chat");
        TestApps.install("org.example.maps", "org.example.maps.Main", "Maps");
        ActivityController<HibernateActivity> controller = Robolectric.buildActivity(HibernateActivity.class).setup();
        HibernateActivity activity = controller.get();
        ListView list = activity.getListView();
        for (int i = 0; i < list.getCount(); i++) {
            String label = list.getItemAtPosition(i).toString();
            // Only Game and Maps are checked. Chat stays unchecked, so the run must skip it.
            list.setItemChecked(i, label.equals("Game") || label.equals("Maps"));
        }
        activity.findViewById(R.id.hibernate_start).performClick();
        assertTrue(HibernateActivity.forceStopping);
        // Game, the first checked app, is opened first on its system app-details page, which is
        // named by a package: URI.
        Intent appInfo = shadowOf(activity).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, appInfo.getAction());
        assertEquals("package:org.example.game", appInfo.getDataString());

        // Each pause and resume stands for coming back from the settings page. The activity then
        // opens the next checked app, and after the last one it clears the flag and starts nothing
        // more.
        controller.pause().resume();
        assertEquals("package:org.example.maps", shadowOf(activity).getNextStartedActivity().getDataString());
        controller.pause().resume();
        assertFalse(HibernateActivity.forceStopping);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void whileHibernatingTheServicePressesForceStopOkAndBack() {
        AccessibilityNodeInfo up = button(null, "Navigate up");
        AccessibilityNodeInfo forceStop = button("Force stop", null);
        AccessibilityNodeInfo appInfo = window(up, forceStop);
        // With forceStopping still false, the service must ignore this same window.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.settings", appInfo));
        assertFalse(clicked(forceStop));

        HibernateActivity.forceStopping = true;
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.settings", appInfo));
        assertTrue(clicked(forceStop));
        // Navigate up is not pressed yet. The test expects that press only after the confirmation
        // dialog has been answered.
        assertFalse(clicked(up));

        AccessibilityNodeInfo ok = button("OK", null);
        // The confirmation window offers Cancel and OK, and only OK, found by its text, is
        // expected to be clicked.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED, "com.android.settings",
                window(button("Cancel", null), ok)));
        assertTrue(clicked(ok));

        // After OK, a content change on the app-info page is the event on which the service
        // presses Navigate up to leave the page.
        service.onAccessibilityEvent(event(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED, "com.android.settings", appInfo));
        assertTrue(clicked(up));
    }
}
