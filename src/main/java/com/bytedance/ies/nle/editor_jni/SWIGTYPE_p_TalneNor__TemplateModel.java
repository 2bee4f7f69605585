/*
 * Holds a native address of a type with no Java wrapper here; the address is passed along but
 * never freed by this class.
 */
package com.bytedance.ies.nle.editor_jni;

public class SWIGTYPE_p_TalneNor__TemplateModel {
  private transient long swigCPtr;

  public SWIGTYPE_p_TalneNor__TemplateModel(long cPtr, boolean futureUse) {
    swigCPtr = cPtr;
  }

  public SWIGTYPE_p_TalneNor__TemplateModel() {
    swigCPtr = 0;
  }

  public static long getCPtr(SWIGTYPE_p_TalneNor__TemplateModel obj) {
    // A null holder gives address 0.
    return (obj == null) ? 0 : obj.swigCPtr;
  }
}
