// Stand-in for camera-pipe's camera session backend (not served): its presence tracker, its thread and executor.
package camera;

import android.os.HandlerThread;

import java.util.concurrent.Executor;

public final class CameraSession {
    public final com.bumptech.glide.j tracker;
    public final HandlerThread handlerThread;
    public final Executor executor;

    public CameraSession(com.bumptech.glide.j tracker, HandlerThread handlerThread, Executor executor) {
        this.tracker = tracker;
        this.handlerThread = handlerThread;
        this.executor = executor;
    }
}
