// Stand-in for the VE SDK's frame-grab request (the renderer is not rebuilt): the kind of frame, its effects, fit,
// size, rotation, mirroring and result form, and the callbacks that receive its pixels, bitmap or frame.
package com.ss.android.vesdk;

import android.graphics.Bitmap;

import com.ss.android.ttve.model.VEFrame;

import java.util.Map;

public class VEGetFrameSettings {
  public enum VEGetFrameType {
    NO_FRAME_MODE, NORMAL_GET_FRAME_MODE, HD_GET_FRAME_MODE, RENDER_PICTURE_MODE, FOLLOW_SHOT_FRAME_MODE
  }

  public enum VEGetFrameEffectType { NO_EFFECT, SOME_EFFECT, FULL_EFFECT }

  public enum VEGetFrameFitMode { CENTER_CROP, CENTER_INSIDE }

  public enum VEMirrorMode { NO_MIRROR, X_MIRROR, Y_MIRROR }

  public enum VEResultType { RGBA_ARRAY, TEXTURE }

  public interface IGetFrameCallback {
    void onResult(int[] data, int width, int height);

    /** The same result as a frame, or null with an error code. */
    default void onResult(VEFrame frame, int ret) {
    }
  }

  public interface IGetBitmapFrameCallback {
    void onResult(Bitmap bitmap, int width, int height);
  }

  public interface IGetOriginFrameCallback {
    void onResult(VEFrame frame, int ret);
  }

  public interface IGetFrameOnInfoCallback {
    void onInfo(Map<String, String> info);
  }

  private VEGetFrameType getFrameType = VEGetFrameType.NORMAL_GET_FRAME_MODE;
  private VEGetFrameEffectType effectType = VEGetFrameEffectType.FULL_EFFECT;
  private VEGetFrameFitMode fitMode = VEGetFrameFitMode.CENTER_CROP;
  private VEMirrorMode mirrorMode = VEMirrorMode.NO_MIRROR;
  private VEResultType resultType = VEResultType.RGBA_ARRAY;
  private VESize targetResolution;
  private VESize originFrameTargetResolution;
  private int rotation;
  private int effectRotation;
  private int frameInterval;
  private String fileName;
  private String fileCacheDir = "";
  private String pathOfTexture;
  private String requestFrameToken = "";
  private Bitmap directBitmap;
  private boolean drawToScreen;
  private boolean needDelay;
  private boolean twoFrameOpt;
  private boolean needProcessAsCameraFrame = true;
  private boolean withOrigin;
  private boolean syncCapture;
  private boolean onlyRequestFrameToken;
  private IGetFrameCallback getFrameCallback;
  private IGetBitmapFrameCallback getBitmapFrameCallback;
  private IGetOriginFrameCallback getOriginFrameCallback;
  private IGetFrameOnInfoCallback getFrameOnInfoCallback;

  public VEGetFrameType getGetFrameType() { return getFrameType; }
  public VEGetFrameEffectType getEffectType() { return effectType; }
  public VEGetFrameFitMode getFitMode() { return fitMode; }
  public VEResultType getResultType() { return resultType; }
  public VESize getTargetResolution() { return targetResolution; }
  public VESize getOriginFrameTargetResolution() { return originFrameTargetResolution; }
  public int getRotation() { return rotation; }
  public int getFrameInterval() { return frameInterval; }
  public String getFileName() { return fileName; }
  public String getFileCacheDir() { return fileCacheDir; }
  public String getRequestFrameToken() { return requestFrameToken; }
  public Bitmap getDirectBitmap() { return directBitmap; }
  public boolean getNeedDelay() { return needDelay; }
  public boolean getUseTwoFrameOpt() { return twoFrameOpt; }
  public boolean isSyncCapture() { return syncCapture; }
  public boolean isOnlyRequestFrameToken() { return onlyRequestFrameToken; }
  public IGetFrameCallback getGetFrameCallback() { return getFrameCallback; }
  public IGetBitmapFrameCallback getGetBitmapFrameCallback() { return getBitmapFrameCallback; }
  public IGetOriginFrameCallback getGetOriginFrameCallback() { return getOriginFrameCallback; }
  public IGetFrameOnInfoCallback getGetFrameOnInfoCallback() { return getFrameOnInfoCallback; }

