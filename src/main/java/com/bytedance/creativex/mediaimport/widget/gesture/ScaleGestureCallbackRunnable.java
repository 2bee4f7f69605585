/*
 * Packages a ScaleGestureLayout notification and a Kotlin Function0 callback as a Runnable so it
 * can be posted and run later. Index 0 notifies a start and any other value an end.
 */
package com.bytedance.creativex.mediaimport.widget.gesture;

import kotlin.jvm.functions.Function0;

/** Runs a deferred ScaleGestureLayout action with a callback; caseIndex selects the action. */
public final class ScaleGestureCallbackRunnable implements Runnable {
    public final int caseIndex;
    public final ScaleGestureLayout layout;
    /**
     * Handed as is to the layout; this class never invokes it itself.
     */
    public final Function0 callback;

    public ScaleGestureCallbackRunnable(ScaleGestureLayout layout, Function0 callback, int caseIndex) {
        this.caseIndex = caseIndex;
        this.layout = layout;
        this.callback = callback;
    }

    @Override
    public final void run() {
        switch (this.caseIndex) {
            case 0:
                ScaleGestureLayout.notifyStart(layout, callback);
                return;
            default:
                ScaleGestureLayout.notifyEnd(layout, callback);
                return;
        }
    }
}
