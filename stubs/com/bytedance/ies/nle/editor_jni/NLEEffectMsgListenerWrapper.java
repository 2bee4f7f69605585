// Stand-in for the NLE SDK's effect message director.
package com.bytedance.ies.nle.editor_jni;

public class NLEEffectMsgListenerWrapper {
  public void onMessageReceived(int msgType, int arg1, int arg2, String arg3) {
  }

  public void delete() {
  }
}
