/*
 * Draws a tile for a piece of text in three steps: it fills the bounds with one colour, strokes a
 * translucent dark border inside the edges, and draws the text in white, centred, at half the
 * tile's height. Builder's config methods return the builder itself. Only the border width can be
 * configured, and rect() hands the builder back as an IBuilder for build(text, color).
 */
package com.SytaNor.utils;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

/**
 * A rectangle filled with a colour, with a darker border, and a text centred on it.
 */
public class TextDrawable extends Drawable {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final String text;
    private final int color;
    private final int border;

    private TextDrawable(String text, int color, int border) {
        this.text = text;
        this.color = color;
        this.border = border;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect r = getBounds();
        // A stroke straddles its path, so insetting by half the width keeps the whole border
        // inside the bounds. For example, a border of 4 gives a path 2 px in, painted from 0 to 4
        // px.
        float inset = border / 2f;
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        canvas.drawRect(r, paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(border);
        // This is black at alpha 0x40, about a quarter opaque, so it darkens the fill beneath it.
        paint.setColor(0x40000000);
        canvas.drawRect(r.left + inset, r.top + inset, r.right - inset, r.bottom - inset, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r.height() / 2f);
        // ascent is negative and descent positive, so subtracting their mean from the centre puts
        // the middle of the glyphs on the centre line.
        canvas.drawText(text, r.exactCenterX(),
                r.exactCenterY() - (paint.ascent() + paint.descent()) / 2, paint);
    }

    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.OPAQUE;
    }

    public interface IBuilder {
        TextDrawable build(String text, int color);
    }

    public static class Builder implements IBuilder {

        /**
         * This stays 0 unless withBorder is called, and a stroke width of 0 draws a one-pixel
         * hairline.
         */
        private int border;

        public Builder beginConfig() {
            return this;
        }

        public Builder withBorder(int thickness) {
            border = thickness;
            return this;
        }

        public Builder endConfig() {
            return this;
        }

        public IBuilder rect() {
            return this;
        }

        @Override
        public TextDrawable build(String text, int color) {
            return new TextDrawable(text, color, border);
        }
    }
}
