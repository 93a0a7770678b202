/*
 * Receives FontScanner progress messages and applies them to the dialog built by
 * ProgressDialogClickListener. It holds references to that dialog's title view, count view and the
 * dialog itself.
 */
package com.telvavio.launcher;

import android.app.AlertDialog;
import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import com.telvavio.launcher.task.TaskProgress;

final class ProgressHandler extends Handler {
final ProgressDialogClickListener owner;
 private final AlertDialog dialog;
 private final TextView messageView;
 private final TextView titleView;

 ProgressHandler(ProgressDialogClickListener listener, TextView titleView, TextView messageView, AlertDialog dialog)
 {
   owner= listener;
  this.titleView = titleView;
  this.messageView = messageView;
  this.dialog = dialog;
 }

 @Override
 public final void handleMessage(Message message)
 {
  super.handleMessage(message);
  // message.obj must be a TaskProgress, since each handled case reads a field from it. arg1 values
  // other than 1 to 3 match no case and change nothing.
  TaskProgress taskprogress = (TaskProgress)message.obj;
  // arg1: 1 updates the title, 2 updates the count, 3 means the task ended
  switch (message.arg1) {
      case 1:
      {
      	titleView.setText(taskprogress.title);
       	break;
      }
      case 2:
      {
      	// Example: a count of 12 is formatted into the count string in place of the previous
      	// number.
      	messageView.setText(owner.launcherSetting.getString(0x7f0d029a, new Object[] { Integer.valueOf(taskprogress.count) }));
      	break;
      }
      case 3:
      {
      // The settings activity's progressCallback runs only when the task reports finished and a
      // callback is set. The dialog is closed either way.
      if (taskprogress.finished && owner.launcherSetting.progressCallback != null)
       	owner.launcherSetting.progressCallback.onProgressDone();
       try
       {
       	// Dismissing is skipped when the dialog is null or no longer showing, and any failure
       	// while closing it is ignored.
       	if (dialog != null && dialog.isShowing())
       	dialog.dismiss();
       }
       catch (Exception exception) { }
       break;
      }
  }

 }

}
