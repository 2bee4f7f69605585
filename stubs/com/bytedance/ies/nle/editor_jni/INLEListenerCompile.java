// Stand-in for the NLE SDK's export listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerCompile {
  void onCompileDone();

  void onCompileError(int error, int ext, float value, String msg);

  void onCompileProgress(float progress);
}
