/*
 * Wraps a native template config node that carries a canvas ratio string, layered over the NLENode
 * wrapper. Each instance keeps its own address and ownership flag beside the base class's upcast
 * address, and delete, ownership changes and finalization act on both layers.
 */
package com.bytedance.ies.nle.editor_jni;

public class TemplateConfig extends NLENode {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public TemplateConfig(long cPtr, boolean cMemoryOwn) {
    // The base always receives the upcast address with ownership true, while this class's own flag
    // follows cMemoryOwn.
    super(NLETemplateJNI.TemplateConfig_SWIGSmartPtrUpcast(cPtr), true);
    swigCMemOwnDerived = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(TemplateConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  @Override
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwnDerived) {
        swigCMemOwnDerived = false;
        NLETemplateJNI.delete_TemplateConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
    // The derived address is released first, then the base wrapper cleans up its own address.
    super.delete();
  }

  public void setCanvasRatio(String canvas_ratio) {
    NLETemplateJNI.TemplateConfig_setCanvasRatio(swigCPtr, this, canvas_ratio);
  }

  public boolean hasCanvasRatio() {
    return NLETemplateJNI.TemplateConfig_hasCanvasRatio(swigCPtr, this);
  }

  public String getCanvasRatio() {
    return NLETemplateJNI.TemplateConfig_getCanvasRatio(swigCPtr, this);
  }

  @Override
  public NLENode clone() {
    long cPtr = NLETemplateJNI.TemplateConfig_clone(swigCPtr, this);
    // The copy comes back as an owning NLENode wrapper, not as a TemplateConfig.
    return (cPtr == 0) ? null : new NLENode(cPtr, true);
  }

  public static TemplateConfig dynamicCast(NLENode node) {
    long cPtr = NLETemplateJNI.TemplateConfig_dynamicCast(NLENode.getCPtr(node), node);
    // A 0 result from the native cast becomes null; otherwise the new wrapper owns its address.
    return (cPtr == 0) ? null : new TemplateConfig(cPtr, true);
  }

  public TemplateConfig() {
    this(NLETemplateJNI.new_TemplateConfig(), true);
  }

  @Override
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwnDerived = own;
    super.swigSetCMemOwn(own);
  }

}
