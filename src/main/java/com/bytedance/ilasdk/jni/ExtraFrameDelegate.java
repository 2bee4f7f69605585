/*
 * Lets Java code supply a LongVector for a given sequence id to native code. The constructor links
 * this object to a native counterpart, so native calls to ExtraFrame can reach a Java override.
 * ExtraFrame always returns a new owned LongVector. The base class uses the plain native entry,
 * while a subclass instance goes through the separate SwigExplicitExtraFrameDelegate entry. The
 * ownership methods move the job of freeing between Java and native code.
 */
package com.bytedance.ilasdk.jni;

public class ExtraFrameDelegate {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ExtraFrameDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ExtraFrameDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ExtraFrameDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  @Override public void finalize() {
    delete();
  }

  public ExtraFrameDelegate() {
    this(ILASDKDouyinJNI.new_ExtraFrameDelegate(), true);
    // Must come after the allocation because it needs swigCPtr; both flags are passed as true when
    // connecting.
    ILASDKDouyinJNI.ExtraFrameDelegate_director_connect(this, swigCPtr, true, true);
  }

  public LongVector ExtraFrame(long sequence_id) {
    return (getClass() == ExtraFrameDelegate.class) ? new LongVector(ILASDKDouyinJNI.ExtraFrameDelegate_ExtraFrame(swigCPtr, this, sequence_id), true) : new LongVector(ILASDKDouyinJNI.ExtraFrameDelegate_ExtraFrameSwigExplicitExtraFrameDelegate(swigCPtr, this, sequence_id), true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  /**
   * Clears ownership before calling delete, so disconnecting only forgets the address and never
   * frees the native object.
   */
  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  /**
   * Hands freeing to native code and tells the native side so; after this, delete only drops the
   * address.
   */
  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ExtraFrameDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ExtraFrameDelegate_change_ownership(this, swigCPtr, true);
  }

}
