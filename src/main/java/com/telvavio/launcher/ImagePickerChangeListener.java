package com.telvavio.launcher;

import android.content.Intent;
import android.os.Build;
import android.preference.Preference;

import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * Option 3 stores the folder background values and opens an image picker. The result returns to
 * the settings screen.
 */
final class ImagePickerChangeListener implements Preference.OnPreferenceChangeListener {
final LauncherSetting launcherSetting;

ImagePickerChangeListener(LauncherSetting launchersetting) {
	launcherSetting = launchersetting;
}

@Override
public final boolean onPreferenceChange(Preference preference, Object obj) {
	LauncherSetting.logPreferenceChange(preference, obj);
	// A non-numeric value throws NumberFormatException.
	int i = Integer.parseInt((String)obj);
	LauncherSetting launchersetting = launcherSetting;
	LauncherSetting.prepareImagePicker(launchersetting);
	// Option 3 lets the user pick an image from the gallery
	if (i == 3) {
		LauncherSetting launchersetting2 = launcherSetting;
		// Two writes in a row. The second one, "5", is the value that remains.
		PreferenceHelper.setFolderPreviewBackground(launchersetting2, "1");
		LauncherSetting launchersetting3 = launcherSetting;
		PreferenceHelper.setFolderPreviewBackground(launchersetting3, "5");
		Intent intent;
		try
		{   LauncherSetting launchersetting4;
		    intent = new Intent();
		    intent = intent.setType("image/*");
		  
		    // Below API 19 GET_CONTENT is used; from 19 on, PICK.
		    if (Build.VERSION.SDK_INT < 19)
		        intent = intent.setAction("android.intent.action.GET_CONTENT");
		   
		    else
		        intent = intent.setAction("android.intent.action.PICK");
		    launchersetting4 = launcherSetting;
		
		    LauncherSetting launchersetting5 = launcherSetting;
		    android.content.Intent intent1 = Intent.createChooser(intent, launchersetting5.getString(0x7f0d0219));
		    // Request code 1 lets the screen's activity result match the picked image. A failure
		    // to start is ignored, and the change is still accepted.
		    launchersetting4.startActivityForResult(intent1, 1);
		}
	    catch (Exception exception) { }
	}
	return true;
}

}
