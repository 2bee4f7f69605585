/*
 * Wraps a native request record by holding its address and a flag saying whether Java must free
 * it. Every getter and setter forwards that address to ILASDKDouyinJNI. Call delete when finished,
 * or leave it to finalize. After delete the address is 0, and any later accessor call passes 0 to
 * the native side.
 */
package com.bytedance.ilasdk.jni;

public class RequestParams {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public RequestParams(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(RequestParams obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Synchronized and safe to call twice. It frees native memory only when this wrapper owns it,
   * and clears the flag first so that a later call (for example from finalize) frees nothing. It
   * then zeroes the address even for borrowed records.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_RequestParams(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public RequestParams() {
    // Allocates a fresh native record and takes ownership of it, so delete or finalize will free
    // it.
    this(ILASDKDouyinJNI.new_RequestParams(), true);
  }

  public void setUrl_(String value) {
    ILASDKDouyinJNI.RequestParams_url__set(swigCPtr, this, value);
  }

  public String getUrl_() {
    return ILASDKDouyinJNI.RequestParams_url__get(swigCPtr, this);
  }

  public void setHttpType_(HTTPType value) {
    // Sends the enum's numeric value, so a null value throws NullPointerException before the
    // native call is made.
    ILASDKDouyinJNI.RequestParams_httpType__set(swigCPtr, this, value.swigValue());
  }

  public HTTPType getHttpType_() {
    return HTTPType.swigToEnum(ILASDKDouyinJNI.RequestParams_httpType__get(swigCPtr, this));
  }

  public void setHeader_map_(StringStringMap value) {
    ILASDKDouyinJNI.RequestParams_header_map__set(swigCPtr, this, StringStringMap.getCPtr(value), value);
  }

  public StringStringMap getHeader_map_() {
    long cPtr = ILASDKDouyinJNI.RequestParams_header_map__get(swigCPtr, this);
    // Wraps the returned address with ownership false, so the map is never freed through this
    // view. A 0 address yields null.
    return (cPtr == 0) ? null : new StringStringMap(cPtr, false);
  }

  public void setParams_map_(StringStringMap value) {
    ILASDKDouyinJNI.RequestParams_params_map__set(swigCPtr, this, StringStringMap.getCPtr(value), value);
  }

  public StringStringMap getParams_map_() {
    long cPtr = ILASDKDouyinJNI.RequestParams_params_map__get(swigCPtr, this);
    return (cPtr == 0) ? null : new StringStringMap(cPtr, false);
  }

  public void setRequest_id_(long value) {
    ILASDKDouyinJNI.RequestParams_request_id__set(swigCPtr, this, value);
  }

  public long getRequest_id_() {
    return ILASDKDouyinJNI.RequestParams_request_id__get(swigCPtr, this);
  }

  public void setExtra_(String value) {
    ILASDKDouyinJNI.RequestParams_extra__set(swigCPtr, this, value);
  }

  public String getExtra_() {
    return ILASDKDouyinJNI.RequestParams_extra__get(swigCPtr, this);
  }

  public void setBody_size_(long value) {
    ILASDKDouyinJNI.RequestParams_body_size__set(swigCPtr, this, value);
  }

  public long getBody_size_() {
    return ILASDKDouyinJNI.RequestParams_body_size__get(swigCPtr, this);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override
  public void finalize() {
    delete();
  }
}
