/*
 * Holds a native callback object's address. The class only stores and hands out that address.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__functionT_void_fdoubleF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fdoubleF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fdoubleF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fdoubleF_t obj) {
    // Returns 0 for null, otherwise the stored address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
