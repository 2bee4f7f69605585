// Stand-in for the NLE SDK's wrapper of its native clip algorithm parameters (the engine is not rebuilt): the fields
// live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEClipAlgorithmParam extends NLENode {
  public NLEClipAlgorithmParam(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEClipAlgorithmParam() {
    this(alloc("NLEClipAlgorithmParam"), true);
  }

  public static long getCPtr(NLEClipAlgorithmParam obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEClipAlgorithmParam dynamicCast(NLENode node) {
    long p = castPointer(node, NLEClipAlgorithmParam.class);
    return p == 0 ? null : new NLEClipAlgorithmParam(p, true);
  }

  public int getIndex() {
    return getInt("index");
  }

  public void setIndex(int value) {
    set("index", value);
  }

  public int getBingoEffect() {
    return getInt("bingoEffect");
  }

  public void setBingoEffect(int value) {
    set("bingoEffect", value);
  }

  public long getRange() {
    return getLong("range");
  }

  public void setRange(long value) {
    set("range", value);
  }

  public int getRotate() {
    return getInt("rotate");
  }

  public void setRotate(int value) {
    set("rotate", value);
  }

  public long getTrimIn() {
    return getLong("trimIn");
  }

  public void setTrimIn(long value) {
    set("trimIn", value);
  }

  public long getTrimOut() {
    return getLong("trimOut");
  }

  public void setTrimOut(long value) {
    set("trimOut", value);
  }
}
