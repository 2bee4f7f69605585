/*
 * Owns or borrows one native logger-function object by address and releases it at most once
 * through delete, which finalize also calls. HLLoggerListener builds on it.
 */
package com.volcengine.effectone.highlight_jni;

public class HLLoggerFunc {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HLLoggerFunc(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public static long getCPtr(HLLoggerFunc func) {
    return func == null ? 0L : func.swigCPtr;
  }

  /**
   * Clearing ownership before the native free and zeroing the pointer afterwards keeps repeat
   * calls from freeing twice.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_HLLoggerFunc(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }
}
