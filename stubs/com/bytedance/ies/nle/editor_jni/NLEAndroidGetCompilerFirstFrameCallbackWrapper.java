// Stand-in for the NLE SDK's director for an export's first frame.
package com.bytedance.ies.nle.editor_jni;

import java.math.BigInteger;

public class NLEAndroidGetCompilerFirstFrameCallbackWrapper {
  public int onCompileFirstFrameGetFrameCalled(int ret, byte[] data, int w, int h, BigInteger pts) {
    return 0;
  }

  public void delete() {
  }
}