  public static class Builder {
    private final VEGetFrameSettings settings = new VEGetFrameSettings();

    public Builder() {
    }

    /** A builder starting from a copy of the given settings. */
    public Builder(VEGetFrameSettings from) {
      settings.getFrameType = from.getFrameType;
      settings.effectType = from.effectType;
      settings.fitMode = from.fitMode;
      settings.mirrorMode = from.mirrorMode;
      settings.resultType = from.resultType;
      settings.targetResolution = from.targetResolution;
      settings.originFrameTargetResolution = from.originFrameTargetResolution;
      settings.rotation = from.rotation;
      settings.effectRotation = from.effectRotation;
      settings.frameInterval = from.frameInterval;
      settings.fileName = from.fileName;
      settings.fileCacheDir = from.fileCacheDir;
      settings.pathOfTexture = from.pathOfTexture;
      settings.requestFrameToken = from.requestFrameToken;
      settings.directBitmap = from.directBitmap;
      settings.drawToScreen = from.drawToScreen;
      settings.needDelay = from.needDelay;
      settings.twoFrameOpt = from.twoFrameOpt;
      settings.needProcessAsCameraFrame = from.needProcessAsCameraFrame;
      settings.withOrigin = from.withOrigin;
      settings.syncCapture = from.syncCapture;
      settings.onlyRequestFrameToken = from.onlyRequestFrameToken;
      settings.getFrameCallback = from.getFrameCallback;
      settings.getBitmapFrameCallback = from.getBitmapFrameCallback;
      settings.getOriginFrameCallback = from.getOriginFrameCallback;
      settings.getFrameOnInfoCallback = from.getFrameOnInfoCallback;
    }

    public Builder setGetFrameType(VEGetFrameType type) { settings.getFrameType = type; return this; }
    public Builder setEffectType(VEGetFrameEffectType type) { settings.effectType = type; return this; }
    public Builder setFitMode(VEGetFrameFitMode mode) { settings.fitMode = mode; return this; }
    public Builder setMirrorMode(VEMirrorMode mode) { settings.mirrorMode = mode; return this; }
    public Builder setResultType(VEResultType type) { settings.resultType = type; return this; }
    public Builder setTargetResolution(VESize size) { settings.targetResolution = size; return this; }
    public Builder setOriginFrameTargetResolution(VESize size) { settings.originFrameTargetResolution = size; return this; }
    public Builder setRotation(int rotation) { settings.rotation = rotation; return this; }
    public Builder setEffectRotation(int rotation) { settings.effectRotation = rotation; return this; }
    public Builder setFileName(String fileName) { settings.fileName = fileName; return this; }
    public Builder setPathOfTexture(String path) { settings.pathOfTexture = path; return this; }
    public Builder setDirectBitmap(Bitmap bitmap) { settings.directBitmap = bitmap; return this; }
    public Builder setDrawToScreen(boolean draw) { settings.drawToScreen = draw; return this; }
    public Builder setNeedDelay(boolean needDelay) { settings.needDelay = needDelay; return this; }
    public Builder setTwoFrameOpt(boolean twoFrameOpt) { settings.twoFrameOpt = twoFrameOpt; return this; }
    public Builder setNeedProcessAsCameraFrame(boolean need) { settings.needProcessAsCameraFrame = need; return this; }
    public Builder setWithOrigin(boolean withOrigin) { settings.withOrigin = withOrigin; return this; }
    public Builder setGetFrameCallback(IGetFrameCallback callback) { settings.getFrameCallback = callback; return this; }
    public Builder setGetBitmapFrameCallback(IGetBitmapFrameCallback callback) { settings.getBitmapFrameCallback = callback; return this; }
    public VEGetFrameSettings build() { return settings; }
  }
}
