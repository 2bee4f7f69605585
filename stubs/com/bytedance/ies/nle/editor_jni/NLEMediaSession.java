// Stand-in for the NLE SDK's native media session (the preview and export engine is not rebuilt): it holds the model
// being played and the session's controllers; the player and exporter work on the model's media files and report
// through the listeners the code registers.
package com.bytedance.ies.nle.editor_jni;

import android.content.Context;

public class NLEMediaSession {
  private NLEMediaConfig mediaConfig;
  NLEModel dataSource;
  private final NLEPlayer player = new NLEPlayer(this);
  private final NLEExporterController exporter = new NLEExporterController(this);
  private final NLEMediaRuntimeController mediaRuntime = new NLEMediaRuntimeController(this);
  private final NLEMediaSettingsController settings = new NLEMediaSettingsController();

  public NLEMediaSession(NLEMediaConfig mediaConfig) {
    this.mediaConfig = mediaConfig;
  }

  public NLEMediaConfig getMediaConfig() {
    return mediaConfig;
  }

  public void updateMediaConfig(NLEMediaConfig config) {
    mediaConfig = config;
  }

  /** The model to preview and export; the player is prepared on it again. */
  public void setDataSource(NLEModel model) {
    dataSource = model;
    player.modelChanged();
  }

  public NLEPlayer getPlayerApi() {
    return player;
  }

  public NLEExporterController getExporterApi() {
    return exporter;
  }

  public NLEMediaRuntimeController getMediaRuntimeApi() {
    return mediaRuntime;
  }

  public NLEMediaSettingsController getMediaSettingApi() {
    return settings;
  }

  public NLEMVInfoController getMvApi() {
    return new NLEMVInfoController();
  }

  public NLEFilterRuntimeController getFilterApi() {
    return new NLEFilterRuntimeController();
  }

  public NLEMattingRuntimeController getMattingApi() {
    return new NLEMattingRuntimeController();
  }

  public NLEAlgorithmController getAlgorithmApi() {
    return new NLEAlgorithmController();
  }

  public NLEBrushRuntimeController getBrushApi() {
    return new NLEBrushRuntimeController();
  }

  public NLEStickerController getStickerApi() {
    return new NLEStickerController(this);
  }

  public NLEEffectRuntimeController getEffectApi() {
    return new NLEEffectRuntimeController();
  }

  public NLEMetricsRuntimeController getMetricsApi() {
    return new NLEMetricsRuntimeController();
  }

  /** The license-side buffer authorisation of the native engine: nothing to check here. */
  public void initVeBufferAuth(Context context, String packageName, byte[] data) {
  }

  public void delete() {
    player.stop();
  }

  boolean loopPlay() {
    return settings.loop;
  }
}
