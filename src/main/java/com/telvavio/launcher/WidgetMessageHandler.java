package com.telvavio.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.Advanceable;

import java.util.Iterator;

final class WidgetMessageHandler extends Handler {
    final Launcher launcher;

    WidgetMessageHandler(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    public final void handleMessage(Message message) {
        // Message codes not handled below are ignored.
        if (message.what == Launcher.ADVANCE_MSG) {
            // Advance each auto-advancing widget, staggered by 250 ms.
            int i = 0;
            Iterator<View> iterator = this.launcher.widgetsToAdvance.keySet().iterator();

            while (iterator.hasNext()) {
                View page = iterator.next();
                AppWidgetProviderInfo info = this.launcher.widgetsToAdvance.get(page);
                // autoAdvanceViewId is looked up inside each page view.
                final View child = page.findViewById(info.autoAdvanceViewId);
                // The delay grows with position, e.g. the third entry waits 2 * 250 = 500 ms. i
                // counts every entry, including views that are not Advanceable.
                int delay = i * 250;
                if (child instanceof Advanceable) {
                    this.postDelayed(new AdvanceViewRunnable(this, child), delay);
                }

                ++i;
            }

            // advanceAllWidgets runs after the delayed advances are queued, not after they fire.
            Launcher.advanceAllWidgets(this.launcher);

        } else if (message.what == 2013) {

            // Codes 2013 to 2017 each add their app's shortcut specs, where there are two in
            // order, and show the unread count in arg1 on them. For 2013 to 2015 the app chosen in
            // the settings ("package;activity" under pref_more_*_count_string) takes the place of
            // the presets.
            showUnreadCount("pref_more_missed_call_count_string", message.arg1,
                    Launcher.dialerSpec, Launcher.contactsDialerSpec);

        } else if (message.what == 2014) {

            showUnreadCount("pref_more_unread_sms_count_string", message.arg1,
                    Launcher.mmsSpec, Launcher.messagingSpec);

        } else if (message.what == 2015) {

            showUnreadCount("pref_more_unread_gmail_count_string", message.arg1, Launcher.gmailSpec);

        } else if (message.what == 2016) {

            // Spec strings are semicolon-separated fields ending with a semicolon.
            Launcher.addShortcut(this.launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;");
            Launcher.showUnreadCount(this.launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;", message.arg1);

        } else if (message.what == 2017) {

            Launcher.addShortcut(this.launcher, "com.android.email;com.android.email.activity.Welcome;Email;");
            Launcher.showUnreadCount(this.launcher, "com.android.email;com.android.email.activity.Welcome;Email;", message.arg1);

        } else if (message.what == 3001) {

            // arg1 == -1 adds the bitmap in obj, otherwise removes the child at index arg1.
            int position = message.arg1;
            if (position != -1) {
                // An index out of range, or a missing container, is ignored.
                if (this.launcher.thumbnailContainer != null && this.launcher.thumbnailContainer.getChildCount() > position) {
                    this.launcher.thumbnailContainer.removeViewAt(position);
                }
            } else {
                // obj must be a Bitmap whenever arg1 is -1.
                this.launcher.addThumbnail((Bitmap) message.obj);
            }

        }
    }

    /** The app chosen under key, else the presets in order, is put on the desktop with the count. */
    private void showUnreadCount(String key, int count, String... presets) {
        String chosen = PreferenceManager.getDefaultSharedPreferences(this.launcher).getString(key, null);
        for (String spec : chosen != null ? new String[] {chosen} : presets) {
            Launcher.addShortcut(this.launcher, spec);
            Launcher.showUnreadCount(this.launcher, spec, count);
        }
    }
}
