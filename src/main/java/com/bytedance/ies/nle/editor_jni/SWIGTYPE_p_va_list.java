/*
 * Holds the address of a native va_list as an opaque handle; getCPtr maps null to 0.
 */
package com.bytedance.ies.nle.editor_jni;

/**
 * wrap va_list*
 */
public class SWIGTYPE_p_va_list {
  private transient long swigCPtr;

  public SWIGTYPE_p_va_list() {
    this.swigCPtr = 0;
  }

  public SWIGTYPE_p_va_list(long cPtr, boolean cMemoryOwn) {
    this.swigCPtr = cPtr;
  }

  public static long getCPtr(SWIGTYPE_p_va_list obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

}
