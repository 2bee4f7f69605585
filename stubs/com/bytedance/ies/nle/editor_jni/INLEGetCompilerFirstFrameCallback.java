// Stand-in for the NLE SDK's callback of an export's first frame.
package com.bytedance.ies.nle.editor_jni;

public interface INLEGetCompilerFirstFrameCallback {
  int getCompileFirstFrameCallback(int ret, byte[] data, int w, int h, int pts);
}
