// Stand-in for the NLE SDK's native algorithm runtime.
package com.bytedance.ies.nle.editor_jni;

public class NLEAlgorithmController {
  public void delete() {
  }
}
