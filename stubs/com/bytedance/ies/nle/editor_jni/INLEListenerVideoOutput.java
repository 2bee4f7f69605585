// Stand-in for the NLE SDK's listener of each rendered video frame.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerVideoOutput {
  void onRefresh(int type, long timeStamp);
}
