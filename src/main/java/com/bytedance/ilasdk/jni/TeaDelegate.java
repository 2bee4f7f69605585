/*
 * Wraps a native delegate whose TeaEvent sends an event name and a ValueWrapper vector to the
 * native side. The no-argument constructor connects this object to its native peer. The swig*
 * methods shift ownership between Java and native code, which decides whether delete frees the
 * native object.
 */
package com.bytedance.ilasdk.jni;

public class TeaDelegate {
  private transient long swigCPtr;

  private transient boolean swigCMemOwn;

  public TeaDelegate() {
    this(ILASDKDouyinJNI.new_TeaDelegate(), true);
    // Runs after the delegated constructor has set swigCPtr, because the connect call needs that
    // pointer.
    ILASDKDouyinJNI.TeaDelegate_director_connect(this, swigCPtr, true, true);
  }

  public static long getCPtr(TeaDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TeaDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void TeaEvent(String eventName, ValudeWrapperVector values) {
    ILASDKDouyinJNI.TeaDelegate_TeaEvent(swigCPtr, this, eventName, ValudeWrapperVector.getCPtr(values), values);
  }

  /**
   * Clearing ownership first makes delete only forget the pointer, without freeing the native
   * object.
   */
  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.TeaDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.TeaDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    this.swigCMemOwn = own;
  }

  public TeaDelegate(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
}
