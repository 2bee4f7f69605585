// Stand-in for the VE engine's native callback types (the engine that calls them is not rebuilt).
package com.ss.android.ttve.nativePort;

import com.ss.android.ttve.model.VEFrame;
import java.nio.ByteBuffer;

public class NativeCallbacks {
  public interface IGetFrameCallback {
    void onResult(int[] data, int width, int height, long timeStamp, boolean flag);

    default void onResult(VEFrame frame, boolean result) {
    }
  }

  public interface IOpenGLCallback {
    int onOpenGLCreate(int ret);
    int onOpenGLDestroy(int ret);
    int onOpenGLDrawBefore(int ret, double timeStamp);
    int onOpenGLDrawAfter(int ret, double timeStamp);
    int onPreviewSurface(int ret);
  }

  public interface ILensCallback {
    void onSuccess(int flag, float result, int extra);
    void onInfo(int flag, int who, int extra, String msg);
    void onError(int flag, int error, String msg);
  }

  public interface IFrameEffectCallback {
    void onResult(long timestamp);
  }

  public interface ICameraFrameCallback {
    void onResult(int texture, float[] matrix, int width, int height, int rotation, long timestamp);
    void onResult(ByteBuffer data, int width, int height, long timestamp);
  }

  public interface IAudioCaptureCallback {
    void onReceive(ByteBuffer buffer);
  }
}
