// Stand-in for the NLE SDK's brush save director.
package com.bytedance.ies.nle.editor_jni;

public class NLEBrushSaveCallbackWrapper {
  public void onDone(String path, boolean success) {
  }

  public void delete() {
  }
}
