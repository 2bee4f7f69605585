// Stand-in for the NLE SDK's metrics interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEMetricsRuntime {
  int enableAudioGlitchMetrics(boolean enable);

  String getAudioGlitchCount();
}
