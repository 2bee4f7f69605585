// Stand-in for the NLE SDK's MV init listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerMVInit {
  void onMVInit(int ret);
}
