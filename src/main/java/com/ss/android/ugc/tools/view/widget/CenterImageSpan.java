package com.ss.android.ugc.tools.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

/**
 * Center ImageSpan for editext or textview.
 * 垂直居中的ImageSpan
 */
public class CenterImageSpan extends ImageSpan {

    private boolean hasDrawn = false;

    private int translateX;

    private Integer mLength;

    public CenterImageSpan(Drawable drawable, Integer length) {
        super(drawable);
        this.mLength = length;
    }

    public CenterImageSpan(Drawable b) {
        this(b, null);
    }

    public void setTranslateX(int translateX) {
        this.translateX = translateX;
    }

    /**
     * Constructor
     *
     * @param context The Context used to load the Drawable
     * @param resourceId The resource identifier of the Drawable
     */
    public CenterImageSpan(Context context, int resourceId) {
        super(context, resourceId);
    }

    /**
     * 垂直居中显示
     *
     * @param canvas The Canvas to use when drawing the ImageSpan
     * @param text The text to draw for this ImageSpan
     * @param startIndex The start of the text for this ImageSpan in the draw request
     * @param endIndex The end of the text for this ImageSpan in the draw request
     * @param x The position at which to draw the start of the text
     * @param top The line top at which to draw the start of the text
     * @param y The baseline
     * @param bottom The line bottom at which to draw the start of the text
     * @param paint The paint to use when drawing this ImageSpan
     */
    @Override
    public void draw(
            Canvas canvas,
            CharSequence text,
            int startIndex,
            int endIndex,
            float x,
            int top,
            int y,
            int bottom,
            Paint paint) {
        // When a length is given and the span's range differs from it, drawing alternates: a draw
        // sets hasDrawn, and the next call only clears it and returns. getSize reports zero width
        // while hasDrawn is set.
        if (mLength != null && mLength != endIndex - startIndex && hasDrawn) {
            hasDrawn = false;
            return;
        }
        Drawable drawable = getDrawable();
        Paint.FontMetricsInt fontMetricsInt = paint.getFontMetricsInt();
        // This centers the drawable on the text body. For example, baseline 100, ascent -40 and
        // descent 10 give (200 - 30) / 2 = 85. A drawable whose bounds end at 20 then starts at
        // 75.
        y += y + fontMetricsInt.descent + fontMetricsInt.ascent;
        y /= 2;
        // The bounds' bottom is used as the height, so the bounds are expected to start at 0.
        y -= drawable.getBounds().bottom / 2;
        canvas.save();
        // translateX shifts the image right into the extra width that getSize reserves.
        canvas.translate(x + translateX, y);
        drawable.draw(canvas);
        canvas.restore();
        if (mLength != null && mLength != endIndex - startIndex) {
            hasDrawn = true;
        }
    }

    /**
     * 减少ImageSpan高度，不然用canvas#translate处理了垂直居中，图片下方还留有许多空白
     */
    @Override
    public int getSize(
            Paint paint,
            CharSequence text,
            int start,
            int end,
            Paint.FontMetricsInt fontMetricsInt) {
        if (mLength != null && mLength != end - start && hasDrawn) {
            return 0;
        }
        Drawable d = getDrawable();
        Rect rect = d.getBounds();
        // The line metrics are only rewritten when the caller passes an object to fill. The width
        // is returned either way.
        if (fontMetricsInt != null) {
            Paint.FontMetricsInt fmPaint = paint.getFontMetricsInt();
            int fontHeight = fmPaint.bottom - fmPaint.top;
            int drHeight = rect.bottom - rect.top;

            // This sets the line height to the drawable height, raised by a quarter of the font
            // height. For example, drawable 40 and font 32 give ascent -28 and descent 12.
            int top = drHeight / 2 - fontHeight / 4;
            int bottom = drHeight / 2 + fontHeight / 4;

            fontMetricsInt.ascent = -bottom;
            fontMetricsInt.top = -bottom;
            fontMetricsInt.bottom = top;
            fontMetricsInt.descent = top;
        }
        // translateX is added so the shifted image does not overlap the text that follows.
        return rect.right + translateX;
    }
}
