/*
 * Lets the user tick installed apps and returns the choice to the activity that started it. The
 * static start methods turn the caller's selection into string lists of packages or flattened
 * components. They pass these, with a title and the request code, as extras. onCreate loads all
 * apps, drops excluded ones and pre-checks those whose component or package is selected. On done,
 * onClick walks the apps in grid order and builds both a package list and a component string,
 * returning whichever the request code calls for.
 */
package com.telvavio.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.midelor.AppInfo;

import java.util.ArrayList;

/**
 * Lists the installed apps with check marks. The hidden-apps screen (request 33) gets the packages
 * of the checked apps as a String list; the other choosers get their flattened components joined by
 * ";", in String extra intent_key_apps.
 */
public class ChoseAppsActivity extends Activity implements View.OnClickListener {
    /**
     * Positions here match grid positions, since check state is read and written by index.
     */
    private final ArrayList<AppInfo> apps = new ArrayList<AppInfo>();
    private GridView grid;
    /**
     * Read from the extras, not from the result call, and it decides the result's format.
     */
    private int requestCode;

    /** Hidden apps: the value is the stored ";"-separated package list. */
    public static void start(Activity activity, String selected, String title) {
        ArrayList<String> entries = new ArrayList<String>();
        // A null value gives an empty list, and split drops trailing empty pieces, so "a;b;"
        // yields a and b.
        for (String entry : selected == null ? new String[0] : selected.split(";")) {
            entries.add(entry);
        }
        start(activity, entries, null, title, 33);
    }

    /** The sidebar's favourite apps (request 51). */
    public static void start(Activity activity, ArrayList<ComponentName> selected, String title) {
        startForResult(activity, selected, null, title, 51);
    }

    /** Apps in excluded (may be null) aren't offered. */
    public static void startForResult(Activity activity, ArrayList<ComponentName> selected,
            ArrayList<ComponentName> excluded, String title, int requestCode) {
        // Null lists become empty lists, so both extras are always present when started this way.
        start(activity, flatten(selected), flatten(excluded), title, requestCode);
    }

    private static ArrayList<String> flatten(ArrayList<ComponentName> components) {
        ArrayList<String> entries = new ArrayList<String>();
        for (ComponentName component : components == null ? new ArrayList<ComponentName>() : components) {
            entries.add(component.flattenToString());
        }
        return entries;
    }

    private static void start(Activity activity, ArrayList<String> selected, ArrayList<String> excluded,
            String title, int requestCode) {
        Intent intent = new Intent(activity, ChoseAppsActivity.class);
        intent.putStringArrayListExtra("extra_selected", selected);
        intent.putStringArrayListExtra("extra_excluded", excluded);
        intent.putExtra("extra_title", title);
        intent.putExtra("extra_request_code", requestCode);
        // The request code goes both to the result and into the extras, so this activity knows
        // which format to return.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.chose_apps);
        // Missing extra gives 0, which takes the component-string path in onClick.
        requestCode = getIntent().getIntExtra("extra_request_code", 0);
        ((TextView) findViewById(R.id.title)).setText(getIntent().getStringExtra("extra_title"));
        ArrayList<String> selected = getIntent().getStringArrayListExtra("extra_selected");
        ArrayList<String> excluded = getIntent().getStringArrayListExtra("extra_excluded");
        for (AppInfo app : LauncherModel.loadApps(this)) {
            // Exclusion compares flattened component strings, so only the exact activity is
            // dropped.
            if (excluded == null || !excluded.contains(app.componentName.flattenToString())) {
                apps.add(app);
            }
        }
        grid = (GridView) findViewById(R.id.apps);
        grid.setAdapter(new AppsAdapter());
        for (int i = 0; i < apps.size(); i++) {
            ComponentName component = apps.get(i).componentName;
            // A match on either the component or the package: a hidden-apps package entry checks
            // every listed activity of that package.
            grid.setItemChecked(i, selected.contains(component.flattenToString())
                    || selected.contains(component.getPackageName()));
        }
        findViewById(R.id.done).setOnClickListener(this);
        findViewById(R.id.cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.done) {
            ArrayList<String> packages = new ArrayList<String>();
            StringBuilder components = new StringBuilder();
            for (int i = 0; i < apps.size(); i++) {
                ComponentName component = apps.get(i).componentName;
                if (grid.isItemChecked(i)) {
                    // Several checked activities of one package add it once.
                    if (!packages.contains(component.getPackageName())) {
                        packages.add(component.getPackageName());
                    }
                    // Each checked component is followed by ";", so the string ends with ";" when
                    // any is checked and is empty when none is.
                    components.append(component.flattenToString()).append(';');
                }
            }
            Intent data = new Intent();
            if (requestCode == 33) {
                data.putStringArrayListExtra("intent_key_apps", packages);
            } else {
                data.putExtra("intent_key_apps", components.toString());
            }
            setResult(RESULT_OK, data);
        }
        // Cancel also finishes, with no result set, so the caller gets RESULT_CANCELED and no
        // data.
        finish();
    }

    /** One check-mark cell an app: its icon above its name. */
    private final class AppsAdapter extends BaseAdapter {
        @Override
        public int getCount() {
            return apps.size();
        }

        @Override
        public Object getItem(int position) {
            return apps.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled view is reused as it is, since this adapter creates every cell.
            TextView cell = convertView != null ? (TextView) convertView : new CheckableDrawableTextView(ChoseAppsActivity.this);
            AppInfo app = apps.get(position);
            cell.setText(app.title);
            // Icon on top of the text, from a new drawable on each bind.
            cell.setCompoundDrawablesWithIntrinsicBounds(null, new BitmapDrawable(getResources(), app.iconBitmap), null, null);
            return cell;
        }
    }
}
