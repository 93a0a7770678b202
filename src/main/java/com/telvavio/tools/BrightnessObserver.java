/*
 * On any change of the watched settings, stores the level from getBrightnessLevel in
 * brightnessIndex before rebuilding the notification, which reads that index. The callback runs on
 * the handler passed in.
 */
package com.telvavio.tools;

import android.database.ContentObserver;
import android.os.Handler;

/**
 * Watches screen_brightness and screen_brightness_mode for NotificationService: the brightness
 * step follows the setting, so the next tap goes on from there and the icon shows it.
 */
final class BrightnessObserver extends ContentObserver {
    final NotificationService service;

    BrightnessObserver(NotificationService service, Handler handler) {
        super(handler);
        this.service = service;
    }

    @Override
    public final void onChange(boolean selfChange) {
        service.brightnessIndex = service.getBrightnessLevel();
        service.refreshNotification();
    }
}
