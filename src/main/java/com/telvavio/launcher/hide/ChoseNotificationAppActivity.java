/*
 * Lets the user pick a launchable app for a preference key. start builds an intent that carries
 * the key and the current value. onCreate lists the launcher activities sorted by label and checks
 * the one whose package matches the current value. onListItemClick writes "package;activity" under
 * the key, returns it as the result and finishes.
 */
package com.telvavio.launcher.hide;

import android.app.Activity;
import android.app.ListActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.telvavio.launcher.R;

import java.util.Collections;
import java.util.List;

/**
 * Chooses one app for a setting: the list of launchable apps with the current one checked; the app
 * tapped is stored as "package;activity" under the key. For an unread counter (key ending in
 * "_string") the counter itself is switched on too.
 */
public class ChoseNotificationAppActivity extends ListActivity {
    static final String EXTRA_KEY = "extra_pref_key";
    static final String EXTRA_CURRENT = "extra_current_value";

    /**
     * Launcher activities in label order. List positions index straight into this list, so
     * onCreate must fill it before any click arrives.
     */
    List<ResolveInfo> apps;

    public static void start(Context context, String currentValue, String prefKey) {
        // NEW_TASK is required when the context may not be an Activity.
        context.startActivity(intent(context, currentValue, prefKey).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public static void start(Context context, String currentValue, String prefKey, int requestCode) {
        // Only an Activity can receive a result. Other contexts fall back to a plain start, and no
        // result is delivered.
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent(context, currentValue, prefKey), requestCode);
        } else {
            start(context, currentValue, prefKey);
        }
    }

    private static Intent intent(Context context, String currentValue, String prefKey) {
        return new Intent(context, ChoseNotificationAppActivity.class).putExtra(EXTRA_CURRENT, currentValue)
                .putExtra(EXTRA_KEY, prefKey);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle(R.string.chose_app_title);
        PackageManager pm = getPackageManager();
        apps = pm.queryIntentActivities(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), 0);
        Collections.sort(apps, new ResolveInfo.DisplayNameComparator(pm));
        // String.valueOf turns a missing extra into "null". That string has no ';', so it matches
        // no app and nothing is checked.
        String current = String.valueOf(getIntent().getStringExtra(EXTRA_CURRENT));
        String[] labels = new String[apps.size()];
        for (int i = 0; i < labels.length; i++) {
            labels[i] = String.valueOf(apps.get(i).loadLabel(pm));
        }
        setListAdapter(new ArrayAdapter<String>(this, android.R.layout.simple_list_item_single_choice, labels));
        getListView().setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        for (int i = 0; i < labels.length; i++) {
            // Matching is by package only. In single-choice mode each setItemChecked clears the
            // others, so when one package has several launcher activities, the last one in sorted
            // order stays checked.
            if (current.startsWith(apps.get(i).activityInfo.packageName + ";")) {
                getListView().setItemChecked(i, true);
            }
        }
    }

    @Override
    protected void onListItemClick(ListView list, View view, int position, long id) {
        ResolveInfo app = apps.get(position);
        String key = getIntent().getStringExtra(EXTRA_KEY);
        String value = app.activityInfo.packageName + ";" + app.activityInfo.name;
        android.content.SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this).edit();
        editor.putString(key, value);
        // For example, key "pref_sms_string" also stores true under "pref_sms".
        if (key.endsWith("_string")) {
            editor.putBoolean(key.substring(0, key.length() - "_string".length()), true);
        }
        // commit writes synchronously, so the value is saved before the caller resumes.
        editor.commit();
        // The result repeats the key and the new value under the same extra names the request
        // used.
        setResult(RESULT_OK, new Intent().putExtra(EXTRA_KEY, key).putExtra(EXTRA_CURRENT, value));
        finish();
    }
}
