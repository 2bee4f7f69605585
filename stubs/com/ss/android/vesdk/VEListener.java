// Stand-in for the VE SDK's listener types (the engine that calls them is not rebuilt).
package com.ss.android.vesdk;

public class VEListener {
  public interface VECallListener {
    void onDone(int ret);
  }

  public interface VECameraStateExtListener {
    void cameraOpenSuccess();

    void cameraOpenFailed(int cameraType);

    void onInfo(int infoType, int ext, String msg);

    void onError(int ret, String msg);
  }

  public interface VEGetImageListener {
    int onGetImageData(byte[] data, int frameTime, int width, int height, float fraction);
  }
}
