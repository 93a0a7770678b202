package com.telvavio.launcher;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

/** The picture of the dragged item that follows the finger over the drag layer. */
public class DragView extends ImageView {
    public DragView(Context context, Bitmap bitmap) {
        super(context);
        setImageBitmap(bitmap);
        setAlpha(0.8f);
    }
}
