/*
 * Runs runnables on the Android main thread after a delay, through one shared Handler bound to the
 * main Looper.
 */
package com.dravelio.handler;

import android.os.Handler;
import android.os.Looper;

public class MainThreadHandler {
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void postDelayed(Runnable runnable, long delayMillis) {
        handler.postDelayed(runnable, delayMillis);
    }
}
