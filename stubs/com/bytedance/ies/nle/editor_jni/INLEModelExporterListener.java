// Stand-in for the NLE SDK's model exporter listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEModelExporterListener {
  void onCompileDone(NLECompileResult result);

  void onCompileError(int error, int ext, float value, String msg);

  void onCompileProgress(float progress);
}
