/*
 * Wraps a native segment handle. The constructor takes its own copy of the handle through
 * nativeCopyHandler. Each getter and setter first calls ensureSurvive, then passes this.handler to
 * the matching static native function. finalize frees the copy once. The only state is handler and
 * released: after finalize, handler is 0 and released is true, so ensureSurvive flags any later
 * access. listFromJson returns segments straight from a JSON string, without the constructor.
 */
package com.bytedance.ies.cutsameconsumer.templatemodel;

import kotlin.ranges.a_2;

/**
 * Wrapper over a native video segment: a template slot's media, timing, crop and clip. All of its
 * state sits behind handler, which is released only in finalize.
 */
public class VideoSegment {
  /**
   * Zero means no native object. It stays zero when the constructor gets a zero handle, and it is
   * reset to zero by finalize.
   */
  long handler = 0L;
  /**
   * Set by finalize, so that a second finalize run does not pass the same handle to nativeRelease
   * again.
   */
  boolean released = false;

  /**
   * A zero handle yields a dead object. Any other handle is copied, so the caller keeps and frees
   * the original.
   */
  public VideoSegment(long handler) {
    // An early return leaves handler at 0 and released false. ensureSurvive still flags the object
    // because it also checks handler == 0.
    if (handler == 0L) {
      return;
    }
    // The object owns this copy and frees it in finalize, independent of the caller's handle.
    this.handler = nativeCopyHandler(handler);
  }

  public static native VideoSegment[] listFromJson(String json_str);

  /**
   * Returns a new handle. The calling object then owns it.
   */
  public static native long nativeCopyHandler(long handler);

  /**
   * Within this class it is called only from finalize, with a nonzero handle.
   */
  public static native void nativeRelease(long handler);
  /**
   * These static natives take a raw handle and do no liveness check of their own. The instance
   * methods below check first.
   */
  public static native String getMaterialIdNative(long handler);
  public static native String getPathNative(long handler);
  public static native void setPathNative(long handler, String value);
  public static native long getSourceStartTimeNative(long handler);
  public static native void setSourceStartTimeNative(long handler, long value);
  public static native boolean getIsMutableNative(long handler);
  public static native void setIsMutableNative(long handler, boolean value);
  public static native boolean getIsReverseNative(long handler);
  public static native void setIsReverseNative(long handler, boolean value);
  public static native boolean getIsSubVideoNative(long handler);
  public static native void setIsSubVideoNative(long handler, boolean value);
  public static native long getCartoonTypeNative(long handler);
  public static native void setCartoonTypeNative(long handler, long value);
  public static native String getGameplayAlgorithmNative(long handler);
  public static native void setGameplayAlgorithmNative(long handler, String value);
  public static native String getAlignModeNative(long handler);
  public static native void setAlignModeNative(long handler, String value);
  public static native long getTargetStartTimeNative(long handler);
  public static native void setTargetStartTimeNative(long handler, long value);
  /**
   * Target end time can only be read here. Target start time and duration have setters.
   */
  public static native long getTargetEndTimeNative(long handler);
  public static native long getWidthNative(long handler);
  public static native void setWidthNative(long handler, long value);
  public static native long getHeightNative(long handler);
  public static native void setHeightNative(long handler, long value);
  public static native double getCropScaleNative(long handler);
  public static native void setCropScaleNative(long handler, double value);
  public static native String getTypeNative(long handler);
  public static native void setTypeNative(long handler, String value);
  public static native long getDurationNative(long handler);
  public static native void setDurationNative(long handler, long value);
  public static native Crop getCropNative(long handler);
  public static native void setCropNative(long handler, Crop value);
  public static native Clip getClipNative(long handler);
  public static native String getRelationVideoGroupNative(long handler);

  /**
   * The two conditions cover separate cases: released covers use after finalize, and handler == 0
   * covers an object built from a zero handle. Either case hands the dead-object message to a_2.r.
   */
  public void ensureSurvive() {
    if (this.released || this.handler == 0L) {
      a_2.r("VideoSegment is dead object");
    }
  }

  @Override
  public void finalize() throws Throwable {
    // This guard ensures nativeRelease runs at most once per object and is never given a zero
    // handle.
    if (!this.released && this.handler != 0L) {
      nativeRelease(this.handler);
    }
    // The fields are reset even when nothing was released, so ensureSurvive treats the object as
    // dead from here on.
    this.released = true;
    this.handler = 0L;
    // super.finalize runs last, after the native handle is freed.
    super.finalize();
  }

