/*
 * Keeps the launcher's notificationPackages list and message handler in step with broadcasts on a
 * custom notification action. A clean event removes the package's entry and posts message 3001
 * with arg1 set to the removed index. An add event loads the package's icon, puts the package at
 * the front of the list, and posts 3001 with the bitmap in obj and arg1 set to -1. Events for the
 * package "android" are ignored, and a package already in the list is never added twice.
 */
package com.telvavio.launcher;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Message;

final class NotificationIconReceiver extends BroadcastReceiver {
    final Launcher launcher;

    public NotificationIconReceiver(Launcher launcher) {
        super();
        this.launcher = launcher;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (intent != null) {
            if ("com.telvavio.launcher.accessibility.CHANGE_NOTIFICATION".equals(intent.getAction())) {
                boolean clean = intent.getBooleanExtra("extra_notification_icon_clean", false);
                String notificationPackage = intent.getStringExtra("extra_notification_package");
                if (!notificationPackage.equals("android")) {
                    // An id of -1 means the extra was absent; in the add branch, that case posts
                    // no message.
                    int notificationIconId = intent.getIntExtra("extra_notification_icon_id", -1);
                    if (clean) {
                        int position = -1;
                        int notificationSize = launcher.notificationPackages.size();
                        if (notificationSize != 0) {
                            for (int i = 0; i < notificationSize; i++) {
                                if (launcher.notificationPackages.get(i).equals(notificationPackage)) {
                                    position = i;
                                    break;
                                }
                            }
                        }
                        // For example, with the list [a, b, c], a clean event for b finds position
                        // 1, the list becomes [a, c], and the message carries arg1 = 1. A package
                        // not in the list changes nothing.
                        if (position != -1) {
                            launcher.notificationPackages.remove(position);
                            Message msg = launcher.messageHandler.obtainMessage(3001);
                            msg.arg1 = position;
                            // Any 3001 still waiting in the queue is dropped first, so the handler
                            // receives only this latest update.
                            launcher.messageHandler.removeMessages(3001);
                            launcher.messageHandler.sendMessage(msg);
                        }
                    } else {
                        int notificationSize = launcher.notificationPackages.size();
                        if (notificationSize != 0) {
                            for (int i = 0; i < notificationSize; i++) {
                                if (launcher.notificationPackages.get(i).equals(notificationPackage)) {
                                    return;
                                }
                            }
                        }
                        Message msg = launcher.messageHandler.obtainMessage(3001);
                        if (notificationIconId != -1) {
                            try {
                                // The icon must load as a BitmapDrawable. Any exception while
                                // loading or casting leaves the list and the queue unchanged.
                                Bitmap bitmap = ((BitmapDrawable) launcher.iconCache.loadIcon(notificationPackage, notificationIconId)).getBitmap();
                                // A null or recycled bitmap is not posted and the package stays
                                // unlisted, so a later event for the same package can try again.
                                if (bitmap != null && !bitmap.isRecycled()) {
                                    msg.obj = bitmap;
                                    msg.arg1 = -1;
                                    // New packages go to the front, so the list runs from newest to
                                    // oldest; a package is listed only when its thumbnail is added.
                                    launcher.notificationPackages.add(0, notificationPackage);
                                    launcher.messageHandler.removeMessages(3001);
                                    launcher.messageHandler.sendMessage(msg);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                }
            }
        }
    }
}
