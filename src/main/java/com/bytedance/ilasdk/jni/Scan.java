/*
 * Java front end to a native scanning engine. Each method passes this object's address, plus its
 * arguments, to ILASDKDouyinJNI and converts the result. Wrapper arguments travel as both address
 * and Java object, with null sent as 0. Enum arguments go as their swigValue, so a null enum
 * throws NullPointerException. Vector and map results are wrapped with ownership true, so the
 * caller owns each one and should delete it. Delegates are handed over the same way as other
 * wrappers.
 */
package com.bytedance.ilasdk.jni;

public class Scan {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Scan(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Scan obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Releases the engine only when this wrapper owns it, and only once. Afterwards, any method call
   * passes address 0 to native code.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Scan(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public MomentVector QueryMoment(String start_moment_id_, MomentOrderType order_type_) {
    // Calls the native variant that takes no exclusion flag. Like the other overloads, it returns
    // a newly owned MomentVector.
    return new MomentVector(ILASDKDouyinJNI.Scan_QueryMoment__SWIG_1(swigCPtr, this, start_moment_id_, order_type_.swigValue()), true);
  }

  public MomentVector QueryMoment(String start_moment_id_, MomentOrderType order_type_, boolean exclude_start_id_) {
    return new MomentVector(ILASDKDouyinJNI.Scan_QueryMoment__SWIG_0(swigCPtr, this, start_moment_id_, order_type_.swigValue(), exclude_start_id_), true);
  }

  public MomentVector AggregateMoment(MomentConfigVector config_vector_) {
    // The synchronous overloads differ only in whether is_fast_config_ is sent. A null config
    // vector goes as address 0.
    return new MomentVector(ILASDKDouyinJNI.Scan_AggregateMoment__SWIG_1(swigCPtr, this, MomentConfigVector.getCPtr(config_vector_), config_vector_), true);
  }

  public MomentVector AggregateMoment(MomentConfigVector config_vector_, boolean is_fast_config_) {
    return new MomentVector(ILASDKDouyinJNI.Scan_AggregateMoment__SWIG_0(swigCPtr, this, MomentConfigVector.getCPtr(config_vector_), config_vector_, is_fast_config_), true);
  }

  public void AggregateMoment(AssetVector asset_vector_, int task_id_, MomentConfigVector config_vector_, ScanProgressDelegate process_handle_, MomentFinishDelegate finish_handle_) {
    // Returns void, so any outcome can reach Java only through the delegates passed in. A null
    // delegate is sent as address 0.
    ILASDKDouyinJNI.Scan_AggregateMoment__SWIG_3(swigCPtr, this, AssetVector.getCPtr(asset_vector_), asset_vector_, task_id_, MomentConfigVector.getCPtr(config_vector_), config_vector_, ScanProgressDelegate.getCPtr(process_handle_), process_handle_, MomentFinishDelegate.getCPtr(finish_handle_), finish_handle_);
  }

  public void AggregateMoment(AssetVector asset_vector_, int task_id_, MomentConfigVector config_vector_, ScanProgressDelegate process_handle_, MomentFinishDelegate finish_handle_, boolean is_fast_config_) {
    ILASDKDouyinJNI.Scan_AggregateMoment__SWIG_2(swigCPtr, this, AssetVector.getCPtr(asset_vector_), asset_vector_, task_id_, MomentConfigVector.getCPtr(config_vector_), config_vector_, ScanProgressDelegate.getCPtr(process_handle_), process_handle_, MomentFinishDelegate.getCPtr(finish_handle_), finish_handle_, is_fast_config_);
  }

  public void DownloadModels() {
    ILASDKDouyinJNI.Scan_DownloadModels(swigCPtr, this);
  }


  public int BeginScan() {
    return ILASDKDouyinJNI.Scan_BeginScan(swigCPtr, this);
  }

  public void UpdateExtraFrame(ExtraFrameDelegate value_) {
    // Each Update method passes the delegate's address together with the object itself.
    ILASDKDouyinJNI.Scan_UpdateExtraFrame(swigCPtr, this, ExtraFrameDelegate.getCPtr(value_), value_);
  }

  public void ReInitBachSystem() {
    ILASDKDouyinJNI.Scan_ReInitBachSystem(swigCPtr, this);
  }

  public void UpdateDecodeAsset(DecodeAssetDelegate value_) {
    ILASDKDouyinJNI.Scan_UpdateDecodeAsset(swigCPtr, this, DecodeAssetDelegate.getCPtr(value_), value_);
  }

  public void UpdateReadAssetLatLng(ReadAssetLatLngDelegate value_) {
    ILASDKDouyinJNI.Scan_UpdateReadAssetLatLng(swigCPtr, this, ReadAssetLatLngDelegate.getCPtr(value_), value_);
  }

  public void UpdateAssetCmp(AssetCmpDelegate value_) {
    ILASDKDouyinJNI.Scan_UpdateAssetCmp(swigCPtr, this, AssetCmpDelegate.getCPtr(value_), value_);
  }

  public void UpdateThresholdValue(DeviceInfo device_info_) {
    ILASDKDouyinJNI.Scan_UpdateThresholdValue(swigCPtr, this, DeviceInfo.getCPtr(device_info_), device_info_);
  }

  public int UpdatePermissionState(PermissionState permission_state_) {
    return ILASDKDouyinJNI.Scan_UpdatePermissionState(swigCPtr, this, permission_state_.swigValue());
  }

  public int runAlgorithms(Asset asset_, ScanResultVector result_vector_) {
    // The caller supplies result_vector_ by address; only an int status comes back.
    return ILASDKDouyinJNI.Scan_runAlgorithms(swigCPtr, this, Asset.getCPtr(asset_), asset_, ScanResultVector.getCPtr(result_vector_), result_vector_);
  }

  public String CVRecognize(AssetVector asset_vector_, ScanTaskConfig config_, ScanProgressDelegate process_handle_, ScanFinishDelegate finish_handle_) {
    // Returns a String, unlike the task-control methods, which return int. CancelTask, PauseTask
    // and ResumeTask take a String task id, while the asynchronous AggregateMoment takes an int
    // id.
    return ILASDKDouyinJNI.Scan_CVRecognize(swigCPtr, this, AssetVector.getCPtr(asset_vector_), asset_vector_, ScanTaskConfig.getCPtr(config_), config_, ScanProgressDelegate.getCPtr(process_handle_), process_handle_, ScanFinishDelegate.getCPtr(finish_handle_), finish_handle_);
  }

  public String BeautifyRecognize(AssetVector asset_vector_, ScanTaskConfig config_, StringStringMap extra_map_, ScanBeautifyDelegate beautify_handle_) {
    return ILASDKDouyinJNI.Scan_BeautifyRecognize(swigCPtr, this, AssetVector.getCPtr(asset_vector_), asset_vector_, ScanTaskConfig.getCPtr(config_), config_, StringStringMap.getCPtr(extra_map_), extra_map_, ScanBeautifyDelegate.getCPtr(beautify_handle_), beautify_handle_);
  }

  public StringAssetMap QueryAsset(StringVector id_list_) {
    // Returns an owned map keyed by String. A null id list is sent as address 0.
    return new StringAssetMap(ILASDKDouyinJNI.Scan_QueryAsset(swigCPtr, this, StringVector.getCPtr(id_list_), id_list_), true);
  }

  public int DeleteAsset(StringVector id_list_) {
    return ILASDKDouyinJNI.Scan_DeleteAsset(swigCPtr, this, StringVector.getCPtr(id_list_), id_list_);
  }

  public int UpdateAsset(AssetVector asset_vector_) {
    return ILASDKDouyinJNI.Scan_UpdateAsset(swigCPtr, this, AssetVector.getCPtr(asset_vector_), asset_vector_);
  }

  public int CancelTask(String task_id_) {
    // Task-control methods hand back the native int status unchanged, with no check on the Java
    // side.
    return ILASDKDouyinJNI.Scan_CancelTask(swigCPtr, this, task_id_);
  }

  public int CancelAllTask() {
    return ILASDKDouyinJNI.Scan_CancelAllTask(swigCPtr, this);
  }

  public int PauseTask(String task_id_) {
    return ILASDKDouyinJNI.Scan_PauseTask(swigCPtr, this, task_id_);
  }

  public int ResumeTask(String task_id_) {
    return ILASDKDouyinJNI.Scan_ResumeTask(swigCPtr, this, task_id_);
  }

  public int PauseAllTask() {
    return ILASDKDouyinJNI.Scan_PauseAllTask(swigCPtr, this);
  }

  public int ResumeAllTask() {
    return ILASDKDouyinJNI.Scan_ResumeAllTask(swigCPtr, this);
  }

  public StringScanResultVectorMap QueryScanResult(StringVector asset_id_list_) {
    return new StringScanResultVectorMap(ILASDKDouyinJNI.Scan_QueryScanResult(swigCPtr, this, StringVector.getCPtr(asset_id_list_), asset_id_list_), true);
  }

  public StringVector QueryAssetIdsByTagId(String tag_id_, TagType tag_type_) {
    return new StringVector(ILASDKDouyinJNI.Scan_QueryAssetIdsByTagId(swigCPtr, this, tag_id_, tag_type_.swigValue()), true);
  }

  public TagVector QueryTag(TagType tag_type_) {
    return new TagVector(ILASDKDouyinJNI.Scan_QueryTag(swigCPtr, this, tag_type_.swigValue()), true);
  }

  /**
   * Changes only the Java flag. Setting it to false stops delete and finalize from freeing the
   * engine.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override
  public void finalize() {
    delete();
  }

  public int initAlgorithms(ModelTypeSet models) {
    // Sends the set of model types by address and returns the native int status.
    return ILASDKDouyinJNI.Scan_initAlgorithms(swigCPtr, this, ModelTypeSet.getCPtr(models), models);
  }
}
