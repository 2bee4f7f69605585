/*
 * Keeps the address of a native weak pointer to an auto fill frame service as an opaque handle for
 * passing between native calls.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::weak_ptr<nle::media::NLETemplateAiAutoFillFrameService>*
 */
public class SWIGTYPE_p_std__weak_ptrT_nle__media__NLETemplateAiAutoFillFrameService_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__weak_ptrT_nle__media__NLETemplateAiAutoFillFrameService_t() {
    this.swigCPtr = 0;
  }

  /**
   * The ownership flag is dropped; this handle never frees what it points to.
   */
  public SWIGTYPE_p_std__weak_ptrT_nle__media__NLETemplateAiAutoFillFrameService_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__weak_ptrT_nle__media__NLETemplateAiAutoFillFrameService_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
