/*
 * Draws an integer slider and turns touches into position changes. The position lives in
 * currPosition, and setCurrPosition keeps it inside [min, max]. Drawing maps the position to an x
 * on a line inset by the handle radius. Touch input goes through moveTo, which runs the same
 * mapping backwards and rounds the result. A gesture starts on ACTION_DOWN only if the listener's
 * onPreChange allows it, then reports onBegin, onChange for each new value, and onFreeze on
 * release or cancel.
 */
package com.volcengine.effectone.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A horizontal slider with a round handle over a line whose left part shows the value. Dragging
 * the handle reports onBegin, onChange while it moves and onFreeze when let go; the value can be
 * drawn above the handle.
 */
public class EOCircleSeekBar extends View {

    private final float density = getResources().getDisplayMetrics().density;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The line's ends are inset by this radius, so the handle at min or max stays inside the
     * padding.
     */
    private final float handleRadius = 9 * density;
    private int min = 0;
    private int max = 100;
    private int currPosition = 0;
    private boolean drawProgressText = true;
    private OnSliderChangeListener listener;

    public EOCircleSeekBar(Context context) {
        this(context, null);
    }

    public EOCircleSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 77 of 255 leaves the unfilled track faint under the white filled part.
        linePaint.setColor(Color.argb(77, 255, 255, 255));
        linePaint.setStrokeWidth(2 * density);
        progressPaint.setColor(Color.WHITE);
        progressPaint.setStrokeWidth(2 * density);
        handlePaint.setColor(Color.WHITE);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(12 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setRange(int min, int max) {
        this.min = min;
        // A max below min is raised to min, and the current position is clamped again to the new
        // range.
        this.max = Math.max(min, max);
        setCurrPosition(currPosition);
    }

    public void setDrawProgressText(boolean draw) {
        drawProgressText = draw;
        invalidate();
    }

    public int getCurrPosition() {
        return currPosition;
    }

    public void setCurrPosition(int position) {
        // Example: with range 0..100, a position of 150 becomes 100 and -5 becomes 0.
        currPosition = Math.max(min, Math.min(max, position));
        invalidate();
    }

    /** One frame of an animated move of the position. */
    public static void onSeekBarAnimatorUpdate(EOCircleSeekBar bar, ValueAnimator animator) {
        bar.setCurrPosition(((Number) animator.getAnimatedValue()).intValue());
    }

    public void setOnSliderChangeListener(OnSliderChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the handle's diameter, plus 20dp for the value text when it is drawn, plus
        // vertical padding. At density 2 that is 36 + 40 = 76px before padding.
        int wanted = (int) (handleRadius * 2 + (drawProgressText ? 20 * density : 0) + getPaddingTop() + getPaddingBottom());
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), resolveSize(wanted, heightMeasureSpec));
    }

    private float lineStart() {
        return getPaddingLeft() + handleRadius;
    }

    private float lineEnd() {
        return getWidth() - getPaddingRight() - handleRadius;
    }

    private float handleX() {
        // With min equal to max the fraction is 0, which avoids a division by zero. Example: range
        // 0..100, position 25 and a line from 18 to 218 give 18 + 200 × 0.25 = 68.
        float fraction = max == min ? 0f : (currPosition - min) / (float) (max - min);
        return lineStart() + (lineEnd() - lineStart()) * fraction;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The line and handle sit at the bottom of the content area, which leaves the room above
        // them for the text.
        float y = getHeight() - getPaddingBottom() - handleRadius;
        float x = handleX();
        canvas.drawLine(lineStart(), y, lineEnd(), y, linePaint);
        canvas.drawLine(lineStart(), y, x, y, progressPaint);
        canvas.drawCircle(x, y, handleRadius, handlePaint);
        if (drawProgressText) {
            // A null from getShowText falls back to the number itself.
            String text = listener != null && listener.getShowText(currPosition) != null
                    ? listener.getShowText(currPosition) : String.valueOf(currPosition);
            canvas.drawText(text, x, y - handleRadius - 6 * density, textPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Returning false on ACTION_DOWN declines the whole gesture, so no MOVE or UP
                // follows and onBegin is not called.
                if (listener != null && !listener.onPreChange()) {
                    return false;
                }
                // Stops a scrolling parent from taking over the drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                if (listener != null) {
                    listener.onBegin(currPosition);
                }
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_MOVE:
                moveTo(event.getX());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // onFreeze is reported even when this last move changed nothing.
                moveTo(event.getX());
                if (listener != null) {
                    listener.onFreeze(currPosition);
                }
                return true;
            default:
                return true;
        }
    }

    private void moveTo(float x) {
        float width = lineEnd() - lineStart();
        // Width is 0 or less before layout or when padding takes up the whole view. Touches past
        // either end clamp to 0 or 1.
        float fraction = width <= 0 ? 0f : Math.max(0f, Math.min(1f, (x - lineStart()) / width));
        // Example: range 0..10 and fraction 0.46 give round(4.6) = 5.
        int position = min + Math.round(fraction * (max - min));
        // onChange fires only when the rounded position differs, so small moves within one step
        // stay silent.
        if (position != currPosition) {
            setCurrPosition(position);
            if (listener != null) {
                listener.onChange(currPosition);
            }
        }
    }
}
