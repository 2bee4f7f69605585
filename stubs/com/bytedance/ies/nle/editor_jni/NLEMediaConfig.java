// Stand-in for the NLE SDK's wrapper of its native media session configuration (the engine is not rebuilt): the
// fields live in jnistub.NativeHeap under the pointer.
package com.bytedance.ies.nle.editor_jni;

/**
 * Media session config whose workspace and switches are kept by name through NLENode's helpers;
 * getNleMediaAbConfig stores a new A/B config on the first read that finds none, so later reads
 * return the same node.
 */
public class NLEMediaConfig extends NLENode {
  public NLEMediaConfig(long cPtr, boolean cMemoryOwn) {
    super(cPtr, cMemoryOwn);
  }

  public NLEMediaConfig() {
    this(alloc("NLEMediaConfig"), true);
  }

  public static long getCPtr(NLEMediaConfig obj) {
    return NLENode.getCPtr(obj);
  }

  public static NLEMediaConfig dynamicCast(NLENode node) {
    long p = castPointer(node, NLEMediaConfig.class);
    return p == 0 ? null : new NLEMediaConfig(p, true);
  }

  public String getWorkSpace() {
    return getStr("workSpace");
  }

  public void setWorkSpace(String value) {
    set("workSpace", value);
  }

  public boolean getReUseFirstAVInfo() {
    return getBool("reUseFirstAVInfo");
  }

  public void setReUseFirstAVInfo(boolean value) {
    set("reUseFirstAVInfo", value);
  }

  public boolean getEnableCatchExceptionInCallback() {
    return getBool("enableCatchExceptionInCallback");
  }

  public void setEnableCatchExceptionInCallback(boolean value) {
    set("enableCatchExceptionInCallback", value);
  }

  public boolean getEnableSetdataSourceAndGetDurationLock() {
    return getBool("enableSetdataSourceAndGetDurationLock");
  }

  public void setEnableSetdataSourceAndGetDurationLock(boolean value) {
    set("enableSetdataSourceAndGetDurationLock", value);
  }

  public boolean getLockSetDataSourceAndDestroy() {
    return getBool("lockSetDataSourceAndDestroy");
  }

  public void setLockSetDataSourceAndDestroy(boolean value) {
    set("lockSetDataSourceAndDestroy", value);
  }

  public boolean getEnableCoexistGlobalEffect() {
    return getBool("enableCoexistGlobalEffect");
  }

  public void setEnableCoexistGlobalEffect(boolean value) {
    set("enableCoexistGlobalEffect", value);
  }

  public void setNleMediaAbConfig(NLEMediaAbConfig value) {
    setNode("nleMediaAbConfig", value);
  }

  /** The A/B switches, created with the config as the native member is. */
  public NLEMediaAbConfig getNleMediaAbConfig() {
    if (node("nleMediaAbConfig") == 0) setNleMediaAbConfig(new NLEMediaAbConfig());
    return wrap(node("nleMediaAbConfig"), NLEMediaAbConfig.class);
  }
}
