package com.telvavio.launcher;

import android.appwidget.AppWidgetProviderInfo;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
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
        if (message.what == 1) {
            // Advance each auto-advancing widget, staggered by 250 ms.
            int i = 0;
            Iterator iterator = this.launcher.widgetsToAdvance.keySet().iterator();

            while (iterator.hasNext()) {
                View page = (View) iterator.next();
                AppWidgetProviderInfo info = (AppWidgetProviderInfo) this.launcher.widgetsToAdvance.get(page);
                // autoAdvanceViewId is looked up inside each page view.
                final View child = page.findViewById(info.autoAdvanceViewId);
                // The delay grows with position, e.g. the third entry waits 2 * 250 = 500 ms. i
                // counts every entry, including views that are not Advanceable.
                int delay = i * 250;
                if (child instanceof Advanceable) {
                    this.postDelayed(new AdvanceViewRunnable(this, child), (long) delay);
                }

                ++i;
            }

            // advanceAllWidgets runs after the delayed advances are queued, not after they fire.
            Launcher.advanceAllWidgets(this.launcher);

        } else if (message.what == 2013) {

            // Codes 2013 to 2017 each add fixed shortcut specs; where there are two, they are
            // added in order. Codes 2013 to 2015 carry an unread count in arg1 for those apps.
            Launcher.addShortcut(this.launcher, Launcher.shortcutSpec2013First);
            Launcher.addShortcut(this.launcher, Launcher.shortcutSpec2013Second);
            Launcher.showUnreadCount(this.launcher, Launcher.shortcutSpec2013First, message.arg1);
            Launcher.showUnreadCount(this.launcher, Launcher.shortcutSpec2013Second, message.arg1);

        } else if (message.what == 2014) {

            Launcher.addShortcut(this.launcher, Launcher.shortcutSpec2014First);
            Launcher.addShortcut(this.launcher, Launcher.shortcutSpec2014Second);
            Launcher.showUnreadCount(this.launcher, Launcher.shortcutSpec2014First, message.arg1);
            Launcher.showUnreadCount(this.launcher, Launcher.shortcutSpec2014Second, message.arg1);

        } else if (message.what == 2015) {

            Launcher.addShortcut(this.launcher, Launcher.shortcutSpec2015);
            Launcher.showUnreadCount(this.launcher, Launcher.shortcutSpec2015, message.arg1);

        } else if (message.what == 2016) {

            // Spec strings are semicolon-separated fields ending with a semicolon.
            Launcher.addShortcut(this.launcher, "com.fsck.k9;com.fsck.k9.activity.Accounts;K-9 Mail;");

        } else if (message.what == 2017) {

            Launcher.addShortcut(this.launcher, "com.android.email;com.android.email.activity.Welcome;Email;");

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
}
