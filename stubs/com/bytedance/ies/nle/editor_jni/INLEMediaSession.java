// Stand-in for the NLE SDK's media session interface (preview, export and runtime queries over one model).
package com.bytedance.ies.nle.editor_jni;

import android.view.SurfaceView;

public interface INLEMediaSession {
  void delete();

  INLEBrushRuntime getBrushApi();

  NLEModel getDataSource();

  INLEEffectRuntime getEffectApi();

  INLEExporter getExporterApi();

  INLEFilterRuntime getFilterApi();

  INLEMattingRuntime getMattingApi();

  NLEMediaConfig getMediaConfig();

  INLEMediaRuntime getMediaRuntimeApi();

  INLEMediaSettings getMediaSettingApi();

  INLEMetricsRuntime getMetricsApi();

  INLEMVInfo getMvApi();

  INLEPlayer getPlayerApi();

  INLEStickerRuntime getStickerApi();

  boolean hasDelete();

  INLERhythmPointRuntime getAlgorithmApi();

  void setDataSource(NLEModel value);

  void updateMediaConfig(NLEMediaConfig config);

  void updateNLEEditor(NLEEditor editor);

  void setReuseFirstAVFileInfo(boolean reuse);

  void updateSurfaceView(SurfaceView surfaceView);
}
