// Stand-in for the VE SDK's listener types (the engine that calls them is not rebuilt).
package com.ss.android.vesdk;

import android.os.Bundle;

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

  public interface VECameraStateListener {
    void cameraOpenSuccess();

    void cameraOpenFailed(int cameraType);
  }

  public interface VERecorderStateListener {
    void onNativeInit(int ret, String msg);

    void onHardEncoderInit(boolean success);
  }

  public interface VERecorderStateExtListener extends VERecorderStateListener {
    void onInfo(int type, int ext, String msg);

    void onError(int ret, String msg);
  }

  public interface VERecorderPreviewListener {
    void onPreviewResult(int ret, String msg);
  }

  public interface VERecorderCameraListener {
    void onResult(Bundle bundle);
  }

  public interface VEAudioRecorderStateListener {
    void onStartRecord(int state, int sampleRate, int channels);

    void onStopRecord(boolean valid);

    void onPCMDataAvailable(byte[] data, int length);

    void audioRecorderOpenFailed(int ret, String msg);

    void onAudioRecordError();
  }

  public interface VEAudioRecordStateCallback {
    void onState(int state);
  }

  public interface VEAudioRecordVolumeCallback {
    void onVolumeGet(double volume);
  }

  public interface VEVoiceActivityDetectionCallback {
    String modePath();

    void onVoiceActivity(double activity);
  }

  public interface VEConcatListener {
    void onDone(int ret, String videoPath, String audioPath);
  }

  public interface VEFollowingShotListener {
  }
}
