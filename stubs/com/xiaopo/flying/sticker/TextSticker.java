// Stand-in for the sticker library's TextSticker (not served here): text laid out in a fixed box,
// at the largest size up to the maximum that fits it.
package com.xiaopo.flying.sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class TextSticker extends Sticker {
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final int width;
    private final int height;
    private float maxTextSize;
    private String text = "";
    private StaticLayout layout;

    public TextSticker(Context context) {
        float density = context.getResources().getDisplayMetrics().density;
        // The box is fixed at 200 by 100 dp here, while the library's TextSticker takes its size
        // from its background drawable.
        width = (int) (200 * density);
        height = (int) (100 * density);
        maxTextSize = 48 * density;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    public void setTypeface(Typeface typeface) {
        paint.setTypeface(typeface);
    }

    public Typeface getTypeface() {
        return paint.getTypeface();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
    }

    public int getTextColor() {
        return paint.getColor();
    }

    public void setMaxTextSize(float size) {
        maxTextSize = size;
    }

    public void resizeText() {
        float size = maxTextSize;
        do {
            paint.setTextSize(size--);
            layout = new StaticLayout(text, paint, width, Layout.Alignment.ALIGN_CENTER, 1, 0, false);
        } while (layout.getHeight() > height && size > 1);
    }

    @Override
    public int getWidth() {
        return width;
    }

    @Override
    public int getHeight() {
        return height;
    }

    @Override
    public void draw(Canvas canvas) {
        if (layout == null) {
            resizeText();
        }
        canvas.translate(0, (height - layout.getHeight()) / 2f);
        layout.draw(canvas);
    }
}
