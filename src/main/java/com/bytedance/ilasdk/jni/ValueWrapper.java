/*
 * Wraps a native keyed value with int, float and string slots plus a type tag. Each accessor
 * passes swigCPtr and this to ILASDKDouyinJNI. Each of the three typed constructors creates and
 * owns a native record, and delete or finalize frees it when owned.
 */
package com.bytedance.ilasdk.jni;

public class ValueWrapper {
  private transient long swigCPtr;
  
  protected transient boolean swigCMemOwn;
  
  /**
   * Java picks the overload by argument type: ("n", 1) picks this one, ("n", 1f) the float version
   * and ("n", "x") the string version.
   */
  public ValueWrapper(String key_name_, int int_value_) {
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_0(key_name_, int_value_), true);
  }
  
  public static long getCPtr(ValueWrapper obj) {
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
        ILASDKDouyinJNI.delete_ValueWrapper(swigCPtr);
      }
      swigCPtr = 0;
    }
  }
  
  public float getFloat_value_() {
    return ILASDKDouyinJNI.ValueWrapper_float_value__get(swigCPtr, this);
  }
  
  public int getInt_value_() {
    return ILASDKDouyinJNI.ValueWrapper_int_value__get(swigCPtr, this);
  }
  
  public String getKey_name_() {
    return ILASDKDouyinJNI.ValueWrapper_key_name__get(swigCPtr, this);
  }
  
  public String getStr_value_() {
    return ILASDKDouyinJNI.ValueWrapper_str_value__get(swigCPtr, this);
  }
  
  /**
   * The stored code goes through ValueType.swigToEnum, so code 2 gives kValueString and an unknown
   * code gives null.
   */
  public ValueType getType_() {
    return ValueType.swigToEnum(ILASDKDouyinJNI.ValueWrapper_type__get(swigCPtr, this));
  }
  
  public void setFloat_value_(float value) {
    ILASDKDouyinJNI.ValueWrapper_float_value__set(swigCPtr, this, value);
  }
  
  public void setInt_value_(int value) {
    ILASDKDouyinJNI.ValueWrapper_int_value__set(swigCPtr, this, value);
  }
  
  public void setKey_name_(String value) {
    ILASDKDouyinJNI.ValueWrapper_key_name__set(swigCPtr, this, value);
  }
  
  public void setStr_value_(String value) {
    ILASDKDouyinJNI.ValueWrapper_str_value__set(swigCPtr, this, value);
  }
  
  /**
   * value must be non-null, because its swigValue() is read before the native call.
   */
  public void setType_(ValueType value) {
    ILASDKDouyinJNI.ValueWrapper_type__set(swigCPtr, this, value.swigValue());
  }
  
  /**
   * ValudeWrapperVector's get, remove and set use this constructor to wrap element pointers, with
   * ownership chosen by the caller.
   */
  public ValueWrapper(long cPtr, boolean cMemoryOwn) {
    this.swigCMemOwn = cMemoryOwn;
    this.swigCPtr = cPtr;
  }
  
  public ValueWrapper(String key_name_, float float_value_) {
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_1(key_name_, float_value_), true);
  }
  
  public ValueWrapper(String key_name_, String str_value_) {
    this(ILASDKDouyinJNI.new_ValueWrapper__SWIG_2(key_name_, str_value_), true);
  }
}
