/*
 * Shows a rate-or-cancel screen. Rate opens this app's store page through a market URI built from
 * the package name, and either button then closes the screen.
 */
package com.telvavio.vote;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.telvavio.launcher.R;

/** Asks the user who uninstalls this launcher to rate it; the rating opens the store's page. */
public class VoteActivity extends Activity implements View.OnClickListener {
    public static void startVote(Context context) {
        // NEW_TASK lets any context start it, not only an activity.
        context.startActivity(new Intent(context, VoteActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.vote);
        findViewById(R.id.vote_rate).setOnClickListener(this);
        findViewById(R.id.vote_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.vote_rate) {
            try {
                // The page is chosen by this app's own package name.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
            } catch (ActivityNotFoundException e) {
                // no store app: nothing to rate with
            }
        }
        // Runs for both buttons, and also when no store app could open the page.
        finish();
    }
}
