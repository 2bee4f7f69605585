// Stand-in for the NLE SDK's info sticker buffer director.
package com.bytedance.ies.nle.editor_jni;

public class NLEInfoStickerBufferCallbackWrapper {
  public Object onGetBuffer(String slotUUID) {
    return null;
  }

  public void delete() {
  }
}
