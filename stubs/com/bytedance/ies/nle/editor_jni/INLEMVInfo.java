// Stand-in for the NLE SDK's MV info interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEMVInfo {
  void setMVListener(INLEListenerMVInit listener);

  long getMVDuration();

  NLEMVInfoBean getMVInfo();

  NLEMVAudioInfo getMVOriginalBackgroundAudio();
}
