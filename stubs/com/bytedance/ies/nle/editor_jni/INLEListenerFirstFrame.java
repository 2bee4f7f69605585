// Stand-in for the NLE SDK's first-frame listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerFirstFrame {
  void onRendered();
}
