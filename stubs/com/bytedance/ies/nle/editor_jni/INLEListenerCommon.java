// Stand-in for the NLE SDK's player info and error listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerCommon {
  void onCallback(int type, int ext1, float ext2, String msg);
}
