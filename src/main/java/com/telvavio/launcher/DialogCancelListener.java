/*
 * Cancels the shared FontScanner when the progress dialog's negative button is pressed. The
 * AlertDialog closes itself after a button click.
 */
package com.telvavio.launcher;

import android.content.DialogInterface;

import com.telvavio.launcher.task.FontScanner;

final class DialogCancelListener implements DialogInterface.OnClickListener {
 /**
  * The listener that built the progress dialog.
  */
 final ProgressDialogClickListener owner;
 private final FontScanner task;

 DialogCancelListener(ProgressDialogClickListener dialogListener, FontScanner fontScanner)
 {
  owner = dialogListener;
  task = fontScanner;
 }

 @Override
 public final void onClick(DialogInterface dialog, int which)
 {
  task.cancel();
 }

}