  /**
   * Every accessor from here to the end follows the same two steps: ensureSurvive, then the native
   * call on this.handler. Material id has no setter.
   */
  public String getMaterialId() {
    ensureSurvive();
    return getMaterialIdNative(this.handler);
  }

  public String getPath() {
    ensureSurvive();
    return getPathNative(this.handler);
  }

  public void setPath(String value) {
    ensureSurvive();
    setPathNative(this.handler, value);
  }

  public long getSourceStartTime() {
    ensureSurvive();
    return getSourceStartTimeNative(this.handler);
  }

  public void setSourceStartTime(long value) {
    ensureSurvive();
    setSourceStartTimeNative(this.handler, value);
  }

  public boolean getIsMutable() {
    ensureSurvive();
    return getIsMutableNative(this.handler);
  }

  public void setIsMutable(boolean value) {
    ensureSurvive();
    setIsMutableNative(this.handler, value);
  }

  public boolean getIsReverse() {
    ensureSurvive();
    return getIsReverseNative(this.handler);
  }

  public void setIsReverse(boolean value) {
    ensureSurvive();
    setIsReverseNative(this.handler, value);
  }

  public boolean getIsSubVideo() {
    ensureSurvive();
    return getIsSubVideoNative(this.handler);
  }

  public void setIsSubVideo(boolean value) {
    ensureSurvive();
    setIsSubVideoNative(this.handler, value);
  }

  public long getCartoonType() {
    ensureSurvive();
    return getCartoonTypeNative(this.handler);
  }

  public void setCartoonType(long value) {
    ensureSurvive();
    setCartoonTypeNative(this.handler, value);
  }

  public String getGameplayAlgorithm() {
    ensureSurvive();
    return getGameplayAlgorithmNative(this.handler);
  }

  public void setGameplayAlgorithm(String value) {
    ensureSurvive();
    setGameplayAlgorithmNative(this.handler, value);
  }

  public String getAlignMode() {
    ensureSurvive();
    return getAlignModeNative(this.handler);
  }

  public void setAlignMode(String value) {
    ensureSurvive();
    setAlignModeNative(this.handler, value);
  }

  public long getTargetStartTime() {
    ensureSurvive();
    return getTargetStartTimeNative(this.handler);
  }

  public void setTargetStartTime(long value) {
    ensureSurvive();
    setTargetStartTimeNative(this.handler, value);
  }

  public long getTargetEndTime() {
    ensureSurvive();
    return getTargetEndTimeNative(this.handler);
  }

  public long getWidth() {
    ensureSurvive();
    return getWidthNative(this.handler);
  }

  public void setWidth(long value) {
    ensureSurvive();
    setWidthNative(this.handler, value);
  }

  public long getHeight() {
    ensureSurvive();
    return getHeightNative(this.handler);
  }

  public void setHeight(long value) {
    ensureSurvive();
    setHeightNative(this.handler, value);
  }

  public double getCropScale() {
    ensureSurvive();
    return getCropScaleNative(this.handler);
  }

  public void setCropScale(double value) {
    ensureSurvive();
    setCropScaleNative(this.handler, value);
  }

  public String getType() {
    ensureSurvive();
    return getTypeNative(this.handler);
  }

  public void setType(String value) {
    ensureSurvive();
    setTypeNative(this.handler, value);
  }

  public long getDuration() {
    ensureSurvive();
    return getDurationNative(this.handler);
  }

  public void setDuration(long value) {
    ensureSurvive();
    setDurationNative(this.handler, value);
  }

  /**
   * The Crop comes from getCropNative, and setCrop hands a Crop back to setCropNative.
   */
  public Crop getCrop() {
    ensureSurvive();
    return getCropNative(this.handler);
  }

  public void setCrop(Crop value) {
    ensureSurvive();
    setCropNative(this.handler, value);
  }

  /**
   * Like material id and relation video group, clip can only be read.
   */
  public Clip getClip() {
    ensureSurvive();
    return getClipNative(this.handler);
  }

  public String getRelationVideoGroup() {
    ensureSurvive();
    return getRelationVideoGroupNative(this.handler);
  }
}
