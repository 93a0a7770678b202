/*
 * Builds a sidebar panel with five action slots and a battery percentage label, of which only the
 * second slot is clickable and shows the battery-saver icon. Battery level updates arrive through
 * a BatteryLevelReceiver that the owner attaches with startListening and detaches with
 * stopListening or release. Tapping the battery-saver slot opens the saver, logs two analytics
 * events and posts message code 4097 to the optional handler.
 */
package com.telvavio.slidingmenu;

import com.telvavio.launcher.R;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Build;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.launcher.DeviceConfig;
import com.telvavio.launcher.LauncherSetting;
import com.telvavio.launcher.util.Analytics;
import com.midelor.LauncherTheme;

public final class BatteryPanel extends LinearLayout implements View.OnClickListener {
    /**
     * Created once with this panel, so the same receiver instance is registered and unregistered;
     * the receiver writes straight into batteryLevelText.
     */
    private BroadcastReceiver batteryReceiver = new BatteryLevelReceiver(this);
    private Context context;
    private Handler handler;
    private View rootView;
    private LinearLayout slot1;
    private LinearLayout slot2;
    private LinearLayout slot3;
    private LinearLayout slot4;
    private LinearLayout slot5;
    private ImageView slotIcon1;
    private ImageView slotIcon2;
    private ImageView slotIcon3;
    private ImageView slotIcon4;
    private ImageView slotIcon5;
    private LinearLayout batteryContainer;
    /**
     * Package-visible so BatteryLevelReceiver can set the percentage text on it.
     */
    TextView batteryLevelText;
    LauncherTheme launcherTheme;

    public BatteryPanel(Context context, Handler handler) {
        super(context);
        this.context = context;
        this.handler = handler;
        // Inflating with this panel as root attaches the layout to the panel and returns the
        // panel, so the lookups below search its children.
        rootView = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.battery_panel, this);
        slot1 = (LinearLayout) rootView.findViewById(R.id.battery_slot1);
        slot2 = (LinearLayout) rootView.findViewById(R.id.battery_slot2);
        slot3 = (LinearLayout) rootView.findViewById(R.id.battery_slot3);
        slot4 = (LinearLayout) rootView.findViewById(R.id.battery_slot4);
        slot5 = (LinearLayout) rootView.findViewById(R.id.battery_slot5);
        slotIcon1 = (ImageView) rootView.findViewById(R.id.battery_slot_icon1);
        slotIcon2 = (ImageView) rootView.findViewById(R.id.battery_slot_icon2);
        slotIcon3 = (ImageView) rootView.findViewById(R.id.battery_slot_icon3);
        slotIcon4 = (ImageView) rootView.findViewById(R.id.battery_slot_icon4);
        slotIcon5 = (ImageView) rootView.findViewById(R.id.battery_slot_icon5);
        batteryContainer = (LinearLayout) rootView.findViewById(R.id.battery_show_container);
        batteryLevelText = (TextView) rootView.findViewById(R.id.battery_level_text);
        slot5.setOnClickListener(this);
        slot4.setOnClickListener(this);
        slot3.setOnClickListener(this);
        slot2.setOnClickListener(this);
        slot1.setOnClickListener(this);
        this.launcherTheme = DeviceConfig.getInstance().getLauncherTheme();
        // Every icon starts with no background; only slot 2 receives an image at the end of the
        // constructor.
        clearIconBackground(slotIcon5);
        clearIconBackground(slotIcon4);
        clearIconBackground(slotIcon3);
        clearIconBackground(slotIcon2);
        clearIconBackground(slotIcon1);
        // setOnClickListener above made every slot clickable, so all are switched off again and
        // only slot 2 is re-enabled; the other slots never reach onClick.
        slot5.setClickable(false);
        slot4.setClickable(false);
        slot3.setClickable(false);
        slot2.setClickable(false);
        slot1.setClickable(false);
        slot2.setClickable(true);
        batteryContainer.setBackgroundResource(R.drawable.battery_avtive_back);
        slotIcon2.setImageResource(R.drawable.slidemenu_battery_saver);
    }

    /**
     * Clears the background with the API available on the running platform: setBackground from
     * Jelly Bean on, setBackgroundDrawable before it; a null view is ignored.
     */
    private static void clearIconBackground(ImageView slot) {
        if (slot != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                slot.setBackground(null);
            } else {
                slot.setBackgroundDrawable(null);
            }
        }
    }

    /**
     * Reacts only to the battery-saver slot; the saver is opened between the two analytics events.
     */
    public final void onClick(View v) {
        if (v == this.slot2) {
            Analytics.logEvent("Research", "BSaver_clickFromSidebar");
            LauncherSetting.openBatterySaver(this.context);
            // The handler is optional; when present it receives message code 4097, the same code
            // FavoriteAppsPanel sends after launching an app.
            if (this.handler != null) {
                this.handler.obtainMessage(4097).sendToTarget();
            }
            Analytics.logEvent("Sidebar", "Battery");
        }
    }

    /**
     * Unregistering a receiver that is not registered throws, and the exception is swallowed here,
     * so calling this before startListening or twice does not fail.
     */
    public final void stopListening() {
        if (this.batteryReceiver != null) {
            try {
                this.context.unregisterReceiver(this.batteryReceiver);
            } catch (Exception e) {
            }
        }
    }

    /**
     * Battery-changed is a sticky broadcast, so the receiver gets the current level right after
     * registering and then each later change.
     */
    public final void startListening() {
        this.context.registerReceiver(this.batteryReceiver, new IntentFilter("android.intent.action.BATTERY_CHANGED"));
    }

    /**
     * Performs the same unregistering as stopListening, with the same swallowed exception.
     */
    public final void release() {
        if (this.batteryReceiver != null) {
            try {
                this.context.unregisterReceiver(this.batteryReceiver);
            } catch (Exception e) {
            }
        }
    }
}
