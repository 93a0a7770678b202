/*
 * On a click of the notification checkbox, reads its checked state and asks the app's notification
 * service to turn notifications on or off, then stores the same choice under the
 * default-preferences flag "pref_set_notification". The enable branch sends operation 8 and the
 * disable branch sends 9 under "extra_tools_notify_operation".
 */
package com.example.search;

import android.content.Intent;
import android.preference.PreferenceManager;
import android.view.View;

final class NotificationToggleListener implements View.OnClickListener
{
    final SearchActivity activity;
    
    NotificationToggleListener(SearchActivity activity)
    {
        super();
        this.activity = activity;
    }
    
    @Override
    public final void onClick(View view)
    {
        //Enable notification service
        if (activity.notificationCheckBox.isChecked())
        {
            //Ask notification service to enable notifications
            Intent intent = new Intent("com.telvavio.ACTION_NOTIFICATION")
                .setPackage(activity.appContext.getPackageName())
                .putExtra("extra_tools_notify_operation", 8);
            // setPackage limits the intent to this app's package; startService rejects fully
            // implicit intents on Android 5.0 and later.
            activity.appContext.startService(intent);

            //Update preference entry
            PreferenceManager.getDefaultSharedPreferences(activity.appContext)
                .edit()
                .putBoolean("pref_set_notification", true)
                .commit();
        }
        //Disable notification service
        else 
        {
            //Ask notification service to disable notifications
            Intent intent = new Intent("com.telvavio.ACTION_NOTIFICATION")
                .setPackage(activity.appContext.getPackageName())
                .putExtra("extra_tools_notify_operation", 9);
            activity.appContext.startService(intent);

            //Update preference entry
            PreferenceManager.getDefaultSharedPreferences(activity.appContext)
                .edit()
                .putBoolean("pref_set_notification", false)
                .commit();
        }
    }
}
