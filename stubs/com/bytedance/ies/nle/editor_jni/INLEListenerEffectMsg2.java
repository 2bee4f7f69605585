// Stand-in for the NLE SDK's effect message listener with a global flag.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerEffectMsg2 {
  void onMessageReceived(int msgType, int arg1, int arg2, String arg3, boolean isGlobal);
}
