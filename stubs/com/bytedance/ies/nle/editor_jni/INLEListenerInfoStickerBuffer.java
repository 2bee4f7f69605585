// Stand-in for the NLE SDK's listener that hands an info sticker its image buffer.
package com.bytedance.ies.nle.editor_jni;

public interface INLEListenerInfoStickerBuffer {
  Object onGetBuffer(String slotUUID);
}
