// Stand-in for the VE SDK's preview settings (the renderer is not rebuilt): what the builder sets, read back by the
// recorder.
package com.ss.android.vesdk;

public class VEPreviewSettings {
  public enum VERecordContentType { RecordFullContent, RecordEffectContent, RecordOriginContent }

  private VESize renderSize = new VESize(720, 1280);
  private boolean blockRenderExit;
  private boolean checkStatusWhenStopPreview;
  private boolean threeBuffer;
  private boolean effectRT;
  private VERecordContentType recordContentType = VERecordContentType.RecordFullContent;

  public VESize getRenderSize() { return renderSize; }
  public boolean isBlockRenderExit() { return blockRenderExit; }
  public boolean isCheckStatusWhenStopPreview() { return checkStatusWhenStopPreview; }
  public boolean is3BufferEnabled() { return threeBuffer; }
  public boolean isEffectRTEnabled() { return effectRT; }
  public VERecordContentType getRecordContentType() { return recordContentType; }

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
