/*
 * Proxy for a native comparator of two asset tasks. The no-argument constructor creates the native
 * object and connects it as a SWIG director, so a Java subclass overriding Cmp can supply the
 * result when native code compares. Cmp forwards both tasks' pointers, or 0 for null, to the
 * native implementation.
 */
package com.bytedance.ilasdk.jni;

public class AssetCmpDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AssetCmpDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AssetCmpDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public void finalize() {
    delete();
  }

  /**
   * Frees the native delegate only while it is owned, then clears the pointer, so repeated calls
   * do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AssetCmpDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public boolean Cmp(AssetTask one_, AssetTask other_) {
    return ILASDKDouyinJNI.AssetCmpDelegate_Cmp(swigCPtr, this, AssetTask.getCPtr(one_), one_, AssetTask.getCPtr(other_), other_);
  }

  public AssetCmpDelegate() {
    this(ILASDKDouyinJNI.new_AssetCmpDelegate(), true);
    ILASDKDouyinJNI.AssetCmpDelegate_director_connect(this, swigCPtr, swigCMemOwn, true);
  }

  public void swigDirectorDisconnect() {
    // Turning ownership off first makes delete() drop the pointer without freeing the native
    // object.
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    // Besides updating the Java flag, this tells the native side about the ownership change;
    // swigTakeOwnership below does the reverse.
    ILASDKDouyinJNI.AssetCmpDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.AssetCmpDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }
}
