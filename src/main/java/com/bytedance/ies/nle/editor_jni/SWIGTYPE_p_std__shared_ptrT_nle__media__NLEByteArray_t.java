/*
 * Keeps the address of a native shared pointer to a byte array as an opaque handle with no
 * operations of its own.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap std::shared_ptr<nle::media::NLEByteArray>*
 */
public class SWIGTYPE_p_std__shared_ptrT_nle__media__NLEByteArray_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_nle__media__NLEByteArray_t() {
    this.swigCPtr = 0;
  }

  /**
   * Only the address is stored; the ownership flag is ignored, and the class has no way to free
   * native memory.
   */
  public SWIGTYPE_p_std__shared_ptrT_nle__media__NLEByteArray_t(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_nle__media__NLEByteArray_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
