package com.telvavio.launcher;

import android.content.DialogInterface;

import com.telvavio.launcher.task.FontScanner;

/**
 * Negative button of the progress dialog. It cancels the running task, and the dialog closes
 * itself after the button click.
 */
final class DialogCancelListener implements DialogInterface.OnClickListener {
 final ProgressDialogClickListener owner;
 private final FontScanner task;

 DialogCancelListener(ProgressDialogClickListener progressdialogclicklistener, FontScanner fontScanner)
 {
  owner = progressdialogclicklistener;
  task = fontScanner;
 }

 @Override
 public final void onClick(DialogInterface dialoginterface, int which)
 {
  task.cancel();
 }

}
