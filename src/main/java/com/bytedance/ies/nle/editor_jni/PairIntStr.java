/*
 * Wraps a native int-and-string pair at address swigCPtr, routing every access through
 * NLETemplateJNI rather than the editor bridge. Wrappers built by its allocating constructors own
 * their pair, and the pair is freed once by delete or finalize, whichever comes first.
 */
package com.bytedance.ies.nle.editor_jni;

public class PairIntStr {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public PairIntStr(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(PairIntStr obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // The address is zeroed even when not owned, so later accessor calls pass 0.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        NLETemplateJNI.delete_PairIntStr(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setFirst(int value) {
    NLETemplateJNI.PairIntStr_first_set(swigCPtr, this, value);
  }

  public int getFirst() {
    return NLETemplateJNI.PairIntStr_first_get(swigCPtr, this);
  }

  public void setSecond(String value) {
    // The string crosses as a Java String; getSecond returns a String from the native side.
    NLETemplateJNI.PairIntStr_second_set(swigCPtr, this, value);
  }

  public String getSecond() {
    return NLETemplateJNI.PairIntStr_second_get(swigCPtr, this);
  }

  public PairIntStr() {
    this(NLETemplateJNI.new_PairIntStr__SWIG_0(), true);
  }

  public PairIntStr(int x, String y) {
    this(NLETemplateJNI.new_PairIntStr__SWIG_1(x, y), true);
  }

  public PairIntStr(PairIntStr rhs) {
    // rhs may be null, in which case address 0 is passed.
    this(NLETemplateJNI.new_PairIntStr__SWIG_2(PairIntStr.getCPtr(rhs), rhs), true);
  }

}
