// Stand-in for the NLE SDK's wrapper of its native watermark entity (the engine is not rebuilt): the fields live in
// jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEWatermarkEntity extends NLENode {
  public NLEWatermarkEntity(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEWatermarkEntity() {
    this(alloc("NLEWatermarkEntity"), true);
  }

  public static long getCPtr(NLEWatermarkEntity obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEWatermarkEntity dynamicCast(NLENode node) {
    long p = castPointer(node, NLEWatermarkEntity.class);
    return p == 0 ? null : new NLEWatermarkEntity(p, true);
  }

  public int getWidth() {
    return getInt("width");
  }

  public void setWidth(int value) {
    set("width", value);
  }

  public int getHeight() {
    return getInt("height");
  }

  public void setHeight(int value) {
    set("height", value);
  }

  public NLEWaterMarkPosition getPosition() {
    return NLEWaterMarkPosition.swigToEnum(getInt("position"));
  }

  public void setPosition(NLEWaterMarkPosition value) {
    set("position", value.swigValue());
  }

  public int getXOffset() {
    return getInt("xOffset");
  }

  public void setXOffset(int value) {
    set("xOffset", value);
  }

  public int getYOffset() {
    return getInt("yOffset");
  }

  public void setYOffset(int value) {
    set("yOffset", value);
  }

  /** The watermark's image files (several for an alpha fade), as a copy. */
  @SuppressWarnings("unchecked")
  public VecString getImages() {
    Object images = get("images");
    return images == null ? new VecString() : new VecString((java.util.List<String>) images);
  }

  public void setImages(VecString value) {
    set("images", new java.util.ArrayList<>(value));
  }

  public long getSequenceIn() {
    return getLong("sequenceIn");
  }

  public void setSequenceIn(long value) {
    set("sequenceIn", value);
  }

  public long getSequenceOut() {
    return getLong("sequenceOut");
  }

  public void setSequenceOut(long value) {
    set("sequenceOut", value);
  }

  public int getInterval() {
    return getInt("interval");
  }

  public void setInterval(int value) {
    set("interval", value);
  }

  public int getRotation() {
    return getInt("rotation");
  }

  public void setRotation(int value) {
    set("rotation", value);
  }
}
