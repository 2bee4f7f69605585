/*
 * Wraps a native model description holding an MD5 string, a file path and a name, each read and
 * written as a Java String through the JNI bridge. Either constructor allocates a native object
 * owned by this wrapper; delete or finalize frees it once, and swigSetCMemOwn can hand that duty
 * elsewhere.
 */
package com.bytedance.ilasdk.jni;

public class Model {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public Model(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(Model obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        ILASDKDouyinJNI.delete_Model(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  /**
   * With false, delete only forgets the pointer and leaves the native object alive.
   */
  public void swigSetCMemOwn(boolean own) {
    swigCMemOwn = own;
  }

  public void setMd5_(String value) {
    ILASDKDouyinJNI.Model_md5__set(swigCPtr, this, value);
  }

  public String getMd5_() {
    return ILASDKDouyinJNI.Model_md5__get(swigCPtr, this);
  }

  public void setModel_file_path_(String value) {
    ILASDKDouyinJNI.Model_model_file_path__set(swigCPtr, this, value);
  }

  public String getModel_file_path_() {
    return ILASDKDouyinJNI.Model_model_file_path__get(swigCPtr, this);
  }

  public void setModel_name_(String value) {
    ILASDKDouyinJNI.Model_model_name__set(swigCPtr, this, value);
  }

  public String getModel_name_() {
    return ILASDKDouyinJNI.Model_model_name__get(swigCPtr, this);
  }

  public Model() {
    this(ILASDKDouyinJNI.new_Model__SWIG_0(), true);
  }

  /**
   * Note the argument order: the file path comes first, then the MD5.
   */
  public Model(String model_file_path, String md5) {
    this(ILASDKDouyinJNI.new_Model__SWIG_1(model_file_path, md5), true);
  }

}
