// Stand-in for ML Kit's MLTaskExecutor (ML Kit is not served): one background worker thread.
package com.google.mlkit.common.sdkinternal;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MLTaskExecutor {
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(runnable -> {
        Thread thread = new Thread(runnable, "MLKitWorker");
        thread.setDaemon(true);
        return thread;
    });

    public static Executor workerThreadExecutor() {
        return WORKER;
    }
}
