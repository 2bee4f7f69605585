// Stand-in for the NLE SDK's matting progress listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEMattingListener {
  void onMattingProgress(String slotUUID, float progress);
}
