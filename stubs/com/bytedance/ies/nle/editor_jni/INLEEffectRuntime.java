// Stand-in for the NLE SDK's effect message interface.
package com.bytedance.ies.nle.editor_jni;

public interface INLEEffectRuntime {
  int removeEffectMessageCallback();

  int removeEffectMessageCenterCallback();

  int setEffectMessageCallback(INLEListenerEffectMsg2 callback, com.bytedance.ies.nlemedia.NLEMessageType flag);

  int setEffectMessageCenterCallback(INLEListenerEffectMsg callback);
}
