/*
 * Holds a raw native address as a long, with no ownership.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_float {
  private transient long swigCPtr;

  public SWIGTYPE_p_float(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_float() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_float obj) {
    // Null yields 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
