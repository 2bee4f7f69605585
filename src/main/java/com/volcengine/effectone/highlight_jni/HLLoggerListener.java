/*
 * Listener handle that holds two native references. One is its own pointer, governed by
 * swigCMemOwnDerived; the other is an upcast pointer kept by HLLoggerFunc, which always starts as
 * owning. The no-argument constructor creates the native listener and connects this object to it,
 * and onLog forwards a level and message to native code. Ownership changes go through
 * swigSetCMemOwn, so both flags move together.
 */
package com.volcengine.effectone.highlight_jni;

public class HLLoggerListener extends HLLoggerFunc {
  private transient long swigCPtr;
  private transient boolean swigCMemOwnDerived;

  public HLLoggerListener(long swigCPtr, boolean swigCMemOwnDerived) {
    super(EOHighLightJNI.HLLoggerListener_SWIGSmartPtrUpcast(swigCPtr), true);
    this.swigCMemOwnDerived = swigCMemOwnDerived;
    this.swigCPtr = swigCPtr;
  }

  public static long getCPtr(HLLoggerListener listener) {
    return listener == null ? 0L : listener.swigCPtr;
  }

  public void finalize() {
    this.delete();
  }

  /**
   * Releases the listener's own pointer first, then lets HLLoggerFunc release the upcast one, each
   * at most once.
   */
  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwnDerived) {
        this.swigCMemOwnDerived = false;
        EOHighLightJNI.delete_HLLoggerListener(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

    super.delete();
  }

  public void onLog(HLLogLevel level, String message) {
    EOHighLightJNI.HLLoggerListener_onLog(this.swigCPtr, this, level.swigValue(), message);
  }

  public void swigSetCMemOwn(boolean swigCMemOwnDerived) {
    this.swigCMemOwnDerived = swigCMemOwnDerived;
    super.swigSetCMemOwn(swigCMemOwnDerived);
  }

  /**
   * Drops both ownership flags before delete, so the pointers are cleared without any native free.
   */
  public void swigDirectorDisconnect() {
    this.swigSetCMemOwn(false);
    this.delete();
  }

  public void swigReleaseOwnership() {
    this.swigSetCMemOwn(false);
    EOHighLightJNI.HLLoggerListener_change_ownership(this, this.swigCPtr, false);
  }

  public void swigTakeOwnership() {
    this.swigSetCMemOwn(true);
    EOHighLightJNI.HLLoggerListener_change_ownership(this, this.swigCPtr, true);
  }

  /**
   * The connect call reads swigCPtr, so it must come after this(...), which sets it.
   */
  public HLLoggerListener() {
    this(EOHighLightJNI.new_HLLoggerListener(), true);
    EOHighLightJNI.HLLoggerListener_director_connect(this, this.swigCPtr, true, true);
  }
}
