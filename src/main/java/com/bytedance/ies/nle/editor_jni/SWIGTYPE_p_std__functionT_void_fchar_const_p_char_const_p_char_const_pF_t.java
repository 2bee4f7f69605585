/*
 * Carries a native callback object's address as a long. It has no accessors and frees nothing; the
 * default constructor stores 0.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_std__functionT_void_fchar_const_p_char_const_p_char_const_pF_t {
  private transient long swigCPtr;

  public SWIGTYPE_p_std__functionT_void_fchar_const_p_char_const_p_char_const_pF_t(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_std__functionT_void_fchar_const_p_char_const_p_char_const_pF_t() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_std__functionT_void_fchar_const_p_char_const_p_char_const_pF_t obj) {
    // Returns 0 for null, otherwise the stored address.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
