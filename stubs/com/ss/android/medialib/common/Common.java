// Stand-in for the media library's common callback types (the native renderer that calls them is not rebuilt).
package com.ss.android.medialib.common;

public class Common {
  public interface IShotScreenCallback {
    void onShotScreen(int ret);
  }

  public interface IOnOpenGLCallback {
    void onOpenGLCreate();
    void onOpenGLDestroy();
    int onOpenGLRunning();
  }

  public interface IGetTimestampCallback {
    void getTimestamp(double timestamp);
  }
}
