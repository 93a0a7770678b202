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
public final boolean onPreferenceChange(Preference preference, Object newValue) {
	LauncherSetting.logPreferenceChange(preference, newValue);
	// A non-numeric value throws NumberFormatException.
	int option = Integer.parseInt((String)newValue);
	LauncherSetting.prepareImagePicker(launcherSetting);
	// Option 3 lets the user pick an image from the gallery
	if (option == 3) {
		// Two writes in a row. The second one, "5", is the value that remains.
		PreferenceHelper.setFolderPreviewBackground(launcherSetting, "1");
		PreferenceHelper.setFolderPreviewBackground(launcherSetting, "5");
		Intent intent;
		try
		{
		    intent = new Intent();
		    intent = intent.setType("image/*");
		  
		    // Below API 19 GET_CONTENT is used; from 19 on, PICK.
		    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
		        intent = intent.setAction("android.intent.action.GET_CONTENT");
		   
		    else
		        intent = intent.setAction("android.intent.action.PICK");
		    Intent chooser = Intent.createChooser(intent, launcherSetting.getString(0x7f0d0219));
		    // REQUEST_FOLDER_IMAGE lets the screen's activity result match the picked image. A
		    // failure to start is ignored, and the change is still accepted.
		    launcherSetting.startActivityForResult(chooser, LauncherSetting.REQUEST_FOLDER_IMAGE);
		}
	    catch (Exception exception) { }
	}
	return true;
}

}
