/*
 * Exposes thirteen native static string values through static get/set pairs on ILASDKDouyinJNI.
 * None of these touch an instance, so they work without constructing TeaEventName. An instance
 * only holds an optional native pointer, and the usual ownership flag governs delete.
 */
package com.bytedance.ilasdk.jni;

public class TeaEventName {
  private transient long swigCPtr;
  
  protected transient boolean swigCMemOwn;
  
  /**
   * Allocates a native object and takes ownership of it, so delete or finalize frees it. The
   * static accessors never use this pointer.
   */
  public TeaEventName() {
    this(ILASDKDouyinJNI.new_TeaEventName(), true);
  }
  
  public static long getCPtr(TeaEventName obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }
  
  @SuppressWarnings("deprecation")
  @Override
  public void finalize() {
    delete();
  }
  
  /**
   * Frees the native object only when owned, then zeroes the pointer so repeated calls do nothing.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_TeaEventName(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  /**
   * Each static getter reads the value on every call instead of keeping it in a Java field. A
   * change made through the matching setter therefore shows on the next read.
   */
  public static String getDecode_task_cost() {
    return ILASDKDouyinJNI.TeaEventName_decode_task_cost_get();
  }
  
  public static String getIla_aggregate_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_cost__get();
  }
  
  public static String getIla_aggregate_first_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_first_cost__get();
  }
  
  public static String getIla_aggregate_similarity_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_aggregate_similarity_cost__get();
  }
  
  public static String getIla_download_model() {
    return ILASDKDouyinJNI.TeaEventName_ila_download_model_get();
  }
  
  public static String getIla_error_info() {
    return ILASDKDouyinJNI.TeaEventName_ila_error_info_get();
  }
  
  public static String getIla_scan_finish_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_finish__get();
  }
  
  public static String getIla_scan_init_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_init__get();
  }
  
  public static String getIla_scan_per_cost_() {
    return ILASDKDouyinJNI.TeaEventName_ila_scan_per_cost__get();
  }
  
  public static String getIla_search_task_() {
    return ILASDKDouyinJNI.TeaEventName_ila_search_task__get();
  }
  
  public static String getIla_strategy_threshold_() {
    return ILASDKDouyinJNI.TeaEventName_ila_strategy_threshold__get();
  }
  
  public static String getIla_tag_report_() {
    return ILASDKDouyinJNI.TeaEventName_ila_tag_report__get();
  }
  
  public static String getScan_init_error_() {
    return ILASDKDouyinJNI.TeaEventName_scan_init_error__get();
  }
  
  /**
   * The setters take no pointer, so they replace the native value shared by all callers rather
   * than one instance's copy. Any later getter call sees the new string.
   */
  public static void setDecode_task_cost(String value) {
    ILASDKDouyinJNI.TeaEventName_decode_task_cost_set(value);
  }
  
  public static void setIla_aggregate_cost_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_cost__set(value);
  }
  
  public static void setIla_aggregate_first_cost_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_first_cost__set(value);
  }
  
  public static void setIla_aggregate_similarity_cost_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_aggregate_similarity_cost__set(value);
  }
  
  public static void setIla_download_model(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_download_model_set(value);
  }
  
  public static void setIla_error_info(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_error_info_set(value);
  }
  
  public static void setIla_scan_finish_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_finish__set(value);
  }
  
  public static void setIla_scan_init_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_init__set(value);
  }
  
  public static void setIla_scan_per_cost_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_scan_per_cost__set(value);
  }
  
  public static void setIla_search_task_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_search_task__set(value);
  }
  
  public static void setIla_strategy_threshold_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_strategy_threshold__set(value);
  }
  
  public static void setIla_tag_report_(String value) {
    ILASDKDouyinJNI.TeaEventName_ila_tag_report__set(value);
  }
  
  /**
   * Like the other setters, this passes the string straight through, with no Java-side check for
   * null or empty values.
   */
  public static void setScan_init_error_(String value) {
    ILASDKDouyinJNI.TeaEventName_scan_init_error__set(value);
  }
  
  /**
   * Adopts an existing native pointer. Pass cMemoryOwn as true only if this wrapper should free
   * it.
   */
  public TeaEventName(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
}
