// Stand-in for the NLE SDK's effect message director with a global flag.
package com.bytedance.ies.nle.editor_jni;

import java.math.BigInteger;

public class NLEEffectMsgListenerWrapper2 {
  public void onMessageReceived(long msgID, BigInteger arg1, BigInteger arg2, String arg3, boolean isGlobal) {
  }

  public void delete() {
  }
}
