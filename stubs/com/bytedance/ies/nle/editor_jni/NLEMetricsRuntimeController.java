// Stand-in for the NLE SDK's native metrics: no audio glitches are counted.
package com.bytedance.ies.nle.editor_jni;

public class NLEMetricsRuntimeController {
  public void delete() {
  }

  public int enableAudioGlitchMetrics(boolean enable) {
    return 0;
  }

  public String getAudioGlitchCount() {
    return "0";
  }
}
