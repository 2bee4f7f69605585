// Stand-in for the NLE SDK's encoder listener.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerEncoder {
  void onEncoderData(byte[] data, int size, long pts, boolean isKeyFrame);
}
