package com.telvavio.launcher.hide;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

/** The chooser of one app stored as "pkg;activity" under a setting key (F09 writes the screen); here only how it is opened. */
public class ChoseNotificationAppActivity extends Activity {
    public static void start(Context context, String currentValue, String prefKey, int requestCode) {
        Intent intent = new Intent(context, ChoseNotificationAppActivity.class)
                .putExtra("current_value", currentValue).putExtra("pref_key", prefKey);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        } else {
            context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
