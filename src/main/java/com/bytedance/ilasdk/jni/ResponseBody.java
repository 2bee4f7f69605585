/*
 * Wraps a native response record that carries an error code, message, request action and extra
 * string. It follows the same ownership scheme as RequestParams: the no-argument constructor
 * allocates natively, and delete frees the record at most once. Accessors forward the stored
 * address to ILASDKDouyinJNI.
 */
package com.bytedance.ilasdk.jni;

public class ResponseBody {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ResponseBody(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ResponseBody obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Frees only when this wrapper owns the record, and clears the flag beforehand. Calls from user
   * code and from finalize therefore release the memory only once.
   */
  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ResponseBody(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public ResponseBody() {
    this(ILASDKDouyinJNI.new_ResponseBody(), true);
  }

  public void setError_code_(int value) {
    ILASDKDouyinJNI.ResponseBody_error_code__set(swigCPtr, this, value);
  }

  public int getError_code_() {
    return ILASDKDouyinJNI.ResponseBody_error_code__get(swigCPtr, this);
  }

  public void setError_msg_(String value) {
    ILASDKDouyinJNI.ResponseBody_error_msg__set(swigCPtr, this, value);
  }

  public String getError_msg_() {
    return ILASDKDouyinJNI.ResponseBody_error_msg__get(swigCPtr, this);
  }

  public void setRequest_action_(RequestAction value) {
    // Reads swigValue from the argument, so passing null throws before anything reaches native
    // code.
    ILASDKDouyinJNI.ResponseBody_request_action__set(swigCPtr, this, value.swigValue());
  }

  public RequestAction getRequest_action_() {
    // Converts the stored int through RequestAction.swigToEnum, which returns null for any code
    // other than 0, 1 or 2.
    return RequestAction.swigToEnum(ILASDKDouyinJNI.ResponseBody_request_action__get(swigCPtr, this));
  }

  public void setExtra_(String value) {
    ILASDKDouyinJNI.ResponseBody_extra__set(swigCPtr, this, value);
  }

  public String getExtra_() {
    return ILASDKDouyinJNI.ResponseBody_extra__get(swigCPtr, this);
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  @Override
  public void finalize() {
    delete();
  }
}
