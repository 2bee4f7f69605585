/*
 * Keeps the address of a native shared pointer to a resource fetch callback as an opaque handle,
 * so it can be passed back into native calls.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::shared_ptr<nle::resource::NLEResourceFetchCallback>*
 */
public class SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceFetchCallback_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceFetchCallback_t() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceFetchCallback_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  /**
   * A null wrapper maps to address 0, and the no-argument constructor also yields 0.
   */
  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceFetchCallback_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
