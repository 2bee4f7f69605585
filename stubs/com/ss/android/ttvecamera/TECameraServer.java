// Stand-in for the VE camera's server (the VE SDK, not served): the camera's queued tasks run through it.
package com.ss.android.ttvecamera;

public class TECameraServer {
    /** Runs a task queued for the camera server. */
    public static void b(TECameraServer server, Runnable task) {
        task.run();
    }
}
