// Stands in for the VE SDK's shot-screen settings (staged beside VERecorder, whose callback types it takes).
package com.ss.android.vesdk;

import android.graphics.Bitmap;

public class VEShotScreenSettings {
  private VESize targetResolution;
  private VESize originFrameTargetResolution;
  private String fileName;
  private Bitmap.CompressFormat format = Bitmap.CompressFormat.JPEG;
  private String pathOfTexture;
  private int rotate;
  private boolean needEffect = true;
  private boolean needOriginPic;
  private boolean needDelay;
  private boolean needTwoFrame;
  private boolean needPreviewAfterShotScreen = true;
  private boolean enableUpscaleShot;
  private boolean getFrameWithTexture;
  private boolean takePicture;
  private VERecorder.IShotScreenCallback screenCallback;
  private VERecorder.IBitmapShotScreenCallback bitmapCallback;
  private VERecorder.IVEFrameShotScreenCallback frameCallback;
  private VERecorder.IShotScreenOnInfoCallback onInfoCallback;

  public VESize getTargetResolution() {
    return targetResolution;
  }

  public VESize getOriginFrameTargetResolution() {
    return originFrameTargetResolution;
  }

  public String getFileName() {
    return fileName;
  }

  public Bitmap.CompressFormat getFormat() {
    return format;
  }

  public String getPathOfTexture() {
    return pathOfTexture;
  }

  public int getRotate() {
    return rotate;
  }

  public boolean isNeedEffect() {
    return needEffect;
  }

  public boolean isNeedOriginPic() {
    return needOriginPic;
  }

  public boolean isNeedDelay() {
    return needDelay;
  }

  public boolean isNeedTwoFrame() {
    return needTwoFrame;
  }

  public boolean isNeedPreviewAfterShotScreen() {
    return needPreviewAfterShotScreen;
  }

  public boolean isEnableUpscaleShot() {
    return enableUpscaleShot;
  }

  public boolean isGetFrameWithTexture() {
    return getFrameWithTexture;
  }

  public boolean isTakePicture() {
    return takePicture;
  }

  public VERecorder.IShotScreenCallback getScreenCallback() {
    return screenCallback;
  }

  public VERecorder.IBitmapShotScreenCallback getBitmapCallback() {
    return bitmapCallback;
  }

  public VERecorder.IVEFrameShotScreenCallback getFrameCallback() {
    return frameCallback;
  }

  public VERecorder.IShotScreenOnInfoCallback getOnInfoCallback() {
    return onInfoCallback;
  }

  public static class Builder {
    private final VEShotScreenSettings settings = new VEShotScreenSettings();

    /** A builder starting from a copy of the given settings. */
    public Builder(VEShotScreenSettings from) {
      settings.targetResolution = from.targetResolution;
      settings.originFrameTargetResolution = from.originFrameTargetResolution;
      settings.fileName = from.fileName;
      settings.format = from.format;
      settings.pathOfTexture = from.pathOfTexture;
      settings.rotate = from.rotate;
      settings.needEffect = from.needEffect;
      settings.needOriginPic = from.needOriginPic;
      settings.needDelay = from.needDelay;
      settings.needTwoFrame = from.needTwoFrame;
      settings.needPreviewAfterShotScreen = from.needPreviewAfterShotScreen;
      settings.enableUpscaleShot = from.enableUpscaleShot;
      settings.getFrameWithTexture = from.getFrameWithTexture;
      settings.takePicture = from.takePicture;
      settings.screenCallback = from.screenCallback;
      settings.bitmapCallback = from.bitmapCallback;
      settings.frameCallback = from.frameCallback;
      settings.onInfoCallback = from.onInfoCallback;
    }

    public Builder setShotScreenCallback(VERecorder.IShotScreenCallback callback) {
      settings.screenCallback = callback;
      return this;
    }

    public Builder setBitmapCallback(VERecorder.IBitmapShotScreenCallback callback) {
      settings.bitmapCallback = callback;
      return this;
    }

    public Builder setFrameCallback(VERecorder.IVEFrameShotScreenCallback callback) {
      settings.frameCallback = callback;
      return this;
    }

    public VEShotScreenSettings build() {
      return settings;
    }
  }
}
