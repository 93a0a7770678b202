/*
 * Robolectric test for SwitchService, the floating sidebar. The test creates the service, taps its
 * edge handle to show the panel, and finds panel buttons in the last view added to the shadow
 * WindowManager. It checks that a phone tap starts a dial activity and hides the panel, and that a
 * favourite slot tap starts the launcher's home activity and broadcasts the add-favourite action.
 * It then checks that destroying the service clears its running flag.
 */
package com.telvavio.sidebar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.WindowManager;

import com.telvavio.launcher.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FloatingSidebarTest {
    @Test
    public void edgeHandleOpensTheFloatingSidebarAndALaunchClosesIt() {
        // Only create runs, so the service is running without any start intent.
        ServiceController<SwitchService> controller = Robolectric.buildService(SwitchService.class).create();
        SwitchService service = controller.get();
        assertTrue(SwitchService.isRunning());
        service.handle.performClick();
        assertTrue(service.panel.isShowing());
        WindowManager wm = (WindowManager) service.getSystemService(Context.WINDOW_SERVICE);
        // The panel's view is the last one added, so it is read from the end of the list.
        List<View> windows = ((ShadowWindowManagerImpl) Shadow.extract(wm)).getViews();
        windows.get(windows.size() - 1).findViewById(R.id.phone_button_layout).performClick();
        // The launch is posted, so the looper runs before the dial intent is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Intent.ACTION_DIAL, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        assertFalse(service.panel.isShowing());
        // Adding a favourite outside the launcher brings the launcher forward and asks it for the chooser.
        service.handle.performClick();
        windows.get(windows.size() - 1).findViewById(R.id.favorite_slot1).performClick();
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
        assertEquals(service.getPackageName(), home.getPackage());
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        assertEquals("com.telvavio.launcher.ACTION_TOUCHER_ADD_FAVORITE_APPS", sent.get(sent.size() - 1).getAction());
        // Destroying the service must clear the static running flag that create set.
        controller.destroy();
        assertFalse(SwitchService.isRunning());
    }
}
