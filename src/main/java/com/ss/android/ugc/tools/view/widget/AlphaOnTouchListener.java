/*
 * Fades the touched view to the configured alpha while a press is down. On release or cancel it
 * animates the view back to fully opaque, both over the given duration. Every event is then passed
 * to an optional delegate.
 */
package com.ss.android.ugc.tools.view.widget;

import android.view.MotionEvent;
import android.view.View;

public class AlphaOnTouchListener implements View.OnTouchListener {

    private final float alpha;
    private final long duration;

    private View.OnTouchListener delegate;

    public AlphaOnTouchListener(float alpha, long duration, View.OnTouchListener delegate) {
        this.alpha = alpha;
        this.duration = duration;
        this.delegate = delegate;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                v.animate().alpha(alpha).setDuration(duration).start();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                v.animate().alpha(1f).setDuration(duration).start();
                break;
            default:
                break;
        }
        // With no delegate the event is never consumed here, so the view's own touch handling
        // still runs.
        return delegate != null && delegate.onTouch(v, event);
    }

    public void setDelegate(View.OnTouchListener delegate) {
        this.delegate = delegate;
    }
}
