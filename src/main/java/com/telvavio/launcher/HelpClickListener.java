/*
 * Builds an explicit intent for HelpActivity, attaches two int extras under the keys
 * show_or_hide_title and switch_webview_select, and starts the activity from the settings screen
 * on each click. The click is then left unconsumed.
 */
package com.telvavio.launcher;

import android.content.Intent;
import android.preference.Preference;

import com.telvavio.launcher.util.HelpActivity;

final class HelpClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

 HelpClickListener(LauncherSetting launchersetting)
 {
 	launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  Intent intent = new Intent(launcherSetting, HelpActivity.class);
  intent.putExtra("show_or_hide_title", 101);
  intent.putExtra("switch_webview_select", 202);
  launcherSetting.startActivity(intent);
  return false;
 }

}
