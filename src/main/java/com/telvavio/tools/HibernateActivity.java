/*
 * Runs a queue of App-info screens for the apps the user ticks. The list shows one row per
 * launchable package other than this app. The start button copies the ticked packages into pending
 * and calls openNext, which opens the first one's App-info screen and sets waiting. When this
 * activity resumes with waiting set, it opens the next. Once pending is empty, it clears
 * forceStopping and the ticks.
 */
package com.telvavio.tools;

import android.app.ListActivity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvavio.launcher.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Hibernate: the user picks apps, then their App-info screens open one after the other. While
 * forceStopping is set, NotificationAccessibilityService presses "Force stop", "OK" and "Navigate
 * up" there, which brings this screen back for the next app.
 */
public class HibernateActivity extends ListActivity {
    public static boolean forceStopping;
    /**
     * Row i of the list is packages.get(i), because labels are added in the same order.
     */
    final ArrayList<String> packages = new ArrayList<String>();
    final ArrayList<String> pending = new ArrayList<String>();
    /**
     * Tells a return from an App-info screen apart from other resumes, such as the first one.
     */
    boolean waiting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hibernate_activity);
        PackageManager pm = getPackageManager();
        List<ResolveInfo> apps = pm.queryIntentActivities(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        ArrayList<CharSequence> labels = new ArrayList<CharSequence>();
        for (ResolveInfo app : apps) {
            String packageName = app.activityInfo.packageName;
            // A package with two launcher activities gets one row, labelled from the first of
            // them.
            if (!packageName.equals(getPackageName()) && !packages.contains(packageName)) {
                packages.add(packageName);
                labels.add(app.loadLabel(pm));
            }
        }
        setListAdapter(new ArrayAdapter<CharSequence>(this, android.R.layout.simple_list_item_multiple_choice, labels));
        getListView().setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        findViewById(R.id.hibernate_start).setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                SparseBooleanArray checked = getListView().getCheckedItemPositions();
                // Cleared so a second press starts a fresh queue instead of appending.
                pending.clear();
                for (int i = 0; i < packages.size(); i++) {
                    // Positions that were never toggled read as false.
                    if (checked.get(i)) {
                        pending.add(packages.get(i));
                    }
                }
                openNext();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Back from an App-info screen: on to the next app.
        if (waiting) {
            waiting = false;
            openNext();
        }
    }

    void openNext() {
        // Set before the screen opens. With pending [a, b], the first call opens a, the next opens
        // b, and the third finds the queue empty and clears the flag.
        forceStopping = !pending.isEmpty();
        if (!forceStopping) {
            getListView().clearChoices();
            getListView().invalidateViews();
            return;
        }
        waiting = true;
        // remove(0) takes packages in list order.
        startActivity(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                Uri.fromParts("package", pending.remove(0), null)));
    }
}
