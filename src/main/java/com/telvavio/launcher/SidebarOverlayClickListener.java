/*
 * Opens the sidebar panel from settings. When FeatureFlags.overlayRequired is set and drawing over
 * other apps is not yet allowed, it asks for the overlay permission instead.
 */
package com.telvavio.launcher;

import android.preference.Preference;
import android.provider.Settings;

import com.afollestad.materialdialogs.MaterialDialog;
import com.telvavio.sidebar.ui.SidebarPanel;

final class SidebarOverlayClickListener implements Preference.OnPreferenceClickListener {
final LauncherSetting launcherSetting;

  SidebarOverlayClickListener(LauncherSetting launchersetting)
  {
  	launcherSetting = launchersetting;
  }

  @Override
  public final boolean onPreferenceClick(Preference preference)
  {
  	LauncherSetting.logPreferenceClick(preference);
  	// A new SidebarPanel is built on every click and replaces the one held in the activity's
  	// field, even when the permission dialog is shown instead of the panel.
  	launcherSetting.sidebarPanel = new SidebarPanel(launcherSetting);
  	if (FeatureFlags.overlayRequired && !Settings.canDrawOverlays(launcherSetting.getApplicationContext())) 
  	{
  	// Ask the user to grant the overlay permission first
  	new MaterialDialog.Builder(launcherSetting).content(0x7f0d033c).callback(new OverlayPermissionDialogCallback(this)).positiveText(0x7f0d00f2).build().show();
  	}
    else
    {
  	launcherSetting.sidebarPanel.show();
    }
  return false;
 }

}
