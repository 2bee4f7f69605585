/*
 * Opaque holder for the address of a native callback type that Java cannot inspect. It only
 * carries the address between ILASDKDouyinJNI calls and never frees it.
 */
package com.bytedance.ilasdk.jni;

public class SWIGTYPE_p_std__functionT_void_fint_bool_std__vectorT_std__shared_ptrT_ILASDK__Moment_t_t_const_RF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fint_bool_std__vectorT_std__shared_ptrT_ILASDK__Moment_t_t_const_RF_t() {
    swigCPtr = 0;
  }

  /**
   * The flag is ignored; no ownership is recorded.
   */
  public SWIGTYPE_p_std__functionT_void_fint_bool_std__vectorT_std__shared_ptrT_ILASDK__Moment_t_t_const_RF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fint_bool_std__vectorT_std__shared_ptrT_ILASDK__Moment_t_t_const_RF_t obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
