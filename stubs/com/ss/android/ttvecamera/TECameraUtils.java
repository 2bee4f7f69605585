// Stand-in for the camera SDK's camera helpers: a vendor camera is created by its class name, or null where the
// class isn't there.
package com.ss.android.ttvecamera;

import android.content.Context;
import android.os.Handler;

public class TECameraUtils {
  public static TECameraBase createCameraInstance(String className, int cameraType, Context context,
      TECameraBase.CameraEvents events, Handler handler, TECameraBase.PictureSizeCallBack cb) {
    try {
      return (TECameraBase) Class.forName(className)
          .getConstructor(int.class, Context.class, TECameraBase.CameraEvents.class, Handler.class,
              TECameraBase.PictureSizeCallBack.class)
          .newInstance(cameraType, context, events, handler, cb);
    } catch (ReflectiveOperationException | ClassCastException e) {
      TELogUtils.e("TECameraUtils", "createCameraInstance " + className + " failed: " + e);
      return null;
    }
  }
}
