/*
 * Java peer of a native progress callback object: it holds the native pointer and an ownership
 * flag, and subclasses override Progress to receive scan progress. The no-argument constructor
 * creates and owns the native object, then connects it to this Java instance. delete frees that
 * object at most once, and the ownership methods move the duty of freeing it between Java and
 * native code.
 */
package com.bytedance.ilasdk.jni;

public class ScanProgressDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ScanProgressDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScanProgressDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // Zeroing the pointer afterwards makes repeated delete calls, including the one from finalize,
    // do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanProgressDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void swigDirectorDisconnect() {
    // Ownership is cleared first, so delete only drops the pointer and leaves the native object
    // alive.
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ScanProgressDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ScanProgressDelegate_change_ownership(this, swigCPtr, true);
  }

  public ScanProgressDelegate() {
    this(ILASDKDouyinJNI.new_ScanProgressDelegate(), true);
    ILASDKDouyinJNI.ScanProgressDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void Progress(int _done, int _total, int _error, Asset _asset, ScanResult _result, boolean _is_device_full, boolean _is_limited) {
    // Subclasses go through the explicit base-class entry, so a super.Progress call from an
    // override runs the native base implementation instead of dispatching back to Java.
    if (getClass() == ScanProgressDelegate.class) ILASDKDouyinJNI.ScanProgressDelegate_Progress(swigCPtr, this, _done, _total, _error, Asset.getCPtr(_asset), _asset, ScanResult.getCPtr(_result), _result, _is_device_full, _is_limited); else ILASDKDouyinJNI.ScanProgressDelegate_ProgressSwigExplicitScanProgressDelegate(swigCPtr, this, _done, _total, _error, Asset.getCPtr(_asset), _asset, ScanResult.getCPtr(_result), _result, _is_device_full, _is_limited);
  }

}
