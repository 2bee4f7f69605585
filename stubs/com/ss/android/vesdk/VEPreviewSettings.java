// Stand-in for the VE SDK's preview settings (the renderer is not rebuilt): what the builder sets, read back by the
// recorder; the other switches keep the engine's defaults.
package com.ss.android.vesdk;

public class VEPreviewSettings {
  public enum VERecordContentType { RecordFullContent, RecordEffectContent, RecordOriginContent }

  private VESize renderSize = new VESize(720, 1280);
  private boolean blockRenderExit;
  private boolean checkStatusWhenStopPreview;
  private boolean threeBuffer;
  private boolean effectRT;
  private VERecordContentType recordContentType = VERecordContentType.RecordFullContent;
  private VEDisplaySettings displaySettings;
  public boolean mEnableHDR10BitRecordType;
  public long mHDR10BitDynamicRangeProfile = 1;

  public VESize getRenderSize() { return renderSize; }
  public boolean isBlockRenderExit() { return blockRenderExit; }
  public boolean checkStatusWhenStopPreview() { return checkStatusWhenStopPreview; }
  public boolean is3bufferEnable() { return threeBuffer; }
  public boolean isEffectRTEnable() { return effectRT; }
  /** The content type's ordinal, as the engine takes it. */
  public int getRecordContentType() { return recordContentType.ordinal(); }
  public VEDisplaySettings getDisplaySettings() { return displaySettings; }
  public boolean isEnableDynamicRecordContentType() { return false; }
  public boolean needPostProcess() { return true; }
  public boolean isRecordEffectContentHighSpeed() { return false; }
  public boolean isEnable2DEngineEffect() { return true; }
  public boolean isEnableEffectAmazingEngine() { return true; }
  public boolean isFollowShotIndependentThread() { return false; }
  public boolean isVideoDecodeUseSetMultiTrackStatus() { return true; }
  public int getHwDecodeConfig() { return 0; }
  public boolean isEnableTitanAudioOpt() { return false; }
  public boolean isEnablePlayAVSyncOpt() { return false; }
  public boolean getAudioDecodeTimeOpt() { return false; }
  public boolean isEnableRenderLayer() { return false; }
  public boolean isEnableModelHotUpdate() { return false; }
  public boolean isEnablePassEffectWhenNoEffectFilter() { return false; }
  public boolean isAudioRecordEnabled() { return true; }
  public boolean isAudioPreStartEnable() { return false; }
  public boolean isAsyncDetection() { return false; }
  public boolean isEGLImageEnable() { return false; }
  public boolean isEffectInternalSettingDisabled() { return false; }
  public boolean isEnableTitanAutoTestLog() { return false; }
  public boolean isMakeUpBackgroundEnable() { return false; }
  public boolean isOptFirstFrame() { return false; }
  public boolean isPreloadEffectResEnabled() { return false; }
  public boolean isSwitchEffectInGLTask() { return false; }
  public boolean isSyncCapture() { return false; }
  public long getEffectAlgorithmRequirement() { return 0; }
  /** Captures at least this wide are scaled down to the final width. */
  public int getCaptureRenderMaxWidth() { return Integer.MAX_VALUE; }
  public int getCaptureRenderFinalWidth() { return 1080; }

  public static class Builder {
    private final VEPreviewSettings settings = new VEPreviewSettings();

    public Builder setRenderSize(VESize size) { settings.renderSize = size; return this; }
    public Builder blockRenderExit(boolean block) { settings.blockRenderExit = block; return this; }
    public Builder enableCheckStatusWhenStopPreview(boolean check) { settings.checkStatusWhenStopPreview = check; return this; }
    public Builder enable3buffer(boolean enable) { settings.threeBuffer = enable; return this; }
    public Builder enableEffectRT(boolean enable) { settings.effectRT = enable; return this; }
    public Builder setRecordContentType(VERecordContentType type) { settings.recordContentType = type; return this; }
    public VEPreviewSettings build() { return settings; }
  }
}
