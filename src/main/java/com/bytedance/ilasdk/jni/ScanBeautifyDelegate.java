/*
 * Java side of a native callback object built on SWIG directors. The constructor allocates the
 * native object and connects it to this Java instance, so native code can call OneClickProgress
 * and OneClickFinish on a Java subclass that overrides them. Ownership can move between Java and
 * native code through swigReleaseOwnership and swigTakeOwnership.
 */
package com.bytedance.ilasdk.jni;

public class ScanBeautifyDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ScanBeautifyDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScanBeautifyDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanBeautifyDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ScanBeautifyDelegate() {
    this(ILASDKDouyinJNI.new_ScanBeautifyDelegate(), true);
    // Connects only after this() has stored swigCPtr, because the connect call needs the new
    // address.
    ILASDKDouyinJNI.ScanBeautifyDelegate_director_connect(this, swigCPtr, true, true);
  }

  public void OneClickProgress(int curr_index, int total_num, int type, Asset asset_, ScanResult scan_result_, boolean is_success, boolean is_all_success) {
    // On the base class this forwards to the native implementation. On a subclass it calls the
    // explicitly qualified native version, so that super.OneClickProgress does not dispatch back
    // into the Java override and recurse.
    if (getClass() == ScanBeautifyDelegate.class) ILASDKDouyinJNI.ScanBeautifyDelegate_OneClickProgress(swigCPtr, this, curr_index, total_num, type, Asset.getCPtr(asset_), asset_, ScanResult.getCPtr(scan_result_), scan_result_, is_success, is_all_success); else ILASDKDouyinJNI.ScanBeautifyDelegate_OneClickProgressSwigExplicitScanBeautifyDelegate(swigCPtr, this, curr_index, total_num, type, Asset.getCPtr(asset_), asset_, ScanResult.getCPtr(scan_result_), scan_result_, is_success, is_all_success);
  }

  public void OneClickFinish(int error_code, String error_msg_, StringIntMap scan_result_) {
    if (getClass() == ScanBeautifyDelegate.class) ILASDKDouyinJNI.ScanBeautifyDelegate_OneClickFinish(swigCPtr, this, error_code, error_msg_, StringIntMap.getCPtr(scan_result_), scan_result_); else ILASDKDouyinJNI.ScanBeautifyDelegate_OneClickFinishSwigExplicitScanBeautifyDelegate(swigCPtr, this, error_code, error_msg_, StringIntMap.getCPtr(scan_result_), scan_result_);
  }

  public void swigReleaseOwnership() {
    swigCMemOwn = false;
    // Updates the Java flag and informs the native side, so that a later delete will not free the
    // object.
    ILASDKDouyinJNI.ScanBeautifyDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigCMemOwn = true;
    ILASDKDouyinJNI.ScanBeautifyDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void swigDirectorDisconnect() {
    // Clears ownership first, so delete only zeroes the address and frees nothing.
    swigSetCMemOwn(false);
    delete();
  }

  @Override
  public void finalize() {
    delete();
  }
}
