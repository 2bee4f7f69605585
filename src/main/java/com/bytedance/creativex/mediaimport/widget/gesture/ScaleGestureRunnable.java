/*
 * Wraps one of three deferred ScaleGestureLayout actions as a Runnable, with the layout as its
 * only captured state.
 */
package com.bytedance.creativex.mediaimport.widget.gesture;

/** Runs a deferred ScaleGestureLayout action; caseIndex selects the action. */
public final class ScaleGestureRunnable implements Runnable {
    public final int caseIndex;
    public final ScaleGestureLayout layout;

    public ScaleGestureRunnable(ScaleGestureLayout layout, int caseIndex) {
        this.caseIndex = caseIndex;
        this.layout = layout;
    }

    @Override
    public final void run() {
        // 0 runs the delayed reset, 1 the delayed restore, and any other value the delayed finish.
        switch (this.caseIndex) {
            case 0:
                ScaleGestureLayout.onDelayedReset(layout);
                return;
            case 1:
                ScaleGestureLayout.onDelayedRestore(layout);
                return;
            default:
                ScaleGestureLayout.onDelayedFinish(layout);
                return;
        }
    }
}
