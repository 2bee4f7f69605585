/*
 * Declares two callbacks: one for a changed item list moved between two queues after a position,
 * and one for a frame result.
 */
package app.data;

import java.util.ArrayList;

import app.frame.Frame;

public interface DataCallback {
    void onItemsChanged(CoroutineContextKey sourceQueue, int after, ArrayList items, CoroutineContextKey targetQueue);

    void onResult(Frame next, Object action);
}
