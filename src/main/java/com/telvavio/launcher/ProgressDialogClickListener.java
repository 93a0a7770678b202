/*
 * Runs a font scan behind a modal progress dialog. A click inflates the dialog layout and wires
 * both the cancel button and the back key to the shared FontScanner. It then shows the dialog and
 * starts the scan with a ProgressHandler, which updates the dialog's title and count.
 */
package com.telvavio.launcher;

import android.app.AlertDialog;
import android.preference.Preference;
import android.view.View;
import android.widget.TextView;

import com.telvavio.launcher.task.FontScanner;

/**
 * Shows a progress dialog and starts the shared FontScanner. Progress reaches the dialog through
 * ProgressHandler.
 */
final class ProgressDialogClickListener implements Preference.OnPreferenceClickListener
{

 final LauncherSetting launcherSetting;

 ProgressDialogClickListener(LauncherSetting launchersetting)
 {
  launcherSetting = launchersetting;
 }

 @Override
 public final boolean onPreferenceClick(Preference preference)
 {
  LauncherSetting.logPreferenceClick(preference);
  // Any exception during setup, such as a missing view, is swallowed and the rest of the setup is
  // skipped.
  try
  {
   AlertDialog.Builder builder = new android.app.AlertDialog.Builder(launcherSetting);
   View view = launcherSetting.getLayoutInflater().inflate(0x7f04010f, null);
   TextView titleView = (TextView)view.findViewById(0x7f0c031a);
   TextView messageView = (TextView)view.findViewById(0x7f0c0319);
   // The count line starts at 0 until the handler reports progress.
   messageView.setText(launcherSetting.getString(0x7f0d029a, new Object[] { Integer.valueOf(0) }));
   FontScanner fontScanner = FontScanner.getInstance();
   builder.setTitle(0x7f0d0297).setView(view).setNegativeButton(0x7f0d0052, new DialogCancelListener(this,fontScanner)).create();
   AlertDialog dialog = builder.create();
   // Touches outside the dialog cannot close it, so only the cancel button or the back key stop
   // the scan.
   dialog.setCanceledOnTouchOutside(false);
   dialog.setOnKeyListener(new DialogKeyListener(this,fontScanner));
   try
   {
    // A failure to show the dialog is ignored, and the scan still starts.
    dialog.show();
   }
   catch (Exception exception1) { }
   // The handler is created on the thread handling the click, so its messages are handled on that
   // thread's looper.
   fontScanner.start(launcherSetting, new ProgressHandler(this, titleView, messageView, dialog));
  }
  catch (Exception exception) { }
  return false;
 }

}
