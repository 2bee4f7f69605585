// Stand-in for the camera SDK's camera server (the camera is not rebuilt): the server's handler, which only exists
// while its camera thread runs; none runs here.
package com.ss.android.ttvecamera;

import android.os.Handler;

public class TECameraServer {
  public static final TECameraServer INSTANCE = new TECameraServer();

  private Handler handler;

  public Handler getHandler() {
    return handler;
  }

  /** Runs a task queued for the camera server. */
  public static void b(TECameraServer server, Runnable task) {
    task.run();
  }

  /** A step posted to the camera server's thread; no camera thread runs here, so there is nothing for it to do. */
  public static void a(TECameraServer server) {
  }
}
