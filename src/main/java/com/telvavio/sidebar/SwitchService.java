package com.telvavio.sidebar;

import android.app.Service;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.IBinder;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.telvavio.sidebar.ui.SidebarPanel;

/** Keeps a thin handle on the screen's left edge over other apps; a tap on it opens the floating sidebar. */
public class SwitchService extends Service implements View.OnClickListener {
    private static boolean running;
    View handle;
    SidebarPanel panel;

    public static boolean isRunning() {
        return running;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        running = true;
        panel = new SidebarPanel(this);
        handle = new View(this);
        handle.setBackgroundColor(0x6633b5e5);
        handle.setOnClickListener(this);
        float density = getResources().getDisplayMetrics().density;
        WindowManager.LayoutParams params = new WindowManager.LayoutParams((int) (8 * density), (int) (96 * density),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        ((WindowManager) getSystemService(WINDOW_SERVICE)).addView(handle, params);
    }

    @Override
    public void onClick(View v) {
        panel.show();
    }

    @Override
    public void onDestroy() {
        panel.hide();
        ((WindowManager) getSystemService(WINDOW_SERVICE)).removeView(handle);
        running = false;
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
