/*
 * A vertical strip that draws a string one character per row, centred in the view: a top icon, a
 * bottom icon, then letters. setText puts the two marker characters in front of the text.
 * onSizeChanged spreads any spare height evenly as spacing, and onDraw adds it after each row.
 * setHighlightRange picks a range of indexes whose letters are drawn fully opaque, while the rest
 * stay at alpha 100. No touch event is ever consumed.
 */
package com.midelor.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.midelor.ColorIds;
import com.midelor.DimenIds;
import com.midelor.DrawableIds;

import java.util.Locale;

public class RulerView extends View {
    
    private float availableHeight;
    private String text;
    private float textSize;
    private float totalLength;
    private float scrollOffset;
    private float touchOffset;
    private float startOffset;
    private float spacing;
    private Paint paint;
    
    private Bitmap topBitmap;
    private Bitmap bottomBitmap;
    
    /**
     * These are inclusive indexes into text. A value of -1 highlights nothing, because letters
     * start at index 2.
     */
    private int highlightStart;
    private int highlightEnd;

    public RulerView(Context context) {
        super(context);
        scrollOffset = 0f;
        touchOffset = 0f;
        startOffset = 0f;
        spacing = 0f;
        
        highlightStart = -1;
        highlightEnd = -1;
        
        topBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ruler_top_icon);
        bottomBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ruler_bottom_icon);
        // initPaint must run first, because initText sets the text size on the paint.
        initPaint();
        initText();
    }

    public RulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scrollOffset = 0f;
        touchOffset = 0f;
        startOffset = 0f;
        spacing = 0f;
        
        highlightStart = -1;
        highlightEnd = -1;
        
        topBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ruler_top_icon);
        bottomBitmap = BitmapFactory.decodeResource(context.getResources(), DrawableIds.ruler_bottom_icon);
        initPaint();
        initText();
    }

    private final void initPaint() {
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setColor(getResources().getColor(ColorIds.ruler_text_normal));
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setAlpha(100);
    }
    
    public final void setText(String text) {
        // Both markers are placed in front of the text, so letters start at index 2. For example,
        // "ABC" becomes "12ABC" and A sits at index 2. totalLength and spacing are recalculated
        // for the new length at the current size, as onSizeChanged does, which also redraws.
        String original = "1" + "2" + text;
        this.text = new String(original);
        onSizeChanged(getWidth(), getHeight(), getWidth(), getHeight());
    }
    
    private void initText() {
        Locale.getDefault().getLanguage();
        // No text is set yet, so only the two markers are shown until setText.
        String original = "1" + "2";
        text = new String(original);
        textSize = getContext().getResources().getDimensionPixelSize(DimenIds.ruler_text_size);
        totalLength = text.length() * textSize;
        paint.setTextSize(textSize);
    }
    
    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
    }
    
    /**
     * Paint.setColor also replaces the alpha of 100 set in initPaint with the color's own alpha.
     * Letters keep that alpha until a highlighted letter is drawn and the alpha is set back to
     * 100.
     */
    public final void setActive(boolean active) {
        if (active) {
            paint.setColor(getResources().getColor(ColorIds.ruler_text_active));
        } else {
            paint.setColor(getResources().getColor(ColorIds.ruler_text_normal));
        }
        invalidate();
    }
    
    @Override
    protected void onDraw(Canvas canvas) {
        float centerX = getWidth() / 2;

        int top = getPaddingTop();
        int width = getWidth();
        int bottom = getHeight() - getPaddingBottom();
        
        canvas.save();
        canvas.clipRect(0, top, width, bottom);
        canvas.translate(0, scrollOffset);
        // This is the baseline of the first row, so the tallest glyph touches the top padding. The
        // icons are centred vertically on this same position.
        float endPos = (top + (-paint.ascent()));
        for (int i = 0; i < text.length(); i++) {
            String rowString = text.substring(i, i + 1);
            // The markers "1" and "2" are drawn as icons instead of text
            if ("1".equals(rowString) ) {
                canvas.drawBitmap(topBitmap, (width - topBitmap.getWidth()) / 2, endPos - topBitmap.getHeight() / 2, paint);
                endPos += (spacing + topBitmap.getHeight());
            } else if ("2".equals(rowString)) {
                canvas.drawBitmap(bottomBitmap, (width - bottomBitmap.getWidth()) / 2, endPos - bottomBitmap.getHeight() / 2, paint);
                endPos += (spacing + bottomBitmap.getHeight());
            } else {
                if (i >= highlightStart && i <= highlightEnd) {
                    paint.setAlpha(255);
                    canvas.drawText(rowString, centerX, endPos, paint);
                    paint.setAlpha(100);
                } else {
                    canvas.drawText(rowString, centerX, endPos, paint);
                }
                endPos += (spacing + textSize);
            }
        }        
        canvas.restore();
    }
    
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Rows are measured as if each were textSize tall, but onDraw advances past the icons by
        // their bitmap height. For example, "12ABC" at textSize 20 needs 100, so with 300 px
        // available the spacing is (300 - 100) / 5 = 40 and totalLength becomes 300. If the text
        // does not fit, or the view has no size yet, the spacing is 0.
        availableHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        totalLength = text.length() * textSize;
        if (totalLength < availableHeight) {
            spacing = (availableHeight - totalLength) / text.length();
            totalLength = availableHeight;
        } else {
            spacing = 0;
        }
        invalidate();
    }
    
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Returning false without calling super means this view and its listeners never see a
        // touch event, and the parent is told the event was not handled.
        return false;
    }
    
    /**
     * start and end must not be null. Each index is the first match of the upper-cased string in
     * text. For example, in "12ABCDE" the pair "b" and "d" gives 3 and 5, so B, C and D are drawn
     * bright.
     */
    public final void setHighlightRange(String start, String end) {
        int startIndex = text.indexOf(start.toUpperCase());
        int endIndex = text.indexOf(end.toUpperCase());
        // An end that is not found, or that matches the bottom marker at index 1, extends the
        // range to the last character.
        if (endIndex == -1 || endIndex == 1) {
            endIndex = text.length() - 1;
        }
        // This condition holds for every pair of values, so the range is always stored and the
        // view redrawn.
        if (startIndex != highlightStart || endIndex != highlightEnd ||
                (startIndex == highlightStart && endIndex == highlightEnd)) {
            // A start that is not found becomes 1, so the range begins just before the first
            // letter, which is at index 2.
            highlightStart = (startIndex == -1 ? 1 : startIndex);
            highlightEnd = (endIndex == -1 ? 1 : endIndex);
            invalidate();
        }
    }
}
