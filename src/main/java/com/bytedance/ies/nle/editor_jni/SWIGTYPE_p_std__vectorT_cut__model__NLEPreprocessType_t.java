/*
 * Keeps the address of a native vector of preprocess types as an opaque handle with no element
 * access in Java.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::vector<cut::model::NLEPreprocessType>*
 */
public class SWIGTYPE_p_std__vectorT_cut__model__NLEPreprocessType_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_cut__model__NLEPreprocessType_t() {
    this.swigCPtr = 0;
  }

  /**
   * Only cPtr is kept; the ownership flag has no effect on this wrapper.
   */
  public SWIGTYPE_p_std__vectorT_cut__model__NLEPreprocessType_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__vectorT_cut__model__NLEPreprocessType_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
