// Stands in for the VE SDK's capture request (staged beside VERecorder, whose callback types it takes).
package com.ss.android.vesdk;

import java.util.ArrayList;
import java.util.List;

public class VECaptureRequest {
  /** Night enhancement asked of a capture: the burst to take, the enhancement models and where to dump. */
  public static class NightEnhanceConfig {
    public int burstType;
    public List<Integer> aeExposureValues = new ArrayList<>();
    public int sourceWidth;
    public int sourceHeight;
    public int frameInterval;
    public boolean canStopRepeating;
    public String vrsrModelPath;
    public String skinSegModelPath;
    public boolean directRender;
    public boolean enableDump;
    public String dumpPathDir;
  }

  private int frameSource;
  private int imageWidth;
  private int imageHeight;
  private int imageDegree;
  private boolean forceUseFramePreviewSource;
  private boolean needEffectRender = true;
  private boolean needOriginPic;
  private boolean enableUpscaleShot;
  private boolean enableShotScreenAfterCaptureFailed;
  private boolean needPreviewAfterCapture = true;
  private boolean preventRenderAfterRender;
  private NightEnhanceConfig nightEnhanceConfig;
  private VERecorder.IBitmapCaptureCallback bitmapCaptureCallback;
  private VERecorder.IBitmapShotScreenCallback bitmapShotScreenCallback;
  private VERecorder.IVEFrameShotScreenCallback veFrameShotScreenCallback;
  private VERecorder.ILightSoftCallback lightSoftCallback;

  public int getFrameSource() {
    return frameSource;
  }

  public void setFrameSource(int frameSource) {
    this.frameSource = frameSource;
  }

  public int getImageWidth() {
    return imageWidth;
  }

  public void setImageWidth(int imageWidth) {
    this.imageWidth = imageWidth;
  }

  public int getImageHeight() {
    return imageHeight;
  }

  public void setImageHeight(int imageHeight) {
    this.imageHeight = imageHeight;
  }

  public int getImageDegree() {
    return imageDegree;
  }

  public boolean isForceUseFramePreviewSource() {
    return forceUseFramePreviewSource;
  }

  public void setForceUseFramePreviewSource(boolean force) {
    forceUseFramePreviewSource = force;
  }

  public boolean isNeedEffectRender() {
    return needEffectRender;
  }

  public boolean isNeedOriginPic() {
    return needOriginPic;
  }

  public boolean isEnableUpscaleShot() {
    return enableUpscaleShot;
  }

  public boolean isEnableShotScreenAfterCaptureFailed() {
    return enableShotScreenAfterCaptureFailed;
  }

  public boolean isNeedPreviewAfterCapture() {
    return needPreviewAfterCapture;
  }

  public boolean isPreventRenderAfterRender() {
    return preventRenderAfterRender;
  }

  public NightEnhanceConfig getNightEnhanceConfig() {
    return nightEnhanceConfig;
  }

  public VERecorder.IBitmapCaptureCallback getBitmapCaptureCallback() {
    return bitmapCaptureCallback;
  }

  public VERecorder.IBitmapShotScreenCallback getBitmapShotScreenCallback() {
    return bitmapShotScreenCallback;
  }

  public VERecorder.IVEFrameShotScreenCallback getVeFrameShotScreenCallback() {
    return veFrameShotScreenCallback;
  }

  public VERecorder.ILightSoftCallback getLightSoftCallback() {
    return lightSoftCallback;
  }
}
