/*
 * Desktop clock view that moves its hands from updateRunnable on a handler and follows the
 * system's time-tick and screen on and off broadcasts. Attaching registers both receivers and
 * starts the hands. Detaching unregisters them and stops the runnable, so the receivers exist only
 * while the view is in a window. The dial's click listener uses launchIntent, which is looked up
 * once at construction.
 */
package com.telvavio.afastwidget;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;

import com.telvavio.launcher.FastWidgetView;
import com.telvavio.launcher.R;

/** An analog clock on the desktop: its hands move each second while it shows; a tap opens the clock app. */
public class ClockWidget extends FastWidgetView {
    /**
     * Created with the constructing thread's looper, so the view must be built on a thread that
     * has one, normally the UI thread.
     */
    Handler handler = new Handler();
    Runnable updateRunnable = new ClockHandsUpdater(this);
    /**
     * Null when no package com.android.deskclock with a launcher activity is installed.
     */
    Intent launchIntent;
    int[] location = new int[2];
    int screenWidth;
    int screenHeight;
    View hourHand;
    View minuteHand;
    View secondHand;
    private final BroadcastReceiver tickReceiver = new TickReceiver(this);
    private final BroadcastReceiver screenReceiver = new ScreenReceiver(this);

    public ClockWidget(Context context) {
        super(context);
        LayoutInflater.from(context).inflate(R.layout.clock_widget, this);
        hourHand = findViewById(R.id.hour);
        minuteHand = findViewById(R.id.minute);
        secondHand = findViewById(R.id.second);
        DisplayMetrics metrics = getResources().getDisplayMetrics();
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
        launchIntent = context.getPackageManager().getLaunchIntentForPackage("com.android.deskclock");
        findViewById(R.id.dial).setOnClickListener(new LaunchClickListener(this));
    }

    @Override
    public String getTitle() {
        return getResources().getString(R.string.widget_type_clock);
    }

    void startClock() {
        // Removing first keeps at most one pending updateRunnable, so repeated startClock calls do
        // not make the hands step twice as often.
        handler.removeCallbacks(updateRunnable);
        handler.post(updateRunnable);
    }

    void stopClock() {
        handler.removeCallbacks(updateRunnable);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // ACTION_TIME_TICK reaches only receivers registered in code, so this receiver cannot be
        // declared in the manifest.
        getContext().registerReceiver(tickReceiver, new IntentFilter(Intent.ACTION_TIME_TICK));
        IntentFilter screen = new IntentFilter(Intent.ACTION_SCREEN_ON);
        screen.addAction(Intent.ACTION_SCREEN_OFF);
        getContext().registerReceiver(screenReceiver, screen);
        startClock();
    }

    @Override
    protected void onDetachedFromWindow() {
        getContext().unregisterReceiver(tickReceiver);
        getContext().unregisterReceiver(screenReceiver);
        stopClock();
        super.onDetachedFromWindow();
    }
}
