/*
 * Shows and edits either the hidden-app list (request code 1001) or the private-folder app list
 * (1002). onCreate reads the request code and the matching preference string, then refreshList
 * parses it into hiddenPackages or hiddenComponents and hands them to the SimpleHideAppsView. When
 * a picker result arrives, onActivityResult stores the new value, and applyHiddenApps compares it
 * with hiddenComponents, broadcasts the workspace items to remove and to restore, then refreshes.
 * A screen-off receiver is registered in onCreate and unregistered in onDestroy.
 */
package com.telvavio.launcher;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.Display;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.analytics.agent.AnalyticsAgent;
import com.midelor.compat.LauncherActivityInfoCompat;
import com.midelor.compat.LauncherAppsCompat;
import com.midelor.compat.UserHandleCompat;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;
import com.telvavio.launcher.util.AppLaunchUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class HideAppsShowActivity extends Activity
{
  /**
   * The components currently hidden. applyHiddenApps compares a new selection against this list,
   * and refreshList replaces it after each change.
   */
  ArrayList hiddenComponents;
  private ArrayList hiddenPackages = new ArrayList();
  private SimpleHideAppsView appsView;
  int requestCode = 1001;
  public static boolean sActive = false;
  /**
   * The stored string. In mode 1001 it holds ";"-separated package names; in mode 1002 it holds
   * component names that AppLaunchUtils parses.
   */
  String hiddenAppsValue;
  private final BroadcastReceiver screenOffReceiver = new ScreenOffReceiver(this);

  public HideAppsShowActivity() {
    this.hiddenComponents = new ArrayList();
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.hide_apps_show);
    IntentFilter filter = new IntentFilter();
    filter.addAction("android.intent.action.SCREEN_OFF");
    registerReceiver(this.screenOffReceiver, filter);
    // Defaults to 1001 when the extra is missing; startForHideApps passes 1002.
    this.requestCode = getIntent().getIntExtra("extra_request_code", 1001);
    sActive = true;
    // The compact sizing check runs only in portrait.
    boolean landscape = getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE;

    this.appsView = ((SimpleHideAppsView)findViewById(R.id.hide_app_view));
    if (!landscape) {
      Display display = getWindowManager().getDefaultDisplay();
      DisplayMetrics metrics = new DisplayMetrics();
      display.getMetrics(metrics);
      int densityDpi = metrics.densityDpi;
      int width = display.getWidth();
      int height = display.getHeight();
      // Screens under 4.1 inches diagonal get a more compact layout.
      float diagonalInches = (float)Math.sqrt(width * width + height * height) / densityDpi;
      // For example, 480x800 at 240 dpi gives sqrt(870400) ≈ 933 px, divided by 240 ≈ 3.89 inches,
      // so the compact margins and height apply.
      if (diagonalInches < 4.10F) {
        LinearLayout menuLayout = (LinearLayout)findViewById(R.id.menu_layout);
        RelativeLayout.LayoutParams menuParams = (RelativeLayout.LayoutParams)menuLayout.getLayoutParams();
        menuParams.topMargin = getResources().getDimensionPixelSize(R.dimen.activity_workspace_addmenu_margin_top);
        menuLayout.setLayoutParams(menuParams);
        this.appsView = ((SimpleHideAppsView)findViewById(R.id.hide_app_view));
        LinearLayout.LayoutParams viewParams = (LinearLayout.LayoutParams)this.appsView.getLayoutParams();
        viewParams.height = getResources().getDimensionPixelSize(R.dimen.activity_workspace_addmenu_height);
        this.appsView.setLayoutParams(viewParams);
      }
    }
    // Any other code leaves hiddenAppsValue null.
    switch (this.requestCode) {
    case 1001:
      this.hiddenAppsValue = PreferenceHelper.getHideApps(this);
      break;
    case 1002:
      this.hiddenAppsValue = PreferenceHelper.getPrivateFolderApps(this);
    }

    ((ImageView)findViewById(R.id.back)).setOnClickListener(new HideAppsDialogClickListener(this));
    ((ImageView)findViewById(R.id.chose)).setOnClickListener(new ChoseAppsClickListener(this));
    refreshList(false);
  }

  /**
   * In 1001 mode, hiddenPackages is rebuilt from the non-empty ";" entries ("a;b;" gives [a, b])
   * and components are found by matching installed activities. In 1002 mode, component names are
   * parsed directly. When skipRefresh is true, as from reload, the data is updated without
   * refreshing the view.
   */
  private void refreshList(boolean skipRefresh) {
    switch (this.requestCode) {
    case 1001:
      if (this.hiddenPackages == null)
        this.hiddenPackages = new ArrayList();
      else {
        this.hiddenPackages.clear();
      }
      if (this.hiddenAppsValue != null)
      {
        String[] entries = this.hiddenAppsValue.split(";");

        for (int i = 0; i < entries.length; i++) {
          if ((entries[i] == null) || (entries[i].isEmpty()))
            continue;
          this.hiddenPackages.add(entries[i]);
        }
      }
      if (this.appsView != null) {
        this.appsView.setHiddenPackages(this.hiddenPackages);
      }
      this.hiddenComponents = parseComponents(this.hiddenAppsValue);

      break;
    case 1002:
      this.hiddenComponents = AppLaunchUtils.parseComponentNames(this.hiddenAppsValue);
      if (this.appsView != null) {
        this.appsView.setHiddenComponents(this.hiddenComponents);
      }
      break;
    }
    if ((this.appsView != null) && (!skipRefresh))
      this.appsView.refreshViews();
  }

  public final void reload()
  {
    refreshList(true);
  }

  @Override
  protected void onActivityResult(int request, int result, Intent data)
  {
    super.onActivityResult(request, result, data);
    // Canceled results and results without data are ignored.
    if ((result != RESULT_OK) || (data == null)) return;
    // Result 33 carries a list of packages, joined back into ";"-terminated entries: [a, b]
    // becomes "a;b;".
    if (request == 33) {
      // The mode must switch before applyHiddenApps, because parseComponents reads requestCode to
      // choose how to parse.
      this.requestCode = 1001;
      StringBuffer buffer = new StringBuffer();
      if (data != null) {
        ArrayList<String> apps = data.getStringArrayListExtra("intent_key_apps");
        for (String app : apps) {
          buffer.append(app).append(";");
        }
      }

      String value = buffer.toString();
      try {
        PreferenceHelper.setHideApps(this, value);
      } catch (Exception exception) {
        exception.printStackTrace();
      }
      applyHiddenApps(value);
    }
    else if (request == 69) {
      // Result 69 carries a ready-made string of component names, stored as is.
      this.requestCode = 1002;
      if (data != null) {
        String apps = data.getStringExtra("intent_key_apps");
        PreferenceHelper.setPrivateFolderApps(this, apps);
        applyHiddenApps(apps);
      }
    }
  }

  /**
   * Entries only in the new selection keep state 1 and go to removeItems; entries only in the old
   * list go to recoverItems. For old [A, B] and new [B, C], B becomes 2, A is recovered and C is
   * removed. Nothing is broadcast when both lists are empty.
   */
  private void applyHiddenApps(String value) {
    ArrayList selected = parseComponents(value);
    ArrayList recoverItems = new ArrayList();
    ArrayList removeItems = new ArrayList();
    // 1 = newly hidden, 2 = hidden before and still hidden.
    HashMap states = new HashMap(selected.size() + this.hiddenComponents.size());
    for (int i = 0; i < selected.size(); i++)
      states.put(selected.get(i), Integer.valueOf(1));
    for (int i = 0; i < this.hiddenComponents.size(); i++)
    {
      Object state = states.get(this.hiddenComponents.get(i));
      if (state != null)
        states.put(this.hiddenComponents.get(i), Integer.valueOf(2));
      else {
        recoverItems.add(this.hiddenComponents.get(i));
      }

    }
    Iterator iterator = states.entrySet().iterator();
    while (iterator.hasNext()) {
      Map.Entry entry = (Map.Entry)iterator.next();

      if (((Integer)entry.getValue()).intValue() == 1)
      {
        removeItems.add(entry.getKey());
      }
    }
    if ((removeItems.size() > 0) || (recoverItems.size() > 0))
    {
      Intent intent = new Intent("com.telvavio.launcher.ACTION_HIDE_APPS_CHANGE");
      intent.putParcelableArrayListExtra("extra_hide_workspace_remove_items", removeItems);
      intent.putParcelableArrayListExtra("extra_hide_workspace_recover_items", recoverItems);
      sendBroadcast(intent);
    }

    // The value is updated before refreshList so the list is re-parsed from the new selection,
    // which also resets hiddenComponents for the next comparison.
    this.hiddenAppsValue = value;
    refreshList(false);
  }

  /** The components of a stored value: in mode 1001 it holds packages, which stand for their apps. */
  private ArrayList parseComponents(String value) {
    if (this.requestCode != 1001) {
      return AppLaunchUtils.parseComponentNames(value);
    }
    List packages = Arrays.asList(String.valueOf(value).split(";"));
    ArrayList components = new ArrayList();
    // Scans the current user's launchable activities. A package can contribute several components,
    // and a package with no launcher activity contributes none.
    for (LauncherActivityInfoCompat app : LauncherAppsCompat.getInstance(this).getActivityList(null, UserHandleCompat.myUserHandle())) {
      if (packages.contains(app.getComponentName().getPackageName())) {
        components.add(app.getComponentName());
      }
    }
    return components;
  }

  @Override
  protected void onResume()
  {
    AnalyticsAgent.onResume(this);
    super.onResume();
  }

  @Override
  protected void onPause()
  {
    AnalyticsAgent.onPause(this);
    super.onPause();
  }

  @Override
  protected void onRestart()
  {
    super.onRestart();
    Launcher.onActivityRestarted(this);
  }

  @Override
  protected void onDestroy()
  {
    super.onDestroy();

    if (this.screenOffReceiver != null)
      try {
        unregisterReceiver(this.screenOffReceiver);
      }
      catch (Exception exception)
      {
      }
    // Empties and drops both lists and the view's item list, then detaches the view's children.
    this.hiddenPackages.clear();
    this.hiddenPackages = null;
    this.hiddenComponents.clear();
    this.hiddenComponents = null;
    this.appsView.appItems.clear();
    this.appsView.appItems = null;

    this.appsView.removeAllViewsInLayout();
  }

  /**
   * Opens the private-folder mode (1002), not the hidden-app mode.
   */
  public static void startForHideApps(Activity activity)
  {
    Intent intent = new Intent(activity, HideAppsShowActivity.class);
    intent.putExtra("extra_request_code", 1002);
    activity.startActivity(intent);
  }
}
