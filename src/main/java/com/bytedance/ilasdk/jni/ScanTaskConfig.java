/*
 * Holds the settings of one native scan task in native memory and exposes them as field accessors.
 * Enum fields cross as integers: getters map them back with swigToEnum, so an unknown native value
 * gives null, and setters send swigValue, so a null argument throws NullPointerException.
 * Collection and delegate fields come back as non-owning wrappers. Both constructors create and
 * own a native config, one of them starting from a chosen scene.
 */
package com.bytedance.ilasdk.jni;

public class ScanTaskConfig {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ScanTaskConfig(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ScanTaskConfig obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    // delete frees the native config only while this wrapper owns it, then clears the pointer so
    // later calls, including finalize, do nothing.
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ScanTaskConfig(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public ScanTaskConfig() {
    this(ILASDKDouyinJNI.new_ScanTaskConfig__SWIG_1(), true);
  }

  /**
   * Like the other object getters here, this wrapper does not own the native object, so its
   * delete or finalization leaves it in place. A 0 pointer yields null.
   */
  public ExtraFrameDelegate getExtra_frame_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_extra_frame__get(swigCPtr, this);
    return (cPtr == 0) ? null : new ExtraFrameDelegate(cPtr, false);
  }

  public void setExtra_frame_(ExtraFrameDelegate value) {
    // Passing null sends pointer 0 through ExtraFrameDelegate.getCPtr.
    ILASDKDouyinJNI.ScanTaskConfig_extra_frame__set(swigCPtr, this, ExtraFrameDelegate.getCPtr(value), value);
  }

  public StringSet getCur_asset_ids_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_cur_asset_ids__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringSet(cPtr, false);
  }

  public void setCur_asset_ids_(StringSet value) {
    ILASDKDouyinJNI.ScanTaskConfig_cur_asset_ids__set(swigCPtr, this, StringSet.getCPtr(value), value);
  }

  public ShortSet getModel_type_() {
    long cPtr = ILASDKDouyinJNI.ScanTaskConfig_model_type__get(swigCPtr, this);
    return (cPtr == 0) ? null : new ShortSet(cPtr, false);
  }

  public void setModel_type_(ShortSet value) {
    ILASDKDouyinJNI.ScanTaskConfig_model_type__set(swigCPtr, this, ShortSet.getCPtr(value), value);
  }

  public ScanPriority getPriority_() {
    // Native 0 maps to kScanPriDefault and 1 to kScanPriHeight; any other value yields null.
    return ScanPriority.swigToEnum(ILASDKDouyinJNI.ScanTaskConfig_priority__get(swigCPtr, this));
  }

  public void setPriority_(ScanPriority value) {
    ILASDKDouyinJNI.ScanTaskConfig_priority__set(swigCPtr, this, value.swigValue());
  }

  public String getTask_id_() {
    return ILASDKDouyinJNI.ScanTaskConfig_task_id__get(swigCPtr, this);
  }

  public void setTask_id_(String value) {
    ILASDKDouyinJNI.ScanTaskConfig_task_id__set(swigCPtr, this, value);
  }

  public boolean getSync_asset_() {
    return ILASDKDouyinJNI.ScanTaskConfig_sync_asset__get(swigCPtr, this);
  }

  public void setSync_asset_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_sync_asset__set(swigCPtr, this, value);
  }

  public boolean getSave_db_() {
    return ILASDKDouyinJNI.ScanTaskConfig_save_db__get(swigCPtr, this);
  }

  public void setSave_db_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_save_db__set(swigCPtr, this, value);
  }

  public boolean getStrategy_() {
    return ILASDKDouyinJNI.ScanTaskConfig_strategy__get(swigCPtr, this);
  }

  public void setStrategy_(boolean value) {
    ILASDKDouyinJNI.ScanTaskConfig_strategy__set(swigCPtr, this, value);
  }

  public ScanScene getScene_() {
    // Native values 0 through 3 map to the four ScanScene constants in declaration order, starting
    // with ScanSceneAlbum as 0.
    return ScanScene.swigToEnum(ILASDKDouyinJNI.ScanTaskConfig_scene__get(swigCPtr, this));
  }

  public void setScene_(ScanScene value) {
    ILASDKDouyinJNI.ScanTaskConfig_scene__set(swigCPtr, this, value.swigValue());
  }

  public ScanTaskConfig(ScanScene scene) {
    // Sends the scene's integer, such as 2 for ScanSceneBeautify, to the native constructor. A
    // null scene throws before any native object is made.
    this(ILASDKDouyinJNI.new_ScanTaskConfig__SWIG_0(scene.swigValue()), true);
  }

}
