/*
 * Shows a 3×3 grid of numbered buttons plus a Done button. Each tap appends the button's index
 * (0–8) to drawn and disables the button, so a dot counts only once per try. Done compares the
 * drawing with the saved pattern. In create mode it needs at least MIN_DOTS dots, keeps the first
 * drawing and saves it once a second drawing matches. The result is preset to RESULT_CANCELED and
 * becomes RESULT_OK just before finish on success.
 */
package com.telvavio.launcher.locker;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.telvavio.launcher.R;
import com.telvavio.launcher.setting.prefs.PreferenceHelper;

/**
 * The desktop pattern: nine dots tapped in order, then Done. In create mode the pattern (at least
 * four dots) is drawn twice and saved; else the drawn one must match the saved one. Either way the
 * result is RESULT_OK only on success.
 */
public class UnlockPatternActivity extends Activity implements View.OnClickListener {
    public static final String EXTRA_CREATE = "extra_create_pattern";
    /**
     * Compared with the pattern's length; each dot adds exactly one character because the indices
     * are single digits.
     */
    static final int MIN_DOTS = 4;

    boolean create;
    /**
     * The indices tapped since the last Done. For example, tapping the buttons labelled 1, 5 and 9
     * gives "048".
     */
    final StringBuilder drawn = new StringBuilder();
    /**
     * The first drawing in create mode; null while waiting for the first drawing or after a
     * mismatch.
     */
    String firstPattern;
    TextView hint;
    final Button[] dots = new Button[9];

    /** Asks for the saved pattern; title and message replace the default texts when given. */
    public static void start(Activity activity, int requestCode, String title, String message) {
        Intent intent = new Intent(activity, UnlockPatternActivity.class);
        intent.putExtra(Intent.EXTRA_TITLE, title).putExtra(Intent.EXTRA_TEXT, message);
        activity.startActivityForResult(intent, requestCode);
    }

    /** Draws a new pattern and saves it. */
    public static void startCreate(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, UnlockPatternActivity.class).putExtra(EXTRA_CREATE, true), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        create = getIntent().getBooleanExtra(EXTRA_CREATE, false);
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        setTitle(title != null ? title : getString(R.string.pattern_title));
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        hint = new TextView(this);
        String message = getIntent().getStringExtra(Intent.EXTRA_TEXT);
        hint.setText(message != null ? message : getString(create ? R.string.pattern_draw_new : R.string.pattern_draw));
        root.addView(hint);
        GridLayout grid = new GridLayout(this);
        grid.setColumnCount(3);
        for (int i = 0; i < dots.length; i++) {
            dots[i] = new Button(this);
            dots[i].setText(String.valueOf(i + 1));
            // The tag is the zero-based index, and onClick appends the tag, not the label, to the
            // pattern.
            dots[i].setTag(i);
            dots[i].setOnClickListener(this);
            grid.addView(dots[i]);
        }
        root.addView(grid);
        Button done = new Button(this);
        done.setId(R.id.pattern_done);
        done.setText(R.string.pattern_done);
        done.setOnClickListener(this);
        root.addView(done);
        setContentView(root);
        // Leaving by Back, or any other way without success, reports a cancel to the caller.
        setResult(RESULT_CANCELED);
    }

    @Override
    public void onClick(View view) {
        // Every view other than Done is a dot.
        if (view.getId() != R.id.pattern_done) {
            if (view.isEnabled()) {
                drawn.append(view.getTag());
                view.setEnabled(false);
            }
            return;
        }
        String pattern = drawn.toString();
        // The buffer is cleared and the dots are re-enabled before the drawing is judged, so every
        // outcome starts the next try from scratch.
        drawn.setLength(0);
        for (Button dot : dots) {
            dot.setEnabled(true);
        }
        if (!create) {
            // With no saved pattern the getter returns null, which no drawing equals.
            if (pattern.equals(PreferenceHelper.getUnlockPattern(this))) {
                setResult(RESULT_OK);
                finish();
            } else {
                hint.setText(R.string.pattern_wrong);
            }
        } else if (pattern.length() < MIN_DOTS) {
            hint.setText(R.string.pattern_too_short);
        } else if (firstPattern == null) {
            firstPattern = pattern;
            hint.setText(R.string.pattern_confirm);
        } else if (firstPattern.equals(pattern)) {
            PreferenceHelper.setUnlockPattern(this, pattern);
            setResult(RESULT_OK);
            finish();
        } else {
            // A mismatch discards the first drawing, and the user must draw it again.
            firstPattern = null;
            hint.setText(R.string.pattern_mismatch);
        }
    }
}
