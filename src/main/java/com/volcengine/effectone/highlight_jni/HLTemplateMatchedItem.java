/*
 * Wraps a native record that pairs a HighLightResult with a RecognizeMedia, and exposes each as a
 * getter and setter pair that reads or writes through EOHighLightJNI.
 */
package com.volcengine.effectone.highlight_jni;

public class HLTemplateMatchedItem {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HLTemplateMatchedItem(long cPtr, boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
    swigCPtr = cPtr;
  }

  public static long getCPtr(HLTemplateMatchedItem obj) {
    return (obj == null) ? 0 : obj.swigCPtr;
  }

  /**
   * Clearing ownership before the native object is handed elsewhere stops delete from freeing it
   * here.
   */
  public void swigSetCMemOwn(boolean cMemoryOwn) {
    swigCMemOwn = cMemoryOwn;
  }

  public void finalize() {
    delete();
  }

  public synchronized void delete() {
    if (swigCPtr != 0) {
      if (swigCMemOwn) {
        swigCMemOwn = false;
        EOHighLightJNI.delete_HLTemplateMatchedItem(swigCPtr);
      }
      swigCPtr = 0;
    }
  }

  public void setExtractorResult(HighLightResult value) {
    EOHighLightJNI.HLTemplateMatchedItem_extractorResult_set(swigCPtr, this, HighLightResult.getCPtr(value), value);
  }

  public HighLightResult getExtractorResult() {
    // Each call builds a new owning wrapper, so two calls yield two Java objects, each freed by
    // its own delete.
    return new HighLightResult(EOHighLightJNI.HLTemplateMatchedItem_extractorResult_get(swigCPtr, this), true);
  }

  public void setMedia(RecognizeMedia value) {
    EOHighLightJNI.HLTemplateMatchedItem_media_set(swigCPtr, this, RecognizeMedia.getCPtr(value), value);
  }

  public RecognizeMedia getMedia() {
    return new RecognizeMedia(EOHighLightJNI.HLTemplateMatchedItem_media_get(swigCPtr, this), true);
  }

  public HLTemplateMatchedItem() {
    this(EOHighLightJNI.new_HLTemplateMatchedItem(), true);
  }

}
