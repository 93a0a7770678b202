package com.telvavio.sidebar.ui;

import com.telvavio.launcher.R;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.telvavio.slidingmenu.FavoriteAppContainerView;
import com.telvavio.slidingmenu.SidebarView;

/**
 * The floating sidebar: the quick-launch buttons and the favourite apps in a window over other
 * apps. A launch (message 4097) or a touch outside closes it.
 */
public class SidebarPanel extends Handler implements View.OnTouchListener {
    private final Context context;
    private final WindowManager windowManager;
    LinearLayout view;
    private SidebarView quickLaunch;

    public SidebarPanel(Context context) {
        this.context = context;
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    }

    public boolean isShowing() {
        return view != null;
    }

    public void show() {
        if (view != null) {
            return;
        }
        view = new LinearLayout(context);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setBackgroundColor(0xee333333);
        quickLaunch = new SidebarView(context, this);
        view.addView(quickLaunch);
        FavoriteAppContainerView favorites = new FavoriteAppContainerView(context, this);
        view.addView(favorites);
        view.setOnTouchListener(this);
        WindowManager.LayoutParams params = new WindowManager.LayoutParams(
                context.getResources().getDimensionPixelSize(R.dimen.sidebar_width),
                WindowManager.LayoutParams.WRAP_CONTENT,
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.O ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
                        : WindowManager.LayoutParams.TYPE_PHONE,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE | WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH,
                PixelFormat.TRANSLUCENT);
        params.gravity = Gravity.LEFT | Gravity.CENTER_VERTICAL;
        windowManager.addView(view, params);
        favorites.onOpen();
    }

    public void hide() {
        if (view != null) {
            quickLaunch.onDestroy();
            windowManager.removeView(view);
            view = null;
        }
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4097) {
            hide();
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
            hide();
            return true;
        }
        return false;
    }
}
