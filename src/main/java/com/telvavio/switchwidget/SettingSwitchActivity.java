/*
 * Lists the labels of R.array.setting_switches and, for a tapped row, opens the system settings
 * screen at the same position in ACTIONS. If no app handles that screen, the main settings screen
 * opens instead.
 */
package com.telvavio.switchwidget;

import android.app.ListActivity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvavio.launcher.R;

/**
 * More switches than the tools notification has room for: each row opens the system screen that
 * switches it. The tools notification starts it with the int extra WidgetId 1.
 */
public class SettingSwitchActivity extends ListActivity {
    /**
     * Indexed by row position, so the string array must list its labels in this order with no more
     * than six entries; a seventh row would have no action.
     */
    static final String[] ACTIONS = {Settings.ACTION_BLUETOOTH_SETTINGS, Settings.ACTION_AIRPLANE_MODE_SETTINGS,
            Settings.ACTION_LOCATION_SOURCE_SETTINGS, Settings.ACTION_SOUND_SETTINGS, Settings.ACTION_DISPLAY_SETTINGS,
            Settings.ACTION_SETTINGS};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1,
                getResources().getStringArray(R.array.setting_switches)));
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        try {
            startActivity(new Intent(ACTIONS[position]));
        } catch (ActivityNotFoundException e) {
            // Main settings is the fallback for any specific screen the device lacks.
            startActivity(new Intent(Settings.ACTION_SETTINGS));
        }
    }
}
