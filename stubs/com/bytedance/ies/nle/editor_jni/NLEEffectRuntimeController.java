// Stand-in for the NLE SDK's native effect runtime: the listeners are kept; the renderer sends no effect messages.
package com.bytedance.ies.nle.editor_jni;

public class NLEEffectRuntimeController {
  private NLEEffectMsgListenerWrapper listener;
  private NLEEffectMsgListenerWrapper2 listener2;

  public void delete() {
  }

  public int removeEffectMessageCallback() {
    listener2 = null;
    return 0;
  }

  public int removeEffectMessageCenterCallback() {
    listener = null;
    return 0;
  }

  public int setEffectMessageCenterCallback(NLEEffectMsgListenerWrapper l) {
    listener = l;
    return 0;
  }

  public int setEffectMessageCenterCallback2(NLEEffectMsgListenerWrapper2 l, short flag) {
    listener2 = l;
    return 0;
  }
}
