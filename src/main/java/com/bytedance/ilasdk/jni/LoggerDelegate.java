/*
 * Wraps a native logger object whose Log call is forwarded through the JNI bridge, and links the
 * Java object to that native object so native code can call back into it. Ownership can be
 * switched on both sides with swigTakeOwnership and swigReleaseOwnership.
 */
package com.bytedance.ilasdk.jni;

public class LoggerDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public LoggerDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(LoggerDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_LoggerDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void Log(int severity, String fileName, String lineNumber) {
    ILASDKDouyinJNI.LoggerDelegate_Log(swigCPtr, this, severity, fileName, lineNumber);
  }

  /**
   * The link is made only after the native object exists, because it needs swigCPtr.
   */
  public LoggerDelegate() {
    this(ILASDKDouyinJNI.new_LoggerDelegate(), true);
    ILASDKDouyinJNI.LoggerDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Drops ownership first, so delete only clears the pointer and leaves the native object alive.
   */
  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.LoggerDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.LoggerDelegate_change_ownership(this, swigCPtr, false);
  }

}
