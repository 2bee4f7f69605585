// Stand-in for the NLE SDK's brush save callback.
package com.bytedance.ies.nle.editor_jni;

public interface INLEBrushSaveCallback {
  void onDone(String path, boolean success);
}
