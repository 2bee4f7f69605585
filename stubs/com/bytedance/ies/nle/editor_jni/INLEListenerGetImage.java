// Stand-in for the NLE SDK's listener of extracted video frames (RGBA data).
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerGetImage {
  int onGetImageData(byte[] data, int timestamp, int width, int height, float score);
}
