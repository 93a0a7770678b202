/*
 * Applies a display size preset. The chosen list value is parsed as an integer and mapped to a
 * matching pair of global icon scale and theme text size, which are saved through PreferenceHelper
 * and shown as percentage summaries on the two related preferences.
 */
package com.telvavio.launcher;

import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

final class DensityChangeListener implements Preference.OnPreferenceChangeListener {
final LauncherSetting launcherSetting;
 DensityChangeListener(LauncherSetting settings)
 {
    launcherSetting = settings;
 }

 @Override
 public final boolean onPreferenceChange(Preference preference, Object newValue)
 {
   LauncherSetting.logPreferenceChange(preference, newValue);
   // The value arrives as a String from a list preference. A non-numeric value throws
   // NumberFormatException before anything is saved.
   int preset = Integer.parseInt((String)newValue);
   // Each option sets the icon scale and the text size together
   switch (preset)
   {
       // Example: "0" stores icon scale 0.8 and text size 0.9, so the two summaries read "80%" and
       // "90%". It is the only preset where the two values differ.
       case 0:
           PreferenceHelper.setGlobalIconScale(launcherSetting, 0.8F);
           PreferenceHelper.setThemeAllTextSize(launcherSetting, 0.9F);
           launcherSetting.iconScalePreference.setSummary("80%");
           launcherSetting.textSizePreference.setSummary("90%");
           break;

       case 1:
           PreferenceHelper.setGlobalIconScale(launcherSetting, 1.0F);
           PreferenceHelper.setThemeAllTextSize(launcherSetting, 1.0F);
           launcherSetting.iconScalePreference.setSummary("100%");
           launcherSetting.textSizePreference.setSummary("100%");
           break;

       case 2:
           PreferenceHelper.setGlobalIconScale(launcherSetting, 1.1F);
           PreferenceHelper.setThemeAllTextSize(launcherSetting, 1.1F);
           launcherSetting.iconScalePreference.setSummary("110%");
           launcherSetting.textSizePreference.setSummary("110%");
           break;

       case 3:
           PreferenceHelper.setGlobalIconScale(launcherSetting, 1.4F);
           PreferenceHelper.setThemeAllTextSize(launcherSetting, 1.4F);
           launcherSetting.iconScalePreference.setSummary("140%");
           launcherSetting.textSizePreference.setSummary("140%");
           break;
   }

   // Returning true lets the list store the new value. A number outside 0 to 3 matches no case, so
   // it is stored while the scale and text size stay unchanged.
   return true;
 }
}
