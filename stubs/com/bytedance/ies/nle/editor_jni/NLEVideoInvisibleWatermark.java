// Stand-in for the NLE SDK's wrapper of its native invisible watermark (the engine is not rebuilt): the fields live
// in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

public class NLEVideoInvisibleWatermark extends NLENode {
  public NLEVideoInvisibleWatermark(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEVideoInvisibleWatermark() {
    this(alloc("NLEVideoInvisibleWatermark"), true);
  }

  public static long getCPtr(NLEVideoInvisibleWatermark obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEVideoInvisibleWatermark dynamicCast(NLENode node) {
    long p = castPointer(node, NLEVideoInvisibleWatermark.class);
    return p == 0 ? null : new NLEVideoInvisibleWatermark(p, true);
  }

  public String getWatermarkStr() {
    return getStr("watermarkStr");
  }

  public void setWatermarkStr(String value) {
    set("watermarkStr", value);
  }

  public String getAlgorithmName() {
    return getStr("algorithmName");
  }

  public void setAlgorithmName(String value) {
    set("algorithmName", value);
  }

  public String getModelPath() {
    return getStr("modelPath");
  }

  public void setModelPath(String value) {
    set("modelPath", value);
  }

  public String getModelPathSec() {
    return getStr("modelPathSec");
  }

  public void setModelPathSec(String value) {
    set("modelPathSec", value);
  }

  public String getAlgoVersion() {
    return getStr("algoVersion");
  }

  public void setAlgoVersion(String value) {
    set("algoVersion", value);
  }

  public int getWatermarkInterval() {
    return getInt("watermarkInterval");
  }

  public void setWatermarkInterval(int value) {
    set("watermarkInterval", value);
  }

  public int getEndWaterDuration() {
    return getInt("endWaterDuration");
  }

  public void setEndWaterDuration(int value) {
    set("endWaterDuration", value);
  }

  public int getPFlag() {
    return getInt("pFlag");
  }

  public void setPFlag(int value) {
    set("pFlag", value);
  }

  public boolean getEnableDelayInit() {
    return getBool("enableDelayInit");
  }

  public void setEnableDelayInit(boolean value) {
    set("enableDelayInit", value);
  }

  public boolean getMemLazyload() {
    return getBool("memLazyload");
  }

  public void setMemLazyload(boolean value) {
    set("memLazyload", value);
  }
}
