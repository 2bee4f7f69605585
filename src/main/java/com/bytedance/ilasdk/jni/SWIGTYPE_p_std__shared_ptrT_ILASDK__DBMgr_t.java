/*
 * Opaque holder for a native shared-pointer address, with no accessors and no cleanup. A default
 * instance holds 0, the same value getCPtr returns for null.
 */
package com.bytedance.ilasdk.jni;

public class SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t() {
    swigCPtr = 0;
  }

  public SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__shared_ptrT_ILASDK__DBMgr_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
