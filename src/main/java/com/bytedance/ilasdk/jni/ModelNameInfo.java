/*
 * Java handle for a native record pairing a model name with a ModelType. Each getter and setter
 * reads or writes the native fields directly, so nothing is cached in Java, and the two-argument
 * constructor allocates the record and owns it.
 */
package com.bytedance.ilasdk.jni;

public class ModelNameInfo {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public ModelNameInfo(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(ModelNameInfo obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  @Override
  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_ModelNameInfo(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setModel_name_(String value) {
    ILASDKDouyinJNI.ModelNameInfo_model_name__set(swigCPtr, this, value);
  }

  public String getModel_name_() {
    return ILASDKDouyinJNI.ModelNameInfo_model_name__get(swigCPtr, this);
  }

  public void setModel_type_(ModelType value) {
    // The enum crosses the boundary as its integer, so a null value throws here before the native
    // call.
    ILASDKDouyinJNI.ModelNameInfo_model_type__set(swigCPtr, this, value.swigValue());
  }

  public ModelType getModel_type_() {
    // swigToEnum maps the stored integer back to a constant and returns null if no constant has
    // that value.
    return ModelType.swigToEnum(ILASDKDouyinJNI.ModelNameInfo_model_type__get(swigCPtr, this));
  }

  public ModelNameInfo(String model_name, ModelType model_type) {
    this(ILASDKDouyinJNI.new_ModelNameInfo(model_name, model_type.swigValue()), true);
  }

}
