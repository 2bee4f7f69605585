/*
 * Keeps the address of a native vector of shared pointers to constant models as an opaque handle,
 * with no element access from Java.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::vector<std::shared_ptr<const cut::model::NLEModel> >*
 */
public class SWIGTYPE_p_std__vectorT_std__shared_ptrT_cut__model__NLEModel_t_const_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_cut__model__NLEModel_t_const_t() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_std__vectorT_std__shared_ptrT_cut__model__NLEModel_t_const_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  /**
   * Returns 0 for a null wrapper, so callers can pass null through to native code.
   */
  public static long getCPtr(SWIGTYPE_p_std__vectorT_std__shared_ptrT_cut__model__NLEModel_t_const_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
