/*
 * Java proxy for a native per-asset work item. Its fields, such as the task id, the wrapped Asset,
 * frame lists, model types, error code and scan scene, are read and written through
 * ILASDKDouyinJNI using the stored pointer. Container getters wrap the native LongVector or
 * ShortSet without ownership, and enum fields cross as integers. The native task is freed by
 * delete(), explicitly or from finalize(), only while this proxy owns it. AssetCmpDelegate
 * compares two of these by pointer.
 */
package com.bytedance.ilasdk.jni;

public class AssetTask {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public AssetTask(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(AssetTask obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  @SuppressWarnings({"deprecation", "removal"})
  public void finalize() {
    delete();
  }

  /**
   * Drops ownership before the native free and zeroes the pointer, so a second call, or the
   * finalizer after an explicit delete, does nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_AssetTask(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setTask_id_(String value) {
    ILASDKDouyinJNI.AssetTask_task_id__set(swigCPtr, this, value);
  }

  public String getTask_id_() {
    return ILASDKDouyinJNI.AssetTask_task_id__get(swigCPtr, this);
  }

  public void setStrategy_(boolean value) {
    ILASDKDouyinJNI.AssetTask_strategy__set(swigCPtr, this, value);
  }

  public boolean getStrategy_() {
    return ILASDKDouyinJNI.AssetTask_strategy__get(swigCPtr, this);
  }

  public void setSaveDB_(boolean value) {
    ILASDKDouyinJNI.AssetTask_saveDB__set(swigCPtr, this, value);
  }

  public boolean getSaveDB_() {
    return ILASDKDouyinJNI.AssetTask_saveDB__get(swigCPtr, this);
  }

  public void setHas_scan_(boolean value) {
    ILASDKDouyinJNI.AssetTask_has_scan__set(swigCPtr, this, value);
  }

  public boolean getHas_scan_() {
    return ILASDKDouyinJNI.AssetTask_has_scan__get(swigCPtr, this);
  }

  public void setAsset_(Asset value) {
    // Passes the asset's pointer, or 0 for null, together with the proxy object.
    ILASDKDouyinJNI.AssetTask_asset__set(swigCPtr, this, Asset.getCPtr(value), value);
  }

  public Asset getAsset_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_asset__get(swigCPtr, this);
    return (cPtr == 0) ? null : new Asset(cPtr, true);
  }

  public void setFrame_list_(LongVector value) {
    ILASDKDouyinJNI.AssetTask_frame_list__set(swigCPtr, this, LongVector.getCPtr(value), value);
  }

  public LongVector getFrame_list_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_frame_list__get(swigCPtr, this);
    // The wrapper has ownership false, so deleting the returned LongVector never frees native
    // memory; the result is null when the native pointer is 0.
    return (cPtr == 0) ? null : new LongVector(cPtr, false);
  }

  public void setModel_types_(ShortSet value) {
    ILASDKDouyinJNI.AssetTask_model_types__set(swigCPtr, this, ShortSet.getCPtr(value), value);
  }

  public ShortSet getModel_types_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_model_types__get(swigCPtr, this);
    // The set of model types is wrapped the same borrowed way.
    return (cPtr == 0) ? null : new ShortSet(cPtr, false);
  }

  public void setExtra_frame_list_(LongVector value) {
    ILASDKDouyinJNI.AssetTask_extra_frame_list__set(swigCPtr, this, LongVector.getCPtr(value), value);
  }

  public LongVector getExtra_frame_list_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_extra_frame_list__get(swigCPtr, this);
    return (cPtr == 0) ? null : new LongVector(cPtr, false);
  }

  public void setAll_frame_list_(LongVector value) {
    ILASDKDouyinJNI.AssetTask_all_frame_list__set(swigCPtr, this, LongVector.getCPtr(value), value);
  }

  public LongVector getAll_frame_list_() {
    long cPtr = ILASDKDouyinJNI.AssetTask_all_frame_list__get(swigCPtr, this);
    return (cPtr == 0) ? null : new LongVector(cPtr, false);
  }

  public void setCur_frame_index_(long value) {
    ILASDKDouyinJNI.AssetTask_cur_frame_index__set(swigCPtr, this, value);
  }

  public long getCur_frame_index_() {
    return ILASDKDouyinJNI.AssetTask_cur_frame_index__get(swigCPtr, this);
  }

  public void setError_code_(ILASDKError value) {
    // A null error code throws NullPointerException before the native call.
    ILASDKDouyinJNI.AssetTask_error_code__set(swigCPtr, this, value.swigValue());
  }

  public ILASDKError getError_code_() {
    return ILASDKError.swigToEnum(ILASDKDouyinJNI.AssetTask_error_code__get(swigCPtr, this));
  }

  public void setScan_scene_(int value) {
    ILASDKDouyinJNI.AssetTask_scan_scene__set(swigCPtr, this, value);
  }

  public int getScan_scene_() {
    return ILASDKDouyinJNI.AssetTask_scan_scene__get(swigCPtr, this);
  }

  public AssetTask() {
    // Allocates an empty native task and owns it.
    this(ILASDKDouyinJNI.new_AssetTask__SWIG_0(), true);
  }

  public AssetTask(Asset asset) {
    // Builds the native task from the given asset; a null asset sends pointer 0.
    this(ILASDKDouyinJNI.new_AssetTask__SWIG_1(Asset.getCPtr(asset), asset), true);
  }

  public boolean AssetCvFinish() {
    return ILASDKDouyinJNI.AssetTask_AssetCvFinish(swigCPtr, this);
  }

  public void swigSetCMemOwn(boolean own) {
    // Changes only the Java flag; with false, delete() clears the pointer without freeing the
    // task.
    swigCMemOwn = own;
  }
}
