/*
 * Holds a cancellation flag under the object's monitor: cancel() sets it, cancels any registered
 * OkHttp Call and wakes threads blocked in waitUnlessCancelled, which returns true only if its
 * timed wait ends with no cancellation and no interrupt.
 */
package com.dravelio.download;


import okhttp3.Call;

public class CancelToken {
    private boolean cancelled;
    private Call call;

    public synchronized boolean waitUnlessCancelled(long millis) {
        if (cancelled) return false;
        try {
            wait(millis);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
            return false;
        }
        return !cancelled;
    }

    public synchronized boolean isCancelled() {
        return cancelled;
    }

    public synchronized void cancel() {
        cancelled = true;
        if (call != null) {
            call.cancel();
        }
        notifyAll();
    }

    public synchronized void setCall(Call call) {
        this.call = call;
        // A Call registered after cancel() is cancelled at once, so late registration cannot
        // escape the flag.
        if (cancelled && call != null) {
            call.cancel();
        }
    }
}
