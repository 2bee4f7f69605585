/*
 * Keeps the address of a native shared pointer to a resource synchronizer as an opaque handle that
 * is only carried between native calls.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::shared_ptr<nle::resource::NLEResourceSynchronizer>*
 */
public class SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t() {
    this.swigCPtr = 0;
  }

  /**
   * The cMemoryOwn argument is discarded, so the wrapper never takes part in freeing the native
   * object.
   */
  public SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_nle__resource__NLEResourceSynchronizer_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
