/*
 * Wraps a CancellationSignal in an Rx Action, so running the action invokes one of two static
 * DefaultMediaCursorProvider methods on that signal.
 */
package com.bytedance.creativex.mediaimport.repository.internal.providers;

import androidx.core.os.CancellationSignal;

import io.reactivex.functions.Action;

public final class CursorRunnable implements Action {
    // Selects which DefaultMediaCursorProvider callback is run.
    public final int kind;
    public final CancellationSignal cursor;

    /**
     * Both kinds act on the same CancellationSignal given here.
     */
    public CursorRunnable(CancellationSignal cancelSignal, int kind) {
        this.kind = kind;
        cursor = cancelSignal;
    }

    @Override
    public final void run() {
        // Only kind 0 selects cancelSignalOnDispose, and every other value, not just 1, falls
        // through to cancelSignal.
        switch (kind) {
            case 0:
                DefaultMediaCursorProvider.cancelSignalOnDispose(cursor);
                return;
            default:
                DefaultMediaCursorProvider.cancelSignal(cursor);
                return;
        }
    }
}
