/*
 * Alert dialog that builds its own vertical layout: a colour preview strip above three 0–255
 * sliders for red, green and blue. Every slider change recolours the preview through getColor(),
 * which combines the slider values with the alpha taken at construction. The positive button
 * passes the current colour to the listener; the negative button only dismisses the dialog.
 */
package com.kk.preferencelib.preferences.colorpicker;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

/**
 * Chooses a colour with a red, a green and a blue slider over a preview; OK hands it to the
 * listener. The alpha of the first colour is kept.
 */
public class ColorPickerDialog extends AlertDialog implements SeekBar.OnSeekBarChangeListener, DialogInterface.OnClickListener {
    private final View preview;
    private final SeekBar[] channels = new SeekBar[3];
    /**
     * Alpha of the starting colour; no slider edits it, so it stays fixed for the dialog's life.
     */
    private final int alpha;
    private OnColorChangedListener listener;

    public ColorPickerDialog(Context context, int initialColor) {
        super(context);
        alpha = Color.alpha(initialColor);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        preview = new View(context);
        // The preview is 48 dp tall, for example 96 px at density 2.
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.round(48 * context.getResources().getDisplayMetrics().density)));
        // Splits the starting colour in the same red, green, blue order as the channels array, so
        // index i feeds slider i.
        int[] values = {Color.red(initialColor), Color.green(initialColor), Color.blue(initialColor)};
        for (int i = 0; i < channels.length; i++) {
            channels[i] = new SeekBar(context);
            channels[i].setMax(255);
            channels[i].setProgress(values[i]);
            channels[i].setOnSeekBarChangeListener(this);
            layout.addView(channels[i]);
        }
        // Needed because setProgress ran before each listener was attached, so no callback
        // coloured the preview during setup.
        preview.setBackgroundColor(getColor());
        setView(layout);
        setButton(BUTTON_POSITIVE, context.getString(android.R.string.ok), this);
        setButton(BUTTON_NEGATIVE, context.getString(android.R.string.cancel), (DialogInterface.OnClickListener) null);
    }

    public void setOnColorChangedListener(OnColorChangedListener listener) {
        this.listener = listener;
    }

    public int getColor() {
        // Example: starting colour 0x80FF0000 with the sliders moved to 0, 255, 0 gives
        // 0x8000FF00.
        return Color.argb(alpha, channels[0].getProgress(), channels[1].getProgress(), channels[2].getProgress());
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        preview.setBackgroundColor(getColor());
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (listener != null) {
            // Runs only for the positive button, since the negative button was given no click
            // listener.
            listener.setColor(getColor());
        }
    }
}
