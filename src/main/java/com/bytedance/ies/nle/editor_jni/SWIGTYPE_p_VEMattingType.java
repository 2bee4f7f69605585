/*
 * Opaque holder for a native address that it only stores and passes on.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_VEMattingType {
  private transient long swigCPtr;

  public SWIGTYPE_p_VEMattingType(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_VEMattingType() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_VEMattingType obj) {
    // Null maps to address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
