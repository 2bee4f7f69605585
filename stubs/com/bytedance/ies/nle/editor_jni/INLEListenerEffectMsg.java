// Stand-in for the NLE SDK's effect message listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerEffectMsg {
  void onMessageReceived(int msgType, int arg1, int arg2, String arg3);
}
