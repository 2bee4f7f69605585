/*
 * Wraps a native model delegate behind the address in swigCPtr, and every model query forwards to
 * a native call that also receives this wrapper. The no-argument constructor allocates the native
 * object and connects it, so native code can call back into this Java instance. The ownership
 * flags decide whether delete frees the native object.
 */
package com.bytedance.ilasdk.jni;

public class ModelDelegate {
  /**
   * Native address of the wrapped object; it is set to zero once delete has run.
   */
  private transient long swigCPtr;
  /**
   * When true, delete must free the native object; when false, delete only forgets the address.
   */
  private transient boolean swigCMemOwn;

  public ModelDelegate(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelDelegate obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  /**
   * Synchronized and idempotent: ownership is cleared before the native free and the address
   * zeroed after it, so a later call from finalize does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelDelegate(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigDirectorDisconnect() {
    swigSetCMemOwn(false);
    delete();
  }

  public void swigReleaseOwnership() {
    swigSetCMemOwn(false);
    ILASDKDouyinJNI.ModelDelegate_change_ownership(this, swigCPtr, false);
  }

  public void swigTakeOwnership() {
    swigSetCMemOwn(true);
    ILASDKDouyinJNI.ModelDelegate_change_ownership(this, swigCPtr, true);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ModelDelegate() {
    this(ILASDKDouyinJNI.new_ModelDelegate(), true);
    // Registers this Java object with the native side so that calls made from native code reach
    // its methods.
    ILASDKDouyinJNI.ModelDelegate_director_connect(this, swigCPtr, true, true);
  }

  public StringVector JudgeUpdateAlgorithm(ModelVector ids, ModelVector model) {
    // The result wrapper is built with ownership true, so its native storage is freed when that
    // vector is deleted or finalized.
    return new StringVector(ILASDKDouyinJNI.ModelDelegate_JudgeUpdateAlgorithm(swigCPtr, this, ModelVector.getCPtr(ids), ids, ModelVector.getCPtr(model), model), true);
  }

  public ModelVector ModelInfos() {
    return new ModelVector(ILASDKDouyinJNI.ModelDelegate_ModelInfos(swigCPtr, this), true);
  }

  public void PreloadModels(String url, ModelNameInfoVector infos) {
    ILASDKDouyinJNI.ModelDelegate_PreloadModels(swigCPtr, this, url, ModelNameInfoVector.getCPtr(infos), infos);
  }

  public int VerifyIntegrity() {
    return ILASDKDouyinJNI.ModelDelegate_VerifyIntegrity(swigCPtr, this);
  }

}
