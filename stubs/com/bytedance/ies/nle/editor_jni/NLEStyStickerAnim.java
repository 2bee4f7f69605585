// Stand-in for the NLE SDK's wrapper of its native sticker animation (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEStyStickerAnim extends NLENode {
  public NLEStyStickerAnim(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEStyStickerAnim() {
    this(alloc("NLEStyStickerAnim"), true);
  }

  public static long getCPtr(NLEStyStickerAnim obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEStyStickerAnim dynamicCast(NLENode node) {
    long p = castPointer(node, NLEStyStickerAnim.class);
    return p == 0 ? null : new NLEStyStickerAnim(p, true);
  }

  public long getInDuration() {
    return getLong("inDuration");
  }

  public void setInDuration(long value) {
    set("inDuration", value);
  }

  public long getOutDuration() {
    return getLong("outDuration");
  }

  public void setOutDuration(long value) {
    set("outDuration", value);
  }

  public long getLoopDuration() {
    return getLong("loopDuration");
  }

  public void setLoopDuration(long value) {
    set("loopDuration", value);
  }

  public boolean getLoop() {
    return getBool("loop");
  }

  public void setLoop(boolean value) {
    set("loop", value);
  }

  public NLEResourceNode getInAnim() {
    long p = node("inAnim");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setInAnim(NLEResourceNode value) {
    setNode("inAnim", value);
  }

  public NLEResourceNode getOutAnim() {
    long p = node("outAnim");
    return p == 0 ? null : wrap(p, NLEResourceNode.class);
  }

  public void setOutAnim(NLEResourceNode value) {
    setNode("outAnim", value);
  }
}
