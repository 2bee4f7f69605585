// Stand-in for the NLE SDK's native MV info: the session plays no MV template.
package com.bytedance.ies.nle.editor_jni;

public class NLEMVInfoController {
  public void delete() {
  }

  public long getMvDuration() {
    return 0;
  }

  public NLEMVInfoBean getMvInfo() {
    return new NLEMVInfoBean();
  }

  public NLEMVAudioInfo getMvOriginalBackgroundAudio() {
    return new NLEMVAudioInfo();
  }
}
