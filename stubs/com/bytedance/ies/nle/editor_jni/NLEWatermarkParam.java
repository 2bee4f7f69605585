// Stand-in for the NLE SDK's wrapper of its native watermark parameters (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEWatermarkParam extends NLENode {
  public NLEWatermarkParam(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEWatermarkParam() {
    this(alloc("NLEWatermarkParam"), true);
  }

  public static long getCPtr(NLEWatermarkParam obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEWatermarkParam dynamicCast(NLENode node) {
    long p = castPointer(node, NLEWatermarkParam.class);
    return p == 0 ? null : new NLEWatermarkParam(p, true);
  }

  public boolean getNeedExtFile() {
    return getBool("needExtFile");
  }

  public void setNeedExtFile(boolean value) {
    set("needExtFile", value);
  }

  public String getExtFile() {
    return getStr("extFile");
  }

  public void setExtFile(String value) {
    set("extFile", value);
  }

  public int getInterval() {
    return getInt("interval");
  }

  public void setInterval(int value) {
    set("interval", value);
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

  public int getRotation() {
    return getInt("rotation");
  }

  public void setRotation(int value) {
    set("rotation", value);
  }

  public long getDuration() {
    return getLong("duration");
  }

  public void setDuration(long value) {
    set("duration", value);
  }

  public NLEWaterMarkPosition getPosition() {
    return NLEWaterMarkPosition.swigToEnum(getInt("position"));
  }

  public void setPosition(NLEWaterMarkPosition value) {
    set("position", value.swigValue());
  }

  public VecNLEWatermarkEntity getEntities() {
    return new VecNLEWatermarkEntity(nodes("entities"), true);
  }

  public void setEntities(VecNLEWatermarkEntity value) {
    clearNodes("entities");
    for (NLEWatermarkEntity e : value) addNode("entities", e);
  }

  public void addEntity(NLEWatermarkEntity value) {
    addNode("entities", value);
  }

  public boolean removeEntity(NLEWatermarkEntity value) {
    return removeNode("entities", value);
  }

  public void clearEntity() {
    clearNodes("entities");
  }

  @SuppressWarnings("unchecked")
  public VecString getImages() {
    Object items = get("images");
    return items == null ? new VecString() : new VecString((java.util.List<String>) items);
  }

  public void setImages(VecString value) {
    set("images", new java.util.ArrayList<>(value));
  }

  @SuppressWarnings("unchecked")
  public VecString getSecondHalfImages() {
    Object items = get("secondHalfImages");
    return items == null ? new VecString() : new VecString((java.util.List<String>) items);
  }

  public void setSecondHalfImages(VecString value) {
    set("secondHalfImages", new java.util.ArrayList<>(value));
  }

  public NLEWatermarkMask getMask() {
    long p = node("mask");
    return p == 0 ? null : wrap(p, NLEWatermarkMask.class);
  }

  public void setMask(NLEWatermarkMask value) {
    setNode("mask", value);
  }
}
