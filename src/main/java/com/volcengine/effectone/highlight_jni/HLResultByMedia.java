/*
 * Handle on a native record that pairs one RecognizeMedia with a RecognizeResultVector of results.
 * Both are read and written through get and set calls on swigCPtr.
 */
package com.volcengine.effectone.highlight_jni;

public class HLResultByMedia {
  private transient long swigCPtr;
  private transient boolean swigCMemOwn;

  public HLResultByMedia(long swigCPtr, boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
    this.swigCPtr = swigCPtr;
  }

  public static long getCPtr(HLResultByMedia media) {
    return media == null ? 0L : media.swigCPtr;
  }

  public synchronized void delete() {
    if (this.swigCPtr != 0L) {
      if (this.swigCMemOwn) {
        this.swigCMemOwn = false;
        EOHighLightJNI.delete_HLResultByMedia(this.swigCPtr);
      }

      this.swigCPtr = 0L;
    }

  }

  public void finalize() {
    this.delete();
  }

  public void setMedia(RecognizeMedia media) {
    EOHighLightJNI.HLResultByMedia_media_set(this.swigCPtr, this, RecognizeMedia.getCPtr(media), media);
  }

  /**
   * Each call wraps the returned pointer in a new owning RecognizeMedia, so deleting or finalizing
   * that wrapper frees the native object it received.
   */
  public RecognizeMedia getMedia() {
    long pointer = EOHighLightJNI.HLResultByMedia_media_get(this.swigCPtr, this);
    return new RecognizeMedia(pointer, true);
  }

  /**
   * A null vector is sent as pointer 0 together with the null object.
   */
  public void setHlResults(RecognizeResultVector vector) {
    EOHighLightJNI.HLResultByMedia_hlResults_set(this.swigCPtr, this, RecognizeResultVector.getCPtr(vector), vector);
  }

  /**
   * Returns null for pointer 0. Otherwise it returns a borrowed wrapper that never frees the
   * vector.
   */
  public RecognizeResultVector getHlResults() {
    long pointer = EOHighLightJNI.HLResultByMedia_hlResults_get(this.swigCPtr, this);
    return pointer == 0L ? null : new RecognizeResultVector(pointer, false);
  }

  public void swigSetCMemOwn(boolean swigCMemOwn) {
    this.swigCMemOwn = swigCMemOwn;
  }

  public HLResultByMedia() {
    this(EOHighLightJNI.new_HLResultByMedia(), true);
  }
}
