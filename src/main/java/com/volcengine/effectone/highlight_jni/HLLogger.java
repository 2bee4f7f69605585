/*
 * Java handle on a native logger. obtain or the constructor creates it, setLogLevel and
 * setDelegate configure it, and v, d, i, w and e send messages at increasing severity. Native
 * memory is released by delete or finalize only while swigCMemOwn is true.
 */
package com.volcengine.effectone.highlight_jni;

public class HLLogger {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HLLogger(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public static long getCPtr(HLLogger logger) {
    return logger == null ? 0L : logger.swigCPtr;
  }

  /**
   * Frees at most once. The pointer is zeroed even when this wrapper does not own it, so later
   * calls are no-ops.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_HLLogger(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  /**
   * Returns null when the native side yields address 0. Otherwise the wrapper owns the pointer and
   * frees it on delete.
   */
  public static HLLogger obtain() {
    long pointer = EOHighLightJNI.HLLogger_obtain();
    return pointer == 0L ? null : new HLLogger(pointer, true);
  }

  /**
   * Sends the level's swigValue, for example 3 for LEVEL_WARNING. A null level throws
   * NullPointerException.
   */
  public void setLogLevel(HLLogLevel level) {
    EOHighLightJNI.HLLogger_setLogLevel(this.swigCPtr, this, level.swigValue());
  }

  /**
   * A null func is sent as pointer 0 together with the null object.
   */
  public void setDelegate(HLLoggerFunc func) {
    EOHighLightJNI.HLLogger_setDelegate(this.swigCPtr, this, HLLoggerFunc.getCPtr(func), func);
  }

  public void v(String message) {
    EOHighLightJNI.HLLogger_v(this.swigCPtr, this, message);
  }

  public void d(String message) {
    EOHighLightJNI.HLLogger_d(this.swigCPtr, this, message);
  }

  public void i(String message) {
    EOHighLightJNI.HLLogger_i(this.swigCPtr, this, message);
  }

  public void w(String message) {
    EOHighLightJNI.HLLogger_w(this.swigCPtr, this, message);
  }

  public void e(String message) {
    EOHighLightJNI.HLLogger_e(this.swigCPtr, this, message);
  }

  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  public HLLogger() {
    this(EOHighLightJNI.new_HLLogger(), true);
  }
}
