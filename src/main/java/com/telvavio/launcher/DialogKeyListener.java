/*
 * Handles keys on the font scan progress dialog. The back key cancels the FontScanner and
 * dismisses the dialog; every other key is left to the dialog.
 */
package com.telvavio.launcher;

import android.content.DialogInterface;
import android.view.KeyEvent;

import com.telvavio.launcher.task.FontScanner;

final class DialogKeyListener implements DialogInterface.OnKeyListener {
 final ProgressDialogClickListener owner;
 private final FontScanner task;

 DialogKeyListener(ProgressDialogClickListener dialogListener, FontScanner fontScanner)
 {
  owner = dialogListener;
  task = fontScanner;
 }

 @Override
 public final boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event)
 {
  boolean handled;
  if (keyCode == KeyEvent.KEYCODE_BACK)
  {
   task.cancel();
   try
   {
    // A failure while dismissing is ignored, and the scan stays cancelled.
    dialog.dismiss();
   }
   catch (Exception exception) { }
   // Returning true keeps the dialog's own back handling from running as well.
   handled = true;
  } else
  {
   handled = false;
  }
  return handled;
 }
}
