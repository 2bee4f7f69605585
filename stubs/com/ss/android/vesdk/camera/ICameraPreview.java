// Stand-in for the VE SDK's camera-preview source type (the camera is not rebuilt).
package com.ss.android.vesdk.camera;

import android.os.Bundle;

import com.ss.android.vesdk.ConcurrentList;
import com.ss.android.vesdk.VECameraSettings;
import com.ss.android.vesdk.VEListener;
import com.ss.android.vesdk.VESize;
import com.ss.android.vesdk.frame.TECapturePipeline;

import java.util.List;

public interface ICameraPreview {
  VECameraSettings getCameraSettings();

  VESize getPreviewSize();

  boolean isMockCapture();

  void setParamFromRecorder(Bundle params);

  void setListenerFromRecorder(List<String> keys, VEListener.VERecorderCameraListener listener);

  void start(ConcurrentList<TECapturePipeline> pipelines);
}
